/*
 * Concrete section view model whose items are the raw feed items, passed through unchanged with no
 * filtering.
 */
package cz.valnovia.sport.viewmodel;

import cz.valnovia.sport.data.model.SectionFeedItem;

import java.util.List;

public class SectionViewModel extends PromotableViewModel<SectionFeedItem> {

    @Override
    protected List<SectionFeedItem> processAndFilterItems(List<SectionFeedItem> items) {
        return items;
    }

}
