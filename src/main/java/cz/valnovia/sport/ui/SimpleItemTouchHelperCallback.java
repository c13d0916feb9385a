/*
 * Tells ItemTouchHelper which section rows may be picked up, and forwards finished moves and
 * swipes to an ItemTouchHelperAdapter by position. Only rows held by an ActiveViewHolder that is
 * not a PriorityActiveViewHolder get movement flags; all other holders get 0 and cannot be picked
 * up. onSelectedChanged and clearView bracket each gesture. They notify holders implementing
 * ItemTouchHelperViewHolder, and at the end they restore full opacity.
 */
package cz.valnovia.sport.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.data.adapter.ItemTouchHelperAdapter;
import cz.valnovia.sport.data.adapter.SectionOrdererAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    /**
     * Opacity restored in clearView after a swipe fade.
     */
    public static final float ALPHA_FULL = 1.0f;

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe is enabled at helper level, yet every flag set returned by getMovementFlags has
        // swipe directions of 0.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {

        // A holder qualifies only if it is an ActiveViewHolder and not a PriorityActiveViewHolder.
        // Any other holder returns 0, so no drag starts on it.
        boolean can_be_moved = (viewHolder instanceof SectionOrdererAdapter.ActiveViewHolder
                && !(viewHolder instanceof SectionOrdererAdapter.PriorityActiveViewHolder));

        if(!can_be_moved) {
            return 0;
        }

        // In a grid, rows may be dragged in all four directions. In a linear list, such as the
        // vertical one SectionOrdererControl uses, they move only up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // A move onto a row of a different view type is refused and the adapter is left untouched.
        // Returning false keeps the dragged row from crossing into another group.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Both positions come from the binding adapter, and the adapter reorders by them.
        // Returning true tells the helper the move took place.
        adapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Opacity falls with swipe distance. With a 400-pixel-wide row and dX of -100, alpha is 1
        // - 100/400 = 0.75; at a full width it reaches 0. Other holders and drag states use
        // default drawing.
        if (viewHolder instanceof SectionOrdererAdapter.ActiveViewHolder
                && actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            float alpha = 1.0f -
                    Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only holders implementing the interface are told they were picked up. The idle state
            // ends a gesture and is handled in clearView.
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                ItemTouchHelperViewHolder itemViewHolder =
                        (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // A swipe fade may have left alpha below 1, so it is reset before the row is reused.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder =
                    (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }
}
