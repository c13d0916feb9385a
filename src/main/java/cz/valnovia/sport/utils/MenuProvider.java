/*
 * Keeps the app's menu as two in-memory section lists, visible and hidden, plus a home section id,
 * all derived from the menu configuration held by SettingsState. The constructor rebuilds these
 * lists from the stored configuration and then requests the menu from the API. The API response is
 * merged into that configuration, and loadFromCache is called again when the lists need
 * rebuilding. updateCache and resetAll also write the configuration first and then call
 * loadFromCache, which posts a MenuUpdatedEvent so listeners can refresh. init must run before
 * getInstance, which otherwise returns null.
 */
package cz.valnovia.sport.utils;

import android.util.Log;

import com.google.gson.Gson;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.MenuConfiguration;
import cz.valnovia.sport.data.model.MenuResponse;
import cz.valnovia.sport.data.model.Section;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.utils.events.MenuUpdatedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MenuProvider implements IMenuProvider {

    private static MenuProvider instance;
    private List<Section> visibleSections = new ArrayList<>();
    private List<Section> hiddenSections = new ArrayList<>();
    private String homeSectionId;
    /**
     * Last parsed API response; it stays null until a request succeeds, and resetAll and
     * retrieveSection do nothing useful until then.
     */
    private MenuResponse menuAPI;

    private MenuProvider() {
        loadFromCache();
        loadFromApi();
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new MenuProvider();
        }
    }

    public static synchronized MenuProvider getInstance() {
        return instance;
    }

    //synchronizace menu

    @Override
    public List<Section> getVisibleSections() {
        return visibleSections;
    }

    @Override
    public List<Section> getHiddenSections() {
        return hiddenSections;
    }

    /**
     * Returns a new list, visible sections first, so changing it does not change either stored
     * list.
     */
    public List<Section> allSections(){
        return Stream.concat(visibleSections.stream(), hiddenSections.stream()).collect(Collectors.toList());
    }

    @Override
    public String getHomeSectionId() {
        return homeSectionId;
    }

    @Override
    public void loadFromCache() {
        MenuConfiguration config = SettingsState.getInstance().getMenu();

        if (config == null) {
            return;
        }
        homeSectionId = config.getHomeSectionId();
        if (config.getActiveSections() != null) {
            // Uses the configuration's own list object, so the insertions below also change the
            // list held in the configuration.
            visibleSections = config.getActiveSections();
            List<Section> priorityMainSections = config.getMainSections().stream().filter(Section::isMobilePriority).collect(Collectors.toList());
            if(!Utils.isNullOrEmpty(priorityMainSections)){
                int insertIndex = 0;
                // Puts the mobile-priority main sections that are missing in front, in their
                // original order; e.g. active [C, D] with priority [A, C, B] becomes [A, C, D] and
                // then [A, B, C, D].
                for(int i = 0; i<priorityMainSections.size(); i++){
                    if(!visibleSections.contains(priorityMainSections.get(i))){
                        visibleSections.add(insertIndex, priorityMainSections.get(i));                            insertIndex++;
                    }
                }
            }
        } else if(!Utils.isNullOrEmpty(config.getMainSections())){
                visibleSections = config.getMainSections();
        }
        if(!Utils.isNullOrEmpty(config.getAllSections())) {
            // Hidden sections are whatever is in the full list but not visible, in the full list's
            // order; if the full list is empty, the previous hidden list is kept.
            hiddenSections = config.getAllSections().stream().filter(s -> !visibleSections.contains(s)).collect(Collectors.toList());
        }
        BusProvider.getInstance().postEvent(new MenuUpdatedEvent());
    }

    @Override
    public void loadFromApi() {
        ApiCalls.getInstance().menuGetRequest(result -> {
                    try {
                        Gson gson = GsonFactory.getForJsonDateFormat();
                        menuAPI = gson.fromJson(result.toString(), MenuResponse.class);
                        if(menuAPI != null){
                            // Moves priority sections to the front while keeping their order; e.g.
                            // main [X, P1, Y, P2] becomes [P1, P2, X, Y].
                            var priorityMainSectionsPrepend = menuAPI.getMainSections().stream().filter(Section::isMobilePriority).collect(Collectors.toList());
                            for(var sec : priorityMainSectionsPrepend){
                                menuAPI.getMainSections().remove(sec);
                            }
                            menuAPI.getMainSections().addAll(0, priorityMainSectionsPrepend);
                        }
                        MenuConfiguration config = SettingsState.getInstance().getMenu();
                        if (config == null) {
                            config = new MenuConfiguration();
                        }
                        boolean needsToUpdateMenuCache = false;
                        // A custom active list only gets priority sections when loadFromCache
                        // inserts them, so a reload is needed whenever the API sends any.
                        if(Utils.notEmpty(config.getActiveSections())
                                && menuAPI.getMainSections().stream().filter(Section::isMobilePriority).collect(Collectors.toList()).size() > 0){
                            needsToUpdateMenuCache = true;
                        }
                        if(Utils.isNullOrEmpty(config.getActiveSections()) && config.getMainSections() != menuAPI.getMainSections()){
                            needsToUpdateMenuCache = true;
                        }
                        // The configuration is saved with the new API data every time, but the
                        // in-memory lists are rebuilt only when the checks above ask for it.
                        config.setAllSections(menuAPI.getAllSections());
                        config.setMainSections(menuAPI.getMainSections());
                        config.setHomeSectionId(menuAPI.getHomeSectionId());
                        SettingsState.getInstance().saveMenu(config);
                        if(needsToUpdateMenuCache){
                            loadFromCache();
                        }
                    } catch (Exception e) {
                        Log.d("Problem parsing JSON", e.getMessage());
                    }
                },
                error -> {
                    Log.d("Error menu from API ", "api error");
                }
        );

    }

    @Override
    public void updateCache(List<Section> visibleSections, List<Section> hiddenSections) {
        this.visibleSections = visibleSections;
        this.hiddenSections = hiddenSections;

        MenuConfiguration config = SettingsState.getInstance().getMenu();
        if (config == null) {
            config = new MenuConfiguration();
        }
        // Priority sections are left out of the stored active list because loadFromCache adds them
        // back from the main sections.
        config.setActiveSections(this.visibleSections.stream().filter(section -> !section.isMobilePriority()).collect(Collectors.toList()));
        if(menuAPI != null){
            config.setMainSections(menuAPI.getMainSections());
            config.setAllSections(menuAPI.getAllSections());
            config.setHomeSectionId(menuAPI.getHomeSectionId());
        }
        SettingsState.getInstance().saveMenu(config);

        // Rebuilds the lists from the saved configuration, so the hidden list passed in is
        // replaced by one computed from all sections.
        loadFromCache();
    }

    @Override
    public void resetAll() {
        if(menuAPI==null){
            return;
        }
        if (Utils.notEmpty(menuAPI.getMainSections())) {
            MenuConfiguration config = new MenuConfiguration();
            config.setMainSections(menuAPI.getMainSections());
            // With no active sections stored, loadFromCache falls into the branch that shows the
            // main sections.
            config.setActiveSections(null); //null jako indikator, ze vse z MainMenu
            config.setAllSections(menuAPI.getAllSections());
            config.setHomeSectionId(menuAPI.getHomeSectionId());
            SettingsState.getInstance().saveMenu(config);
            loadFromCache();
        }
    }

    /**
     * Searches only the API response: each top-level section, then one level of its submenu;
     * deeper submenus are not checked.
     */
    @Override
    public Section retrieveSection(String sectionId){
        if(menuAPI == null){
            return null;
        }
        for(Section section :menuAPI.getAllSections()){
            if(section.getSectionId().equals(sectionId)){
                return section;
            }
            if(section.getSubMenu()!=null){
                for (Section submenuSection: section.getSubMenu()) {
                    if(submenuSection.getSectionId().equals(sectionId)){
                        return submenuSection;
                    }
                }

            }
        }
        return null;
    }


}
