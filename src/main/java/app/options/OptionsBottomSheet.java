/*
 * Shows the reading options sheet: a seek bar for the current page and a list of index entries,
 * both driven by the OptionsViewModel shared with the host activity. onCreate fetches that shared
 * model, onCreateView inflates the layout and gathers its required views into a binding, and
 * onViewCreated wires up the adapter, the observers and the listeners. Model changes flow into the
 * seek bar and the list. User drags and item taps flow back only as writes to pageSelection, which
 * this sheet never observes.
 */
package app.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.options.databinding.OptionsBottomSheetBinding;
import app.options.list.IndexAdapter;
import app.options.listener.RecyclerItemTouchListener;

import com.melbelia.org.horrorstories.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melbelia.org.horrorstories.model.Index;

import java.util.List;

public class OptionsBottomSheet extends BottomSheetDialogFragment {

    public OptionsBottomSheetBinding binding;
    public OptionsViewModel viewModel;
    public IndexAdapter adapter;
    /**
     * True between the start and end of a user drag on the seek bar; while it is set, progress
     * updates from the model do not move the thumb, so it does not jump under the finger.
     */
    public boolean isDragging;

    public OptionsBottomSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options_bottom_dialog, container, false);
        // id holds the ID being checked, so the exception below names the first required view that
        // is missing.
        int id = R.id.index_recycler_view;
        RecyclerView indexRecyclerView = view.findViewById(R.id.index_recycler_view);
        if (indexRecyclerView != null) {
            id = R.id.index_text_view;
            TextView indexTextView = view.findViewById(R.id.index_text_view);
            if (indexTextView != null) {
                id = R.id.pill;
                CardView pill = view.findViewById(R.id.pill);
                if (pill != null) {
                    id = R.id.progress_seek_bar;
                    SeekBar progressSeekBar = view.findViewById(R.id.progress_seek_bar);
                    if (progressSeekBar != null) {
                        id = R.id.progress_text_view;
                        TextView progressTextView = view.findViewById(R.id.progress_text_view);
                        if (progressTextView != null) {
                            // The root is cast to LinearLayout, so the layout's top-level view
                            // must be one.
                            binding = new OptionsBottomSheetBinding((LinearLayout) view,
                                    indexRecyclerView,
                                    indexTextView,
                                    pill,
                                    progressSeekBar,
                                    progressTextView);
                            return view;
                        }
                    }
                }
            }
        }
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip re-measuring itself.
        binding.recyclerView.setHasFixedSize(true);
        adapter = new IndexAdapter(requireContext());
        binding.recyclerView.setAdapter(adapter);
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Each observer is tied to the view lifecycle, so it stops when the sheet's view is
        // destroyed and never touches a binding from a dead view.
        viewModel.indexList.observe(getViewLifecycleOwner(), new Observer<List<Index>>() {
            @Override
            public void onChanged(List<Index> index) {
                // A null or empty list only hides the index heading; the adapter keeps whatever
                // list it last received.
                if (index != null && !index.isEmpty()) {
                    // Hands the new list to the adapter's differ. Receiving the same list instance
                    // again does nothing. A first list is installed at once; a later one is diffed
                    // against the old one in the background.
                    adapter.submitList(index);
                    binding.indexTextView.setVisibility(View.VISIBLE);
                } else
                    binding.indexTextView.setVisibility(View.GONE);
            }
        });
        viewModel.maxProgress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer maxProgress) {
                binding.progressSeekBar.setMax(maxProgress);
            }
        });
        viewModel.progress.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                // Progress is a zero-based page position, while index entries use one-based page
                // numbers, so progress 4 makes page 5 current. notifyDataSetChanged rebinds every
                // row so the bold highlight moves to the entry whose range now contains that page.
                adapter.currentPage = progress + 1;
                adapter.notifyDataSetChanged();
                if (!isDragging) binding.progressSeekBar.setProgress(progress);
            }
        });

        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by the user are published; setProgress calls from the progress
                // observer also fire this callback with fromUser false and must not be echoed back
                // as a selection.
                if (fromUser) viewModel.pageSelection.setValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDragging = false;
            }
        });

        binding.recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(requireContext(), binding.recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The touch position indexes into the adapter's current list. realPage is
                // one-based, so subtracting 1 gives the zero-based position that seek bar drags
                // also write; for example, realPage 15 selects 14.
                Index index = adapter.getCurrentList().get(position);
                if (index != null) viewModel.pageSelection.setValue(index.getRealPage() - 1);
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must be set here before onViewCreated registers its observers on it.
        viewModel = new ViewModelProvider(requireActivity()).get(OptionsViewModel.class);
    }
}
