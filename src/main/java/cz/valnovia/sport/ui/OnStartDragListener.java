/*
 * Callback reporting that a drag should start for the given RecyclerView view holder.
 */
package cz.valnovia.sport.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
