/*
 * Callbacks to move an item between positions or dismiss one.
 */
package cz.valnovia.sport.data.adapter;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
