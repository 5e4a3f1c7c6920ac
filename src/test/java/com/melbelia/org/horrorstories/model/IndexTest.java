/*
 * Tests Index's Parcelable round trip and its value semantics: equals and hashCode follow all four
 * fields, including a null title, and toString lists them.
 */
package com.melbelia.org.horrorstories.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    @Test
    public void survivesAParcelRoundTrip() {
        Index index = new Index("The Last Lantern", "10", 12, 14);
        Parcel parcel = Parcel.obtain();
        index.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets CREATOR read back what writeToParcel wrote.
        parcel.setDataPosition(0);
        Index copy = Index.CREATOR.createFromParcel(parcel);
        assertEquals("The Last Lantern", copy.getTitle());
        assertEquals("10", copy.getPage());
        assertEquals(12, copy.getRealPage());
        assertEquals(14, copy.getRealPageEnd());
    }

    @Test
    public void equalsHashCodeAndToString() {
        // A null title must not break equals or hashCode.
        Index index = new Index(null, "1", 3, 6);
        assertEquals(new Index(null, "1", 3, 6), index);
        assertEquals(new Index(null, "1", 3, 6).hashCode(), index.hashCode());
        assertNotEquals(new Index(null, "1", 3, 7), index);
        assertNotEquals(new Index("A", "1", 3, 6), index);
        assertEquals("Index{title='A', page='1', realPage=3, realPageEnd=6}", new Index("A", "1", 3, 6).toString());
    }
}
