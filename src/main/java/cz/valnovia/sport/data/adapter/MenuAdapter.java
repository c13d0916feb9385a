/*
 * Builds the section menu: a header row, one row per section, and a final expandable row. setData
 * copies the given sections, wraps them with a header Section at the front and an "all sports"
 * Section at the end, and redraws. getItemViewType derives the row kind from position alone
 * (first, last, other), so it depends on setData's layout. The header uses the image layout and
 * the other rows use the section layout, so each ViewHolder has only one of its two bindings set.
 * setExpanded flips the chevron on the last row, and any row tap reports its Section to the
 * listener.
 */
package cz.valnovia.sport.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.databinding.RecyclerviewitemImageBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemSectionBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private final Context context;
    private boolean tablet;
    /**
     * Read during binding to pick the last row's chevron; setExpanded is the path that also
     * redraws.
     */
    public boolean allExpanded;

    private List<Section> sections;
    private ItemClickListener<Section> itemClickListener;

    public MenuAdapter(Context context, ItemClickListener<Section> itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.sections = new ArrayList<>();
        this.context = context;
        this.tablet = Utils.isTablet(context);
    }

    /**
     * Example: three sections become five rows: header at 0, sections at 1 to 3, the "all sports"
     * row at 4. After setData there are always at least two rows, so the header and last row never
     * coincide.
     */
    public void setData(List<Section> sections) {
        List<Section> newSections = new ArrayList<>(sections);
        newSections.add(0, new Section("dev1", "logo"));
        // extra menu item - All sports section
        newSections.add(new Section("dev2", this.context.getString(R.string.all_sports)));

        // Refills the existing list in place, so the adapter never holds the caller's list.
        this.sections.clear();
        this.sections.addAll(newSections);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows get the image layout, so their sectionBinding stays null.
        if (viewType == VIEW_TYPES.Header) {
            return new ViewHolder(RecyclerviewitemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new ViewHolder(RecyclerviewitemSectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MenuAdapter.ViewHolder holder, int position) {
        Section item = sections.get(position);
        holder.bind(item);

        // The header row needs no binding beyond the stored Section, so it skips both branches.
        if (getItemViewType(position) == VIEW_TYPES.Footer) {
            holder.sectionBinding.section.setText(item.getName());
            holder.sectionBinding.section.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawable(allExpanded ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down),
                    null);
        } else if (getItemViewType(position) == VIEW_TYPES.Normal) {
            holder.sectionBinding.section.setText(item.getName());
            holder.sectionBinding.section.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null);
        }
    }

    /**
     * Redraws all rows because only a full bind updates the chevron on the last row.
     */
    public void setExpanded(boolean expanded) {
        this.allExpanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPES.Header;
        }

        // Before setData the list is empty and no positions are asked for, since getItemCount
        // returns 0.
        if (position == sections.size() - 1) {
            return VIEW_TYPES.Footer;
        }

        return VIEW_TYPES.Normal;
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    /**
     * Row kinds returned by getItemViewType and read by onCreateViewHolder to choose a layout.
     */
    private static class VIEW_TYPES {
        static final int Header = 1;
        static final int Normal = 2;
        static final int Footer = 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerviewitemSectionBinding sectionBinding;
        RecyclerviewitemImageBinding imageBinding;

        private Section section;

        /**
         * Header constructor: sectionBinding stays null.
         */
        public ViewHolder(RecyclerviewitemImageBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setOnClickListener(view -> onClick());
            this.imageBinding = binding;
        }

        /**
         * Section constructor: imageBinding stays null.
         */
        public ViewHolder(RecyclerviewitemSectionBinding sectionBinding) {
            super(sectionBinding.getRoot());

            sectionBinding.getRoot().setOnClickListener(view -> onClick());
            this.sectionBinding = sectionBinding;
        }

        private void bind(Section section) {
            this.section = section;
        }

        /**
         * Passes the bound Section, including the synthetic header and last-row Sections, so the
         * listener tells them apart by the Section itself.
         */
        void onClick() {
            itemClickListener.onClick(this.section);
        }
    }
}
