/*
 * A base RecyclerView adapter that holds a typed item list and an analytics list title. Subclasses
 * bind the items and decide how the reporting state is reset.
 */
package cz.valnovia.sport.data.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cz.valnovia.sport.utils.analytics.ItemListTitle;

import java.util.List;

/**
 * List adapter of a PromotableFragment: its items, and the list title analytics reports item
 * views under.
 */
public abstract class PromotableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setData is first called, and then replaced as a whole on each call.
     */
    protected List<T> items;

    private ItemListTitle analyticsTitle;

    /** Shows newData in place of the current items. */
    public void setData(List<T> newData) {
        // The list is kept by reference, not copied. notifyDataSetChanged redraws every row,
        // because no difference is computed.
        items = newData;
        notifyDataSetChanged();
    }

    /** Lets every item be reported again. */
    public abstract void resetAnalytics();

    public ItemListTitle getAnalyticsTitle() {
        return analyticsTitle;
    }

    public void setAnalyticsTitle(ItemListTitle analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }
}
