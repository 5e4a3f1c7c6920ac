package app.options.databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for fragment_options_bottom_dialog, written by hand: OptionsBottomSheet looks the
 * views up and hands them in.
 */
public class OptionsBottomSheetBinding {
    public final RecyclerView recyclerView;
    public final TextView indexTextView;
    public final SeekBar progressSeekBar;

    public OptionsBottomSheetBinding(LinearLayout root, RecyclerView recyclerView, TextView indexTextView,
                                     CardView pill, SeekBar progressSeekBar, TextView progressTextView) {
        this.recyclerView = recyclerView;
        this.indexTextView = indexTextView;
        this.progressSeekBar = progressSeekBar;
    }
}
