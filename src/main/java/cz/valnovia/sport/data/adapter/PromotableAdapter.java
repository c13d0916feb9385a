package cz.valnovia.sport.data.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter of a PromotableFragment: its items, and the list title analytics reports item
 * views under.
 */
public abstract class PromotableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items;

    private String analyticsTitle;

    public abstract void setData(List<T> newData);

    /** Lets every item be reported again. */
    public abstract void resetAnalytics();

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public void setAnalyticsTitle(String analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }
}
