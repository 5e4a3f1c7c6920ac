/*
 * Renders index entries in the options sheet's list and bolds each entry whose page range contains
 * currentPage, which the sheet sets from the model's progress before asking for a full rebind.
 * Lists are submitted through ListAdapter, which compares successive lists using
 * IndexDiffCallback. Each row is inflated from index_list_item and held by an IndexViewHolder that
 * carries its own binding.
 */
package app.options.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.options.databinding.IndexListItemBinding;

import com.melbelia.org.horrorstories.R;
import com.melbelia.org.horrorstories.model.Index;

public class IndexAdapter extends ListAdapter<Index, RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    /**
     * One-based page number; it stays 0, so no row is bold, until the sheet first sets it.
     */
    public int currentPage;

    public IndexAdapter(Context context) {
        super(new IndexDiffCallback());
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.index_list_item, viewGroup, false);
        IndexListItemBinding binding = IndexListItemBinding.bind(view);
        return new IndexViewHolder(binding.root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexViewHolder viewHolder = (IndexViewHolder) holder;
        Index index = getItem(position);
        if (index != null) {
            // Rows are numbered from their list position, so the first entry shows 1.
            viewHolder.binding.numberText.setText(String.valueOf(position + 1));
            viewHolder.binding.titleText.setText(index.getTitle());
            viewHolder.binding.pageText.setText(index.getPage());
            // Both bounds are inclusive, so an entry with realPage 10 and realPageEnd 14 is bold
            // for pages 10 through 14. Each branch sets all three typefaces because a recycled
            // holder keeps the style of the row it showed before.
            if (currentPage >= index.getRealPage() && currentPage <= index.getRealPageEnd()) {
                viewHolder.binding.numberText.setTypeface(null, Typeface.BOLD);
                viewHolder.binding.titleText.setTypeface(null, Typeface.BOLD);
                viewHolder.binding.pageText.setTypeface(null, Typeface.BOLD);
            } else {
                viewHolder.binding.numberText.setTypeface(null, Typeface.NORMAL);
                viewHolder.binding.titleText.setTypeface(null, Typeface.NORMAL);
                viewHolder.binding.pageText.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    public static class IndexDiffCallback extends DiffUtil.ItemCallback<Index> {
        @Override
        public boolean areItemsTheSame(Index oldItem, Index newItem) {
            // Comparison is by identity, so an equal but separately built Index counts as a
            // different item, and a freshly loaded list replaces its rows rather than matching
            // them.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Index oldItem, Index newItem) {
            // Delegates to Index.equals and is only consulted for pairs already judged to be the
            // same item.
            return oldItem.equals(newItem);
        }
    }

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        public IndexListItemBinding binding;

        public IndexViewHolder(View itemView) {
            super(itemView);
            // The view is bound again here, so this binding, not the one made in onCreateViewHolder,
            // is the one the holder keeps.
            binding = IndexListItemBinding.bind(itemView);
        }
    }
}
