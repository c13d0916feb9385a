/*
 * Hooks a view holder implements for item selection and its clearing.
 */
package cz.valnovia.sport.ui;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
