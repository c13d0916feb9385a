/*
 * Keeps the paged item list of one section and decides from the minutes since the section's last
 * stored feed update whether to show the cached feed, refresh silently or reload fully. setSection
 * must be called first: it fixes the section, the tablet flag and whether the section is keyed by
 * id or by path. Downloads go through ApiCalls, and each answer passes through the subclass's
 * processAndFilterItems. Results land in the items LiveData and in the caller's listener. A silent
 * refresh whose first item differs is parked in waitingItems until promoteWaitingItems moves it
 * into items.
 */
package cz.valnovia.sport.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.data.model.SectionResponse;
import cz.valnovia.sport.data.model.SectionType;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.data.network.ApiError;
import cz.valnovia.sport.data.network.ApiErrorType;
import cz.valnovia.sport.utils.DateUtils;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.OperationListener;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.ItemListTitle;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public abstract class PromotableViewModel<T> extends ViewModel {
    /**
     * Passed to response.getItems so that the answer yields the tablet or phone set of items.
     */
    protected boolean isTablet;

    /**
     * Set only by setSection; BASIC sections are keyed by sectionId, SPECIAL ones by path.
     */
    protected SectionType type;
    protected Section section;

    /**
     * Minute thresholds: below SHORT the cached feed is kept, from SHORT up to LONG a silent
     * refresh runs, and at LONG or more a full reload follows. For example, 5 minutes falls in the
     * silent band.
     */
    protected final int SHORT_RELOAD_MIN_TIMEOUT = 1;  // min
    protected final int LONG_RELOAD_MIN_TIMEOUT = 10;  // min
    protected final int DEFAULT_PAGE_SIZE = 20;

    // number of items per one request page
    protected int pageSize = DEFAULT_PAGE_SIZE;

    // current page
    protected int page = 1;

    /**
     * Guards loadMore so only one next-page request runs at a time; it starts false, so unboxing
     * in loadMore never meets null.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    // items waiting to be promoted to viewed items
    public MutableLiveData<List<T>> waitingItems = new MutableLiveData<>();
    public MutableLiveData<List<T>> items = new MutableLiveData<>();

    /**
     * Both lists start empty rather than null, so the first emptiness and size checks have a list
     * to read.
     */
    public PromotableViewModel() {
        this.waitingItems.setValue(new ArrayList<>());
        this.items.setValue(new ArrayList<>());
    }

    public Section getSection() {
        return section;
    }

    /**
     * Needs a non-null section. The result keys both the stored update time and the cached feed in
     * SettingsState.
     */
    public String getSectionIdentifier() {
        return type == SectionType.BASIC ? section.getSectionId() : section.getPath();
    }

    public void setSection(Section section, boolean isTablet) {
        this.isTablet = isTablet;
        this.section = section;
        // A null or empty sectionId marks the section SPECIAL, which switches its key to the path.
        this.type = TextUtils.isNullOrEmpty(section.getSectionId()) ? SectionType.SPECIAL : SectionType.BASIC;
    }

    // move items from waiting list to viewed items
    public void promoteWaitingItems() {
        if (Utils.notEmpty(waitingItems.getValue())) {
            items.setValue(waitingItems.getValue());
            // Leaves waitingItems null rather than empty; reloadAll later puts an empty list back.
            waitingItems.setValue(null);
        }
    }

    /**
     * Checks if items need reload
     *
     * @return true if there is no section or its items are out of date and need a full reload, false otherwise
     */
    public boolean tryDownloadItemsForTimeout(OperationListener<List<T>, ApiError> listener) {
        // Without a section, returning true asks the caller for a full reload.
        if (section == null) {
            return true;
        }

        LocalDateTime lastUpdate = SettingsState.getInstance().getLastFeedUpdateTime(getSectionIdentifier());
        // With no stored update time, nothing is downloaded and false is returned.
        if (lastUpdate != null) {
            int timeOffsetInMin = DateUtils.getMinutesDifference(lastUpdate, LocalDateTime.now());
            // Example: a last update 12 minutes ago returns true for a full reload. At 4 minutes a
            // silent download starts and false is returned. At 0 minutes nothing happens.
            if (timeOffsetInMin >= LONG_RELOAD_MIN_TIMEOUT) {
                return true;
            } else if (timeOffsetInMin >= SHORT_RELOAD_MIN_TIMEOUT) {
                Log.d("SectionViewModel","Reloading section because of " + timeOffsetInMin + "min timeout");
                // Silent download: while items are shown, a changed first item goes to
                // waitingItems instead of replacing items.
                downloadItems(false, listener);
            } else {
                Log.d("SectionViewModel","Not reloading section because of just " + timeOffsetInMin + "min timeout");
            }
        }

        return false;
    }

    /**
     * Downloads items from first opening of this section during current launch.
     * Reloads (silently or noisily) only if timeOffset is at least SHORT_RELOAD_MIN_TIMEOUT.
     * Uses cached feed items otherwise.
     */
    public void downloadItemsFromLaunch(OperationListener<List<T>, ApiError> listener) {
        if (section == null) {
            return;
        }

        // Sections without time-reload behaviour always take the full download at the end.
        if (section.supportsTimeReloadBehavior()) {
            LocalDateTime lastUpdate = SettingsState.getInstance().getLastFeedUpdateTime(getSectionIdentifier());
            SectionResponse savedFeed = SettingsState.getInstance().getCachedFeed(getSectionIdentifier());
            if (lastUpdate != null && savedFeed != null && savedFeed.hasItems()) {
                int timeOffsetInMin = DateUtils.getMinutesDifference(lastUpdate, LocalDateTime.now());
                // The cached feed is shown and reported to the listener at once, before any
                // network call; a later download reports to the same listener again.
                items.setValue(processAndFilterItems(savedFeed.getItems(isTablet)));
                listener.getResult(items.getValue(), null);
                if (timeOffsetInMin < SHORT_RELOAD_MIN_TIMEOUT) {
                    Log.d("SectionViewModel","Using cached feed because just " + timeOffsetInMin + "min timeout");
                    return;
                } else if (timeOffsetInMin < LONG_RELOAD_MIN_TIMEOUT){
                    Log.d("SectionViewModel","Using cached feed but reloading silently after " + timeOffsetInMin + "min timeout");
                    downloadItems(false, listener);
                    return;
                }
            }
        }

        // init section data
        downloadItems(true, listener);
    }

    /**
     * Reloads all items and clears the waiting ones
     */
    public void reloadAll(OperationListener<List<T>, ApiError> listener) {
        // reset number of page
        this.page = 1;
        // Emptying waitingItems keeps a parked refresh from being promoted over the fresh data.
        this.waitingItems.setValue(new ArrayList<>());
        downloadItems(true, listener);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * With reloadAll true the answer replaces items; with false it may only be parked in
     * waitingItems. It always fetches page 1 with the current pageSize.
     */
    private void downloadItems(boolean reloadAll, OperationListener<List<T>, ApiError> listener) {
        // reset number of page
        this.page = 1;

        // Without a section, the menu is reloaded from the API and the listener gets a RUNTIME
        // error instead of items.
        if (section == null) {
            // reload menu from API and report an error
            MenuProvider.getInstance().loadFromApi();
            if (listener != null) {
                listener.getResult(null, new ApiError(ApiErrorType.RUNTIME));
            }
            return;
        }

        ApiCalls.getInstance().getSectionArticles(section, page, pageSize, (response) -> {
                    // A null answer changes nothing, but the listener is still called with the
                    // current items and no error.
                    if (response != null) {
                        List<SectionFeedItem> responseItems = response.getItems(isTablet);
                        if (section.supportsTimeReloadBehavior()){
                            // Only a silent refresh over a non-empty list takes the timed path; an
                            // empty list or reloadAll replaces items directly.
                            if (Utils.notEmpty(this.items.getValue()) && !reloadAll) {
                                LocalDateTime lastUpdate = SettingsState.getInstance().getLastFeedUpdateTime(getSectionIdentifier());
                                if (lastUpdate != null) {
                                    int timeOffsetInMin = DateUtils.getMinutesDifference(lastUpdate, LocalDateTime.now());
                                    // The minutes are measured before the update time is rewritten
                                    // below, so they give the age of the previous fetch.
                                    if (timeOffsetInMin >= LONG_RELOAD_MIN_TIMEOUT) {
                                        // certainly reload
                                        this.items.setValue(processAndFilterItems(responseItems));
                                    } else if (timeOffsetInMin >= SHORT_RELOAD_MIN_TIMEOUT) {
                                        // offer new items only if first items differ
                                        List<T> processedItems = processAndFilterItems(responseItems);
                                        // Only the first item of each list is compared. Below
                                        // SHORT minutes the answer is dropped, but the update time
                                        // and cache are still renewed.
                                        if (processedItems.size() > 0 && this.items.getValue().size() > 0 && !isSameItem(processedItems.get(0), this.items.getValue().get(0))) {
                                            waitingItems.setValue(processedItems);
                                        }
                                    }
                                }
                            } else {
                                this.items.setValue(processAndFilterItems(responseItems));
                            }

                            // update current time
                            SettingsState.getInstance().setLastFeedUpdateTime(getSectionIdentifier());
                            // The answer is stamped with the section key before it is saved as the
                            // cached feed.
                            response.setId(getSectionIdentifier());
                            SettingsState.getInstance().saveCachedFeed(response);
                        } else {
                            this.items.setValue(processAndFilterItems(responseItems));
                        }
                    }

                    // call listener
                    if (listener != null) {
                        // The listener gets items, not waitingItems, so a parked refresh is not
                        // reported here.
                        listener.getResult(this.items.getValue(), null);
                    }
                },
                e -> {
                    if (listener != null) {
                        listener.getResult(null, e);
                    }
                });
    }

    /**
     * Appends the next page to the current list in place rather than through setValue, so
     * observers of items are not notified by the append; the listener carries the result.
     */
    public void loadMore(OperationListener<List<T>, ApiError> listener) {
        if (isLoading.getValue()) { // if loading, do nothing
            return;
        }
        // The page number grows before the section check; downloadItems sets it back to 1.
        page += 1;
        if (section == null) {
            return;
        }

        isLoading.setValue(true);
        ApiCalls.getInstance().getSectionArticles(section, page, pageSize, (response) -> {

                    if (response != null && items.getValue() != null) {
                        items.getValue().addAll(processAndFilterItems(response.getItems(isTablet)));
                    }
                    // call listener
                    if (listener != null) {
                        listener.getResult(items.getValue(), null);
                    }
                    // isLoading is cleared after the listener on both success and error, which
                    // allows the next loadMore.
                    isLoading.setValue(false);
                },
                e -> {
                    if (listener != null) {
                        listener.getResult(null, e);
                    }
                    isLoading.setValue(false);
                });
    }

    /**
     * Example: the home section id gives Homepage, path football/league gives Listing(football,
     * league) and path football gives Listing(football, null). A path with three or more parts, no
     * path, or no section id falls back to Homepage.
     */
    public ItemListTitle getAnalyticsListTitle(){
        if (section != null && section.getSectionId() != null) {
            if (section.getSectionId().equals(MenuProvider.getInstance().getHomeSectionId())) {
                return new ItemListTitle.Homepage();
            }
            if (section.getPath() != null) {
                String[] pathItems = section.getPath().split("/");
                if (pathItems.length == 1) {
                    return new ItemListTitle.Listing(pathItems[0], null);
                } else if (pathItems.length == 2) {
                    return new ItemListTitle.Listing(pathItems[0], pathItems[1]);
                }
            }
        }
        return new ItemListTitle.Homepage();
    }

    /**
     * Feed items have no equals of their own: items of two answers are matched by their ids.
     */
    private boolean isSameItem(T first, T second) {
        if (first instanceof SectionFeedItem && second instanceof SectionFeedItem) {
            String id = ((SectionFeedItem) first).getId();
            // A null id never matches, so such a first item is always treated as new.
            return id != null && id.equals(((SectionFeedItem) second).getId());
        }
        // Other item types fall back to their own equals.
        return first.equals(second);
    }

    /**
     * Subclasses turn raw feed items into list items. The result must be non-null because its size
     * is read after a silent refresh.
     */
    protected abstract List<T> processAndFilterItems(List<SectionFeedItem> items);
}
