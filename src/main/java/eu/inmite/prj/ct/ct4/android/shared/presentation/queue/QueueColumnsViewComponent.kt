/*
 * Renders one columns queue component either as two weighted columns side by side or as a single
 * vertical run of its items. QueueColumnsViewComponent picks the layout from the device, the
 * layout mode and the orientation. In the two-column case each column's list goes to
 * ColumnsQueueParser; otherwise both lists are joined and passed to
 * QueueComponentResolverForColumn. Both renderers walk their list in order, switch on each item's
 * type, cast it to the matching model class and emit its view. Clicks go to StandardNavigator,
 * long presses to the state listener, and view and click events to the analytics listener, each
 * positioned by the item's index and by mainListIndex as the list position.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ListingFilterEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.FilterMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticleStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ColumnsComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.HeaderComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.NestedContentComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SimpleOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.ArticleTabletColumn
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.ArticlesList
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentsResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.HeaderViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.SimpleOpenerInQueueView
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Two columns are drawn only when all three hold: isTablet is true, the layout is anything but
 * FULL, and the orientation argument is not portrait. A phone, or a tablet in portrait, falls to
 * the single list. The modifier and onArticleFeedLoadMore parameters reach only the single-list
 * branch, so the two-column path has no load-more control.
 */
@Composable
fun QueueColumnsViewComponent(
    modifier: Modifier = Modifier,
    isTablet: Boolean,
    columnsComponent: ColumnsComponent,
    currentSectionId: Int?,
    orientation: Int,
    mainListIndex: Int,
    favoriteArticlesIds: List<String>,
    isInMainNews: Boolean = false,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
    onArticleFeedLoadMore: (ArticlesFeedComponent) -> Unit,
) = if (isTablet && columnsComponent.layout != ColumnsComponent.LayoutMode.FULL && orientation != Configuration.ORIENTATION_PORTRAIT) {
    // The orientation is read from the current configuration rather than from the orientation
    // argument, so the gap follows what Compose reports for this composition.
    val configuration = LocalConfiguration.current

    // Landscape gives a 42 dp gap between the columns; any other reported value, including
    // undefined, gives 30 dp.
    val spacing = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 42.dp else 30.dp

    // The two children share the width that is left after the horizontal padding and the single
    // spacedBy gap are taken out.
    Row(
        modifier = Modifier
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
            .padding(top = 15.dp)
            .height(IntrinsicSize.Min), // Makes the Row's height based on its tallest child
        horizontalArrangement = Arrangement.spacedBy(space = spacing),
        verticalAlignment = Alignment.Top // Ensures items are aligned at the top of the row.
    ) {
        // The start column's width is its share of both weights: with weights (2, 1) it takes two
        // thirds of the space left after the gap. Compose requires each weight to be greater than
        // zero.
        Column(
            modifier = Modifier.weight(weight = (columnsComponent.startColumnsWeights.first)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The start column is BIG only when its own weight exceeds 1, and it shows perexes
            // when its weight is at least the end weight. With (2, 1) this gives BIG with perexes
            // on; with (1, 1) it gives SMALL with perexes on.
            ColumnsQueueParser(
                components = columnsComponent.startColumnContent,
                columnSize = if (columnsComponent.startColumnsWeights.first > 1F) ColumnSize.BIG else ColumnSize.SMALL,
                currentSectionId = currentSectionId,
                mainListIndex = mainListIndex,
                showPerex = columnsComponent.startColumnsWeights.first / columnsComponent.startColumnsWeights.second >= 1F,
                favoriteArticlesIds = favoriteArticlesIds,
                isInMainNews = isInMainNews,
                standardNavigator = standardNavigator,
                stateComponentInteractionListener = stateComponentInteractionListener,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener
            )
        }
        // The end column mirrors the start column using the second weight, so the two columns
        // share the row in the proportion first : second.
        Column(
            modifier = Modifier.weight(weight = (columnsComponent.startColumnsWeights.second)),
            verticalArrangement = Arrangement.Top, // Explicit for column children
            horizontalAlignment = Alignment.Start
        ) {
            // The same rules apply in reverse. With weights (2, 1) the end column gets 1, which is
            // not above 1, so it is SMALL, and 1 / 2 = 0.5 is below 1, so perexes are hidden.
            // Equal weights show perexes in both columns.
            ColumnsQueueParser(
                components = columnsComponent.endColumnContent,
                columnSize = if (columnsComponent.startColumnsWeights.second > 1F) ColumnSize.BIG else ColumnSize.SMALL,
                currentSectionId = currentSectionId,
                showPerex = columnsComponent.startColumnsWeights.second / columnsComponent.startColumnsWeights.first >= 1F,
                mainListIndex = mainListIndex,
                favoriteArticlesIds = favoriteArticlesIds,
                isInMainNews = isInMainNews,
                standardNavigator = standardNavigator,
                stateComponentInteractionListener = stateComponentInteractionListener,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener
            )
        }
    }
} else {
    // Start items come first, then end items, and a null list counts as empty, so the columns
    // stack into one list. Indexes run on across both: with three start items, the first end item
    // gets index 3.
    QueueComponentResolverForColumn(
        modifier = modifier,
        components = columnsComponent.startColumnContent.orEmpty() + columnsComponent.endColumnContent.orEmpty(),
        currentSectionId = currentSectionId,
        mainListIndex = mainListIndex,
        favoriteArticlesIds = favoriteArticlesIds,
        isInMainNews = isInMainNews,
        standardNavigator = standardNavigator,
        stateComponentInteractionListener = stateComponentInteractionListener,
        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
        onArticleFeedLoadMore = onArticleFeedLoadMore
    )
}

/**
 * Renders one column's items in tablet style, and a null list draws nothing. Unlike the
 * single-list resolver, it lays feeds out article by article with ArticleTabletColumn, uses
 * columnSize for multi-links and showPerex for articles, and has no load-more path.
 */
@Composable
private fun ColumnsQueueParser(
    components: List<QueueComponent>?,
    columnSize: ColumnSize,
    currentSectionId: Int?,
    showPerex: Boolean,
    mainListIndex: Int,
    favoriteArticlesIds: List<String>,
    isInMainNews: Boolean,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
) {
    // globalIndex counts within this column only, so the top items of the start and end columns
    // both report position 0 to analytics.
    components?.forEachIndexed { globalIndex, component ->
        when (component.type) {
            QueueComponentType.ARTICLE_STRIP -> {
                // Each branch casts to the class tied to the type, so a component whose type does
                // not match its class fails with a ClassCastException.
                val stripComponent = component as ArticleStripComponent
                // Show more prefers the strip's tag. Only when the tag is null does it open the
                // section, and with neither set the click does nothing. Article clicks pass the
                // article object itself to the navigator.
                ArticleStripViewComponent(
                    articleStripComponent = stripComponent,
                    onArticleClick = { article -> standardNavigator.onArticleNavigate(article) },
                    onArticleLongPress = { articleToShare ->
                        stateComponentInteractionListener.onArticleLongPress(articleToShare)
                    },
                    onShowMoreClick = {
                        stripComponent.tag?.let { tag ->
                            standardNavigator.onTagNavigate(tag)
                        } ?: stripComponent.section?.let { section ->
                            standardNavigator.onSectionNavigate(section = section)
                        }
                    },
                    mainListIndex = mainListIndex,
                    analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick
                )

                // A fixed 16 dp gap below strips and openers keeps them off the next item;
                // headings get no gap.
                Spacer(modifier = Modifier.height(height = 16.dp))
            }

            QueueComponentType.SIMPLE_OPENER -> {
                val openerComponent = component as SimpleOpenerComponent
                // The view event and the click event carry the same position and list metadata, so
                // both are reported against one slot, and the click is logged before navigation
                // starts. The saved state is a string match of the article id against
                // favoriteArticlesIds.
                SimpleOpenerInQueueView(
                    modifier = Modifier.detectAnalyticsOnItemViewed(
                        event = openerComponent.toItemInteractionEvent(
                            position = globalIndex,
                            interactionType = ItemInteractionType.VIEW,
                            listMetadata = ListMetadata(position = mainListIndex),
                        ),
                        analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed
                    ),
                    simpleOpenerComponent = openerComponent,
                    onOpenerClick = { article ->
                        componentAnalyticsInteractionListener.analyticsOnItemClick(
                            openerComponent.toItemInteractionEvent(
                                position = globalIndex,
                                interactionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(position = mainListIndex),
                            )
                        )
                        standardNavigator.onArticleNavigate(article)
                    },
                    onLongPress = { article ->
                        stateComponentInteractionListener.onArticleLongPress(
                            ArticleToShare(
                                articleItem = article,
                                contentPosition = globalIndex,
                                listPosition = mainListIndex
                            )
                        )
                    },
                    isSavedToMy = favoriteArticlesIds.contains(
                        openerComponent.article.id.toString()
                    ),
                )

                Spacer(modifier = Modifier.height(height = 16.dp))
            }

            QueueComponentType.HEADING -> {
                val headerComponent = component as HeaderComponent
                HeaderViewComponent(headerComponent = headerComponent)
            }

            // Both list and feed types are drawn the same way here: every article already held by
            // the component is shown, with no lazy loading.
            QueueComponentType.ARTICLE_LIST, QueueComponentType.ARTICLE_FEED -> {
                val articleComponent = component as ArticlesFeedComponent
                // An 8 dp gap above the first article separates the list from whatever comes
                // before it.
                Spacer(modifier = Modifier.height(height = 8.dp))

                // Article positions are offset by the component's index: a feed at index 2 with
                // three articles reports positions 2, 3 and 4 for view, click and share alike.
                articleComponent.articles.forEachIndexed { index, article ->
                    ArticleTabletColumn(
                        modifier = Modifier.detectAnalyticsOnItemViewed(
                            event = article.toItemInteractionEvent(
                                position = globalIndex + index,
                                interactionType = ItemInteractionType.VIEW,
                                listMetadata = ListMetadata(position = mainListIndex),
                            ),
                            analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed
                        ),
                        article = article,
                        showAuthors = articleComponent.showAuthors,
                        showDates = articleComponent.showDates,
                        onArticleClick = { articleClick ->
                            componentAnalyticsInteractionListener.analyticsOnItemClick(
                                articleClick.toItemInteractionEvent(
                                    position = globalIndex + index,
                                    interactionType = ItemInteractionType.CLICK,
                                    listMetadata = ListMetadata(position = mainListIndex),
                                )
                            )
                            standardNavigator.onArticleNavigate(articleClick)
                        },
                        onLongPress = { articleToShare ->
                            stateComponentInteractionListener.onArticleLongPress(
                                ArticleToShare(
                                    articleToShare,
                                    contentPosition = globalIndex + index,
                                    listPosition = mainListIndex
                                )
                            )
                        },
                        showPerex = showPerex,
                        isFavorite = favoriteArticlesIds.contains(article.id.toString()),
                    )
                    // An 18 dp gap follows each article, including the last, so the column ends
                    // with trailing space.
                    Spacer(modifier = Modifier.height(height = 18.dp))
                }
            }

            // Nested children go through the shared feed resolver in COLUMN mode, and a null child
            // list draws nothing. The children get no favourites list or current section id from
            // here.
            QueueComponentType.NESTED_CONTENT -> {
                (component as NestedContentComponent).components?.forEach { nestedComponent ->
                    FeedComponentResolver(
                        nestedComponent,
                        type = FeedComponentsResolverType.COLUMN,
                        mainListIndex = mainListIndex,
                        isInMainNews = isInMainNews,
                        standardNavigator = standardNavigator,
                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                        stateComponentInteractionListener = stateComponentInteractionListener
                    )
                }
            }

            // Picking a section first logs a listing filter event named after the dropdown title,
            // with the chosen section's name as its tag, and then navigates to that section.
            QueueComponentType.SUBSECTION_LIST -> {
                val sectionsComponent = component as SubSectionListComponent
                SectionDropDownViewComponent(
                    modifier = Modifier,
                    subSectionListComponent = sectionsComponent,
                    onSectionClick = {
                        componentAnalyticsInteractionListener.analyticsOnItemClick(
                            ListingFilterEvent(
                                filterMetadata = FilterMetadata(
                                    name = sectionsComponent.dropdownTitle,
                                    tags = it.name,
                                ),
                                PageMetadata(),
                            )
                        )
                        standardNavigator.onSectionNavigate(section = it)
                    },
                    currentSectionId = currentSectionId
                )
            }

            // Multi-link styling follows the column size: BIG maps to COLUMN_BIG and SMALL maps to
            // COLUMN_SMALL.
            QueueComponentType.MULTI_LINK -> {
                MultiLinkViewComponent(
                    parentType =
                        if (columnSize == ColumnSize.BIG) MultiLinkParentType.COLUMN_BIG
                        else MultiLinkParentType.COLUMN_SMALL,
                    multiLinkComponent = component as MultiLinkComponent,
                    onLinkClick = { innerComponent ->
                        standardNavigator.onInnerMultilinkClick(innerComponent)
                    },
                    analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick,
                    mainListIndex = mainListIndex,
                )
            }

            else -> {}
        }
    }
}

/**
 * Renders items as one vertical list for the single-column layout; null entries and unlisted types
 * draw nothing. Unlike ColumnsQueueParser, it renders feeds through ArticlesList with load-more
 * support, skips ARTICLE_LIST, styles multi-links as QUEUE and passes article ids rather than
 * article objects to the navigator.
 */
@Composable
fun QueueComponentResolverForColumn(
    modifier: Modifier = Modifier,
    components: List<QueueComponent?>,
    currentSectionId: Int?,
    mainListIndex: Int,
    favoriteArticlesIds: List<String>,
    isInMainNews: Boolean,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
    onArticleFeedLoadMore: ((ArticlesFeedComponent) -> Unit),
) {
    // Because the switch is on component?.type, a null entry goes to the empty else branch instead
    // of failing.
    components.forEachIndexed { globalIndex, component ->
        when (component?.type) {
            QueueComponentType.ARTICLE_STRIP -> {
                val stripComponent = component as ArticleStripComponent
                // Strips behave as in the column renderer, except that article clicks navigate by
                // the article id as a string.
                ArticleStripViewComponent(
                    articleStripComponent = stripComponent,
                    onArticleClick = { article -> standardNavigator.onArticleNavigate(articleId = article.id.toString()) },
                    onArticleLongPress = { articleToShare ->
                        stateComponentInteractionListener.onArticleLongPress(articleToShare)
                    },
                    onShowMoreClick = {
                        stripComponent.tag?.let { tag ->
                            standardNavigator.onTagNavigate(tag)
                        } ?: stripComponent.section?.let { section ->
                            standardNavigator.onSectionNavigate(section = section)
                        }
                    },
                    mainListIndex = mainListIndex,
                    analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick
                )

                Spacer(modifier = Modifier.height(height = 16.dp))
            }

            // Positions here are indexes in the joined start-plus-end list, paired with
            // mainListIndex as the list position.
            QueueComponentType.SIMPLE_OPENER -> {
                val openerComponent = component as SimpleOpenerComponent
                // No spacer follows the opener in this list, unlike in the column renderer. The
                // click is still logged before navigating by id.
                SimpleOpenerInQueueView(
                    modifier = Modifier.detectAnalyticsOnItemViewed(
                        event = openerComponent.toItemInteractionEvent(
                            position = globalIndex,
                            interactionType = ItemInteractionType.VIEW,
                            listMetadata = ListMetadata(position = mainListIndex),
                        ),
                        analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    ),
                    simpleOpenerComponent = openerComponent,
                    onOpenerClick = { article ->
                        componentAnalyticsInteractionListener.analyticsOnItemClick(
                            openerComponent.toItemInteractionEvent(
                                position = globalIndex,
                                interactionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(position = mainListIndex),
                            )
                        )
                        standardNavigator.onArticleNavigate(article.id.toString())
                    },
                    onLongPress = { article ->
                        stateComponentInteractionListener.onArticleLongPress(
                            ArticleToShare(
                                articleItem = article,
                                contentPosition = globalIndex,
                                listPosition = mainListIndex,
                            )
                        )
                    },
                    isSavedToMy = favoriteArticlesIds.contains(
                        openerComponent.article.id.toString()
                    )
                )
            }

            QueueComponentType.HEADING -> {
                val headerComponent = component as HeaderComponent
                HeaderViewComponent(headerComponent = headerComponent)
            }

            // Article lists draw nothing in the single-list layout.
            QueueComponentType.ARTICLE_LIST -> {}

            QueueComponentType.ARTICLE_FEED -> {
                val articleComponent = component as ArticlesFeedComponent
                // The load-more button shows only while the feed supports lazy loading and has not
                // reached its end. For example, supportsLazyLoad true with reachedLazyEnd false
                // shows it, and any other combination hides it. Pressing it hands the whole feed
                // component to onArticleFeedLoadMore, while isLoadingMore is passed through for
                // the loading state.
                ArticlesList(
                    articleFeed = articleComponent,
                    articles = articleComponent.articles,
                    showAuthors = articleComponent.showAuthors,
                    showDates = articleComponent.showDates,
                    showLoadMoreButton = articleComponent.supportsLazyLoad && !articleComponent.reachedLazyEnd.value,
                    isLoadingMore = articleComponent.isLoadingMore.value,
                    onArticleClick = { article -> standardNavigator.onArticleNavigate(article.id.toString()) },
                    onLongPress = { articleToShare ->
                        stateComponentInteractionListener.onArticleLongPress(articleToShare)
                    },
                    onLoadMoreClick = { onArticleFeedLoadMore(articleComponent) },
                    mainListIndex = mainListIndex,
                    analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick,
                    favoriteArticlesIds = favoriteArticlesIds,
                )
            }

            // Nested children go through the shared resolver in NESTED_CONTENT mode here, not
            // COLUMN mode. A null child list draws nothing.
            QueueComponentType.NESTED_CONTENT -> {
                (component as NestedContentComponent).components?.forEach { nestedComponent ->
                    FeedComponentResolver(
                        nestedComponent,
                        type = FeedComponentsResolverType.NESTED_CONTENT,
                        mainListIndex = mainListIndex,
                        isInMainNews = isInMainNews,
                        standardNavigator = standardNavigator,
                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                        stateComponentInteractionListener = stateComponentInteractionListener
                    )
                }
            }

            // Sections are handled as in the column renderer: filter analytics first, then
            // navigation.
            QueueComponentType.SUBSECTION_LIST -> {
                val sectionsComponent = component as SubSectionListComponent
                SectionDropDownViewComponent(
                    modifier = Modifier,
                    subSectionListComponent = sectionsComponent,
                    onSectionClick = {
                        componentAnalyticsInteractionListener.analyticsOnItemClick(
                            ListingFilterEvent(
                                filterMetadata = FilterMetadata(
                                    name = sectionsComponent.dropdownTitle,
                                    tags = it.name,
                                ),
                                PageMetadata(),
                            )
                        )
                        standardNavigator.onSectionNavigate(section = it)
                    },
                    currentSectionId = currentSectionId
                )
            }

            QueueComponentType.MULTI_LINK -> {
                // Multi-links here always use the QUEUE parent type, since this layout has no
                // column size to choose from.
                MultiLinkViewComponent(
                    parentType = MultiLinkParentType.QUEUE,
                    multiLinkComponent = component as MultiLinkComponent,
                    onLinkClick = { innerComponent ->
                        standardNavigator.onInnerMultilinkClick(innerComponent)
                    },
                    analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick,
                    mainListIndex = mainListIndex,
                )
                // Only this list puts a 16 dp gap after multi-links; the column renderer adds
                // none.
                Spacer(modifier = Modifier.height(16.dp))
            }

            else -> {}
        }
    }
}
