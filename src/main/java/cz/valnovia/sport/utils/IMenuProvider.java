/*
 * Declares how menu sections are loaded from the API or the cache, reset, looked up by id, split
 * into visible and hidden lists, and saved back.
 */
package cz.valnovia.sport.utils;

import cz.valnovia.sport.data.model.Section;

import java.util.List;

/**
 * Common interface
 */
public interface IMenuProvider {

    void loadFromApi();

    void loadFromCache();

    void resetAll();

    Section retrieveSection(String recSectionId);

    String getHomeSectionId();

    List<Section> getVisibleSections();

    List<Section> getHiddenSections();

    void updateCache(List<Section> visibleSections, List<Section> hiddenSections);
}
