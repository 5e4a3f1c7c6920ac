/*
 * Holds the views of one index row: the constructor finds the number, title and page text views
 * under the LinearLayout root once, and bind builds the holder from an inflated row view.
 */
package app.options.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelia.org.horrorstories.R;

/**
 * View binding for index_list_item, written by hand.
 */
public class IndexListItemBinding {
    public final LinearLayout root;
    public final TextView numberText;
    public final TextView titleText;
    public final TextView pageText;

    public IndexListItemBinding(LinearLayout root) {
        this.root = root;
        numberText = root.findViewById(R.id.number_text);
        titleText = root.findViewById(R.id.title_text);
        pageText = root.findViewById(R.id.page_text);
    }

    public static IndexListItemBinding bind(View view) {
        // Throws ClassCastException unless the view passed in is a LinearLayout.
        return new IndexListItemBinding((LinearLayout) view);
    }
}
