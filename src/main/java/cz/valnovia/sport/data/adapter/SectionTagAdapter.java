/*
 * Shows a flat list of section labels and passes a tapped label's Section to the click listener.
 * Data arrives through setData, and each holder keeps the Section it last bound for its click
 * handler.
 */
package cz.valnovia.sport.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.databinding.RecyclerviewitemSectionLabelFaceliftBinding;
import cz.valnovia.sport.ui.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SectionTagAdapter extends RecyclerView.Adapter<SectionTagAdapter.ViewHolder> {

    private ItemClickListener<Section> itemClickListener;

    private List<Section> sections;

    /**
     * The context argument is not stored.
     */
    public SectionTagAdapter(Context context, ItemClickListener<Section> itemClickListener) {
        this.itemClickListener = itemClickListener;
        sections = new ArrayList<>();
    }

    /**
     * Drops the first element from the caller's list itself, so data must be non-empty and
     * modifiable, then appends the rest. Earlier entries are kept, so two calls with fresh lists
     * [A, B, C] show B, C, B, C.
     */
    public void setData(List<Section> data) {
        data.remove(0);
        sections.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerviewitemSectionLabelFaceliftBinding binding = RecyclerviewitemSectionLabelFaceliftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Section section = sections.get(position);
        holder.bind(section);
        holder.binding.section.setText(section.getName());
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Section section;
        RecyclerviewitemSectionLabelFaceliftBinding binding;

        public ViewHolder(RecyclerviewitemSectionLabelFaceliftBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(view -> onClick());
            this.binding = binding;
        }

        /**
         * Called on every bind, so a recycled holder reports the section it now shows, not the one
         * it first displayed.
         */
        private void bind(Section section) {
            this.section = section;
        }

        void onClick() {
            itemClickListener.onClick(section);
        }
    }
}
