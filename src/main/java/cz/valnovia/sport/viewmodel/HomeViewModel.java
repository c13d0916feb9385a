/*
 * Home feed model: on creation it loads the visible menu sections and the home section ID from
 * MenuProvider, points the inherited section feed at the home section, and registers on the event
 * bus. Menu update events refresh both LiveData values, and onCleared unregisters so the bus drops
 * its reference to this model.
 */
package cz.valnovia.sport.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.squareup.otto.Subscribe;

import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.QuestionaryModel;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.model.SectionFeedItem;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.RemoteSettings;
import cz.valnovia.sport.utils.events.MenuUpdatedEvent;

import java.util.List;

public class HomeViewModel extends SectionViewModel {

    public boolean isLoading;

    public MutableLiveData<String> homeSectionId = new MutableLiveData<>();
    public MutableLiveData<List<cz.valnovia.sport.data.model.Section>> mainSections;

    public HomeViewModel() {
        mainSections = new MutableLiveData<>();
        mainSections.setValue(MenuProvider.getInstance().getVisibleSections());

        homeSectionId.setValue(MenuProvider.getInstance().getHomeSectionId());
        setSection(new cz.valnovia.sport.data.model.Section(homeSectionId.getValue(), true), SportApplication.isTablet);
        BusProvider.getInstance().register(this);
    }

    @Override
    protected List<SectionFeedItem> processAndFilterItems(List<SectionFeedItem> unprocessedItems) {
        // Only the first page gets the questionary, placed as the second item, and only when the
        // feed has at least two items and SettingsState does not mark this questionary hidden;
        // e.g. items [A, B, C] become [A, Q, B, C]. The incoming list is changed in place and
        // returned.
        if (page == 1) {
            QuestionaryModel questionaryModel = RemoteSettings.getInstance().getQuestionary();
            if (questionaryModel != null && !SettingsState.getInstance().shouldHideQuestionary(questionaryModel.getId())) {
                if (unprocessedItems.size() > 1) {
                    unprocessedItems.add(1, questionaryModel);
                }
            }
        }
        return unprocessedItems;
    }

    @Subscribe
    public void onMenuUpdatedEvent(MenuUpdatedEvent event) {
        mainSections.setValue(MenuProvider.getInstance().getVisibleSections());
        homeSectionId.setValue(MenuProvider.getInstance().getHomeSectionId());
    }

    @Override
    protected void onCleared() {
        BusProvider.getInstance().unregister(this);
        super.onCleared();
    }
}
