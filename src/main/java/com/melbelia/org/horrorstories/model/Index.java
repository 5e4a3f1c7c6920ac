/*
 * Holds a title, a page label string and two int page numbers, and can be passed between Android
 * components as a Parcel. Parceling writes and reads the four fields in one fixed order. Equals
 * and hashCode both use all four fields and allow null strings.
 */
package com.melbelia.org.horrorstories.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import util.StringHelper;

import java.util.Objects;

@Keep
public class Index implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor, and to
     * allocate typed arrays.
     */
    public static final Creator<Index> CREATOR = new Creator<Index>() {
        @Override
        public Index createFromParcel(Parcel in) {
            return new Index(in);
        }

        @Override
        public Index[] newArray(int size) {
            return new Index[size];
        }
    };
    private String title;
    private String page;
    private int realPage;
    private int realPageEnd;

    public Index() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other would put values into the wrong fields.
     */
    public Index(Parcel in) {
        this.title = in.readString();
        this.page = in.readString();
        this.realPage = in.readInt();
        this.realPageEnd = in.readInt();
    }

    public Index(String title, String page, int realPage, int realPageEnd) {
        this.title = title;
        this.page = page;
        this.realPage = realPage;
        this.realPageEnd = realPageEnd;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a plain Index.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Index index = (Index) o;
        if (realPage != index.realPage) {
            return false;
        }
        if (realPageEnd != index.realPageEnd) {
            return false;
        }
        // Objects.equals treats two null titles, or two null pages, as equal.
        if (!Objects.equals(title, index.title)) {
            return false;
        }
        return Objects.equals(page, index.page);
    }

    public String getPage() {
        return page;
    }

    public int getRealPage() {
        return realPage;
    }

    public int getRealPageEnd() {
        return realPageEnd;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Null strings add 0, which keeps hashCode consistent with equals; for example, both
        // strings null with pages 3 and 5 gives 0, then 0, then 3, then 3*31+5 = 98.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (page != null ? page.hashCode() : 0);
        result = 31 * result + realPage;
        result = 31 * result + realPageEnd;
        return result;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setRealPage(int realPage) {
        this.realPage = realPage;
    }

    public void setRealPageEnd(int realPageEnd) {
        this.realPageEnd = realPageEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return StringHelper.begin("Index{title='")
                .append(title).append('\'')
                .append(", page='")
                .append(page).append('\'')
                .append(", realPage=")
                .append(realPage)
                .append(", realPageEnd=")
                .append(realPageEnd)
                .append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads: title, page, realPage, realPageEnd.
        dest.writeString(this.title);
        dest.writeString(this.page);
        dest.writeInt(this.realPage);
        dest.writeInt(this.realPageEnd);
    }
}
