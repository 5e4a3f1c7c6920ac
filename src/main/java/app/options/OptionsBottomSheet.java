package app.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.options.databinding.OptionsBottomSheetBinding;
import app.options.list.IndexAdapter;
import app.options.listener.RecyclerItemTouchListener;

import b.n.p;
import b.n.w;

import com.melbelia.org.horrorstories.R;
import com.melbelia.org.horrorstories.model.Index;

import java.util.Collections;
import java.util.List;

/**
 * Bottom sheet with the story index list and a page seek bar, both driven by OptionsViewModel.
 */
public class OptionsBottomSheet extends c.c.b.b.g.d_2 {

    public OptionsBottomSheetBinding binding;
    public OptionsViewModel viewModel;
    public IndexAdapter adapter;
    public boolean isDragging;

    public OptionsBottomSheet() {
        getClass().getSimpleName();
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_options_bottom_dialog, container, false);
        // i holds the ID being checked, so the exception below names the first required view that
        // is missing.
        int i = R.id.index_recycler_view;
        RecyclerView indexRecyclerView = view.findViewById(R.id.index_recycler_view);
        if (indexRecyclerView != null) {
            i = R.id.index_text_view;
            TextView indexTextView = view.findViewById(R.id.index_text_view);
            if (indexTextView != null) {
                i = R.id.pill;
                CardView pill = view.findViewById(R.id.pill);
                if (pill != null) {
                    i = R.id.progress_seek_bar;
                    SeekBar progressSeekBar = view.findViewById(R.id.progress_seek_bar);
                    if (progressSeekBar != null) {
                        i = R.id.progress_text_view;
                        TextView progressTextView = view.findViewById(R.id.progress_text_view);
                        if (progressTextView != null) {
                            // The root is cast to LinearLayout, so the layout's root view must be
                            // one.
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
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        binding.recyclerView.setHasFixedSize(true);
        adapter = new IndexAdapter(h0());
        binding.recyclerView.setAdapter(adapter);
        h0();
        // vertical orientation, not reversed
        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        viewModel.indexList.d(z(), new p() {
            @Override
            public void a(Object value) {
                List<Index> index = (List<Index>) value;
                // A null or empty list leaves the adapter's current list in place and only hides
                // the index heading.
                if (index != null && !index.isEmpty()) {
                    // Hands the new list to the adapter's differ
                    b.r.b.e differ = adapter.c_4;
                    int generation = ++differ.g;
                    List oldList = differ.e;
                    // Receiving the same list instance again does nothing. A first list is
                    // installed at once; a later one is handed, with oldList and the incremented
                    // generation, to a task run through execute.
                    if (index != oldList) {
                        List previousList = differ.f;
                        if (oldList == null) {
                            differ.e = index;
                            differ.f = Collections.unmodifiableList(index);
                            differ.a.c(0, index.size());
                            differ.a(previousList, null);
                        } else {
                            differ.b.a.execute(new b.r.b.d_2(differ, oldList, index, generation, null));
                        }
                    }
                    binding.indexTextView.setVisibility(View.VISIBLE);
                } else
                    binding.indexTextView.setVisibility(View.GONE);
            }
        });
        viewModel.maxProgress.d(z(), new p() {
            @Override
            public void a(Object value) {
                Integer progress = (Integer) value;
                binding.progressSeekBar.setMax(progress);
            }
        });
        viewModel.progress.d(z(), new p() {
            @Override
            public void a(Object value) {
                Integer progress = (Integer) value;
                // progress is zero-based while realPage is one-based; progress 4 marks page 5 as
                // current, and every row is then redrawn.
                adapter.currentPage = progress + 1;
                adapter.a.b();
                // While the user drags, incoming progress does not move the thumb, so it doesn't
                // jump away from the finger.
                if (!isDragging) binding.progressSeekBar.setProgress(progress);
            }
        });

        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user moves publish a selection; setProgress from the observer above reports
                // fromUser as false, so it doesn't feed back.
                if (fromUser) viewModel.pageSelection.h(progress);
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

        binding.recyclerView.q.add(new RecyclerItemTouchListener(h0(), binding.recyclerView, new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Index index = (Index) adapter.c_4.f.get(position);
                // Converts the one-based realPage to the zero-based selection; realPage 7 selects
                // 6.
                if (index != null) viewModel.pageSelection.h(index.getRealPage() - 1);
            }
        }));
    }

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);
        // viewModel must be set here before b0 registers its observers on it.
        viewModel = new w(g0()).a(OptionsViewModel.class);
    }
}
