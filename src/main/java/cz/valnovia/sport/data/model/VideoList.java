/*
 * A feed item that points at another section by id and page size, and builds a view model that
 * loads that section on demand.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.viewmodel.SectionViewModel;

public class VideoList extends SectionFeedItem {

    @Expose
    @SerializedName("section")
    private String section;

    @Expose
    @SerializedName("limit")
    private int limit;

    public boolean clicked = false;

    /**
     * Created on the first call and then reused. The Section is built from getId, which here
     * returns the section field, and the page size comes from limit.
     */
    public SectionViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new SectionViewModel();
            viewModel.setSection(new Section(this.getId(), false), SportApplication.isTablet);
            viewModel.setPageSize(getLimit());
        }
        return viewModel;
    }

    private SectionViewModel viewModel;

    @Override
    public String getId() {
        return section;
    }

    public int getLimit() {
        return limit;
    }

    public String getSection() {
        return section;
    }
}
