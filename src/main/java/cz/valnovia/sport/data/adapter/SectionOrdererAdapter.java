/*
 * Drives a settings list in which the user reorders sections and moves them between shown and
 * hidden. The adapter renders allSections, a flat list built from the shown sections, then a
 * synthetic "divider" entry titled with the restore-default string, then the hidden ones.
 * sizeVisible is the index just past that divider. Drags swap rows inside the shown block, while
 * swipes and checkbox taps move a section across the divider, after which update() rebuilds the
 * flat list. Every edit sets trackChanges and pushes both lists to the MenuProvider cache.
 */
package cz.valnovia.sport.data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.databinding.RecyclerviewSectionResetBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemSectionChoiceBinding;
import cz.valnovia.sport.databinding.RecyclerviewitemSectionLabelBinding;
import cz.valnovia.sport.ui.ItemClickListener;
import cz.valnovia.sport.ui.ItemTouchHelperViewHolder;
import cz.valnovia.sport.utils.MenuProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SectionOrdererAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * View type codes returned by getItemViewType; PRIORITY is a shown section flagged as mobile
     * priority, which onBindViewHolder locks in place.
     */
    public static final int LABEL = 3;
    public static final int RESET = 2;
    public static final int HIDDEN = 1;
    public static final int ACTIVE = 0;
    public static final int PRIORITY = -1;

    private final Context context;
    /**
     * Divider index plus one, i.e. currSections.size() + 1; with three shown sections the divider
     * sits at 3 and this is 4. It is recomputed whenever the shown list changes.
     */
    private int sizeVisible;
    private List<Section> currSections = new ArrayList<>();
    private List<Section> hiddenSections = new ArrayList<>();
    private List<Section> allSections = new ArrayList<>();
    private final ItemClickListener<Section> navigationListener;
    /**
     * Set to true by any drag, swipe or checkbox move, including a drag that is refused; nothing
     * in this class resets it.
     */
    public boolean trackChanges;

    /**
     * Stores the given list objects themselves, not copies, so every swap, add and remove below
     * also changes the caller's lists.
     */
    public SectionOrdererAdapter(Context context, List<Section> currSections, List<Section> hiddenSections, ItemClickListener<Section> navigationListener) {
        this.context = context;
        this.currSections = currSections;
        this.hiddenSections = hiddenSections;
        this.navigationListener = navigationListener;

        allSections.addAll(currSections);
        sizeVisible = currSections.size() + 1;
        allSections.add(new Section("divider", context.getString(R.string.restore_default)));
        allSections.addAll(hiddenSections);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Divider and label rows get a HiddenViewHolder without a checkbox, so its modify field
        // stays null; onBindViewHolder only touches modify for HIDDEN rows.
        if (viewType == RESET) {
            RecyclerviewSectionResetBinding binding = RecyclerviewSectionResetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HiddenViewHolder(binding);
        }

        if (viewType == LABEL) {
            RecyclerviewitemSectionLabelBinding binding = RecyclerviewitemSectionLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HiddenViewHolder(binding);
        }

        RecyclerviewitemSectionChoiceBinding binding = RecyclerviewitemSectionChoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        if (viewType == PRIORITY) {
            return new PriorityActiveViewHolder(binding);
        }

        if (viewType == ACTIVE) {
            return new ActiveViewHolder(binding);
        }

        return new HiddenViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = allSections.get(position);

        // 0 and -1 are ACTIVE and PRIORITY; PriorityActiveViewHolder extends ActiveViewHolder, so
        // the cast holds for both.
        if (holder.getItemViewType() == 0 || holder.getItemViewType() == -1) {
            ActiveViewHolder activeViewHolder = (ActiveViewHolder) holder;
            activeViewHolder.bind(section);
            activeViewHolder.title.setText(section.getName());
            // Priority sections cannot be hidden or dragged here: the checkbox is disabled and
            // both controls are made invisible. Other shown rows get a checked, enabled checkbox,
            // and unchecking it hides the section through onCheckboxClick.
            if (section.isMobilePriority()) {
                activeViewHolder.modify.setVisibility(View.INVISIBLE);
                activeViewHolder.modify.setEnabled(false);
                activeViewHolder.drag.setVisibility(View.INVISIBLE);

            } else {
                activeViewHolder.drag.setVisibility(View.VISIBLE);
                activeViewHolder.modify.setVisibility(View.VISIBLE);
                activeViewHolder.modify.setChecked(true);
                activeViewHolder.modify.setEnabled(true);
            }

        } else {
            HiddenViewHolder hiddenViewHolder = (HiddenViewHolder) holder;
            hiddenViewHolder.bind(section);
            hiddenViewHolder.title.setText(section.getName());

            // Only hidden choice rows have a checkbox. It is shown unchecked so that ticking it
            // moves the section back into currSections.
            if (holder.getItemViewType() == HIDDEN) {
                hiddenViewHolder.modify.setVisibility(View.VISIBLE);
                hiddenViewHolder.modify.setChecked(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Special ids are checked before position, so a "my" or "all" entry renders as a label
        // wherever it sits. Otherwise rows before currSections.size() are shown sections (with 3
        // shown, positions 0 to 2), and every row after the divider is HIDDEN.
        if (allSections.get(position).getSectionId().equals("divider")) return RESET;
        if (allSections.get(position).getSectionId().equals("my")) return LABEL;
        if (allSections.get(position).getSectionId().equals("all")) return LABEL;
        if (position < currSections.size()) {
            if (currSections.get(position).isMobilePriority()) {
                return PRIORITY;
            }
            return ACTIVE;
        }
        return HIDDEN;
    }

    @Override
    public int getItemCount() {
        return allSections.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        trackChanges = true;
        // Drags stay among shown rows above the divider. With sizeVisible 4 (divider at 3), a move
        // from row 4 or later, or onto row 3 or later, returns true without changing anything.
        if (toPosition < 0) return false;

        if (fromPosition >= sizeVisible || toPosition >= sizeVisible - 1)
            return true;

        // currSections is swapped and cached first. allSections is then swapped the same way and
        // only the single move is reported, so the flat list stays index-aligned with the shown
        // list without a full rebuild.
        Collections.swap(currSections, fromPosition, toPosition);
        MenuProvider.getInstance().updateCache(currSections, hiddenSections);

        Collections.swap(allSections, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        trackChanges = true;
        // The flat list is rebuilt by update() at the end, so this removal only matters until
        // then; the mapping below uses the original position.
        allSections.remove(position);
        // Rows before the divider are shown sections at the same index and are appended to
        // hiddenSections. Other rows map to hidden index position - sizeVisible; with sizeVisible
        // 4, row 5 is hiddenSections[1], which is appended to currSections.
        if (position < sizeVisible - 1) {
            hiddenSections.add(currSections.get(position));
            currSections.remove(position);

        } else {
            position = position - sizeVisible;
            currSections.add(hiddenSections.get(position));
            sizeVisible = currSections.size() + 1;
            hiddenSections.remove(position);
        }

        MenuProvider.getInstance().updateCache(currSections, hiddenSections);
        update();
    }

    /**
     * Rebuilds allSections as a new list in the same shown, divider, hidden order as the
     * constructor and redraws everything. sizeVisible is taken from currSections here, so callers
     * finish editing both lists before calling it.
     */
    private void update() {
        sizeVisible = currSections.size() + 1;

        allSections = new ArrayList<>();

        allSections.addAll(currSections);
        allSections.add(new Section("divider", context.getString(R.string.restore_default)));
        allSections.addAll(hiddenSections);

        MenuProvider.getInstance().updateCache(currSections, hiddenSections);
        notifyDataSetChanged();
    }

    /**
     * Holder for shown rows. The section field is set by bind on each onBindViewHolder and read by
     * both click handlers.
     */
    public class ActiveViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        ImageView drag;
        TextView title;
        CheckBox modify;
        private Section section;

        public ActiveViewHolder(RecyclerviewitemSectionChoiceBinding binding) {
            super(binding.getRoot());
            title = binding.section;
            modify = binding.checkbox;
            drag = binding.drag;
            itemView.setOnClickListener(view -> onClick());
            modify.setOnClickListener(view -> onCheckboxClick()
            );
        }

        private void bind(Section section) {
            this.section = section;
        }


        @Override
        public void onItemSelected() {
            // Highlights the row while the touch helper has it selected; onItemClear sets color 0,
            // which is fully transparent.
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.onBgLight));
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }

        void onClick() {
            navigationListener.onClick(section);
        }

        /**
         * Unchecking moves the section to the hidden list and then sorts the whole hidden list by
         * name with String.compareTo, which is case-sensitive. Swipes in onItemDismiss append
         * without sorting.
         */
        void onCheckboxClick() {
            Log.d("Sekce: ", section.getName());
            hiddenSections.add(section);
            currSections.remove(section);
            Collections.sort(hiddenSections, (a, b) ->
                    a.getName().compareTo(b.getName()));

            trackChanges = true;
            update();
        }
    }

    /**
     * Adds nothing to ActiveViewHolder; only the PRIORITY view type creates it.
     */
    public class PriorityActiveViewHolder extends ActiveViewHolder {

        public PriorityActiveViewHolder(RecyclerviewitemSectionChoiceBinding binding) {
            super(binding);
        }
    }

    /**
     * Holder for the divider, label rows and hidden sections. There is one constructor per layout
     * binding, and only the choice layout supplies a checkbox.
     */
    public class HiddenViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        TextView title;
        CheckBox modify;
        private Section section;

        public HiddenViewHolder(RecyclerviewSectionResetBinding binding) {
            super(binding.getRoot());
            title = binding.section;
            binding.getRoot().setOnClickListener(view -> onClick());

        }

        public HiddenViewHolder(RecyclerviewitemSectionLabelBinding binding) {
            super(binding.getRoot());
            title = binding.section;
            binding.getRoot().setOnClickListener(view -> onClick());
        }

        public HiddenViewHolder(RecyclerviewitemSectionChoiceBinding binding) {
            super(binding.getRoot());
            title = binding.section;
            modify = binding.checkbox;

            // Ticking a hidden section appends it, unsorted, to the end of currSections and
            // rebuilds the list.
            modify.setOnClickListener(view -> {
                if (!section.getSectionId().equals("divider")) {
                    currSections.add(section);
                    hiddenSections.remove(section);
                    trackChanges = true;
                    update();
                }
            });

            binding.getRoot().setOnClickListener(view -> onClick());
        }

        private void bind(Section section) {
            this.section = section;
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }

        /**
         * Forwards the tapped Section, which may be the synthetic divider or a label, to
         * navigationListener unless MenuProvider's visible sections contain it.
         */
        void onClick() {
            section.getSectionId().equals("divider");
            if (!MenuProvider.getInstance().getVisibleSections().contains(section)) {
                Log.d("Sekce: ", section.getName());
                navigationListener.onClick(section);
            }
        }
    }
}
