/*
 * Turns an ordered list of page components into lazy-list content, and renders a single opener on
 * its own at the top of a page. QueueComponentResolver walks the components in order and switches
 * on each component's type. It casts the component to the matching model class and adds one or
 * more items to the LazyListScope, often a content item followed by a fixed-height Spacer item. A
 * running counter numbers the components that produce content. That number plus listPositionOffset
 * is the position attached to view and click analytics events and to long-press ArticleToShare
 * data. Clicks go to StandardNavigator for navigation, to ComponentAnalyticsInteractionListener
 * for tracking, and to StateComponentInteractionListener for playback, reminders, long presses and
 * web view state, while MainOpenerResolver covers the same four opener types as a standalone
 * composable that always reports position 0.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import android.webkit.WebView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ListingFilterEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.FilterMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticleStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ColumnsComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.HeaderComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkInnerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.NestedContentComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SimpleOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.UniversalOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.WeatherComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.WideOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.ArticlesListItems
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentsResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.HeaderViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.SimpleOpenerInQueueView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.SimpleOpenerMainView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.UniversalOpenerInQueueView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.UniversalOpenerMainView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.WideOpenerInQueueView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.WideOpenerMainView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerInQueueView
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerMainView
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Builds list content for components in their given order. It is a LazyListScope builder, not a
 * composable, so its body runs while the list content is declared and each item { } body is
 * composed later. Every branch casts component to the class matching component.type, and a
 * mismatch throws ClassCastException: inside item bodies when that item composes, and for
 * ARTICLE_FEED and PROGRAM_STRIP at once, since their casts sit outside item. listPositionOffset
 * is added to every reported position. favoriteArticlesIds holds strings, so article ids are
 * compared through toString().
 */
fun LazyListScope.QueueComponentResolver(
    modifier: Modifier = Modifier,
    type: QueueResolverType,
    isTablet: Boolean,
    components: List<QueueComponent>,
    standardNavigator: StandardNavigator,
    currentSectionId: Int?,
    orientation: Int,
    listPositionOffset: Int,
    favoriteArticlesIds: List<String>,
    remindersList: List<Reminder>,
    stateComponentsListener: StateComponentInteractionListener,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    onArticleFeedLoadMore: (ArticlesFeedComponent) -> Unit,
) {
    // Counts components that produced content, not list rows. Spacer items, ARTICLE_LIST and an
    // empty PROGRAM_STRIP add nothing. Example: with listPositionOffset 2 and components HEADING,
    // ARTICLE_LIST, SIMPLE_OPENER, the heading reports position 2 and the opener reports 3.
    var indexInList = 0

    components.forEach { component ->
        // Item content is composed later, so each item keeps its own index.
        val itemIndex = indexInList
        // Every branch that emits content increments indexInList exactly once, however many Spacer
        // items it adds, so a component with a trailing gap still takes a single position.
        when (component.type) {
            QueueComponent.QueueComponentType.SIMPLE_OPENER -> {
                item {
                    // The cast sits inside the item body, so a type mismatch only surfaces when
                    // this item is composed, not while the list is declared.
                    val simpleOpener = component as SimpleOpenerComponent

                    // Built on every composition of the item with the queue position; the inner
                    // ListMetadata position stays 0 for openers in this resolver.
                    val viewEvent = simpleOpener.toItemInteractionEvent(
                        position = itemIndex + listPositionOffset,
                        interactionType = ItemInteractionType.VIEW,
                        listMetadata = ListMetadata(position = 0)
                    )
                    // A bound method reference creates a new function object each time it is
                    // evaluated, so remember keeps one per listener instance and the view modifier
                    // is not handed a new callback on each recomposition.
                    val simpleOpenerViewed = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemViewed
                    }

                    // A click logs a fresh CLICK event with the same position and then navigates
                    // by the article id as a string. A long press wraps the article with the same
                    // position and a fixed 0 in ArticleToShare. isSavedToMy checks the opener's
                    // own article id, not the clicked value, against the favorites.
                    SimpleOpenerInQueueView(
                        modifier = Modifier.detectAnalyticsOnItemViewed(
                            event = viewEvent,
                            analyticsOnItemViewed = simpleOpenerViewed,
                        ),
                        simpleOpenerComponent = simpleOpener,
                        onOpenerClick = { article ->
                            val clickEvent = simpleOpener.toItemInteractionEvent(
                                position = itemIndex + listPositionOffset,
                                interactionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(position = 0)
                            )
                            componentAnalyticsInteractionListener.analyticsOnItemClick(
                                event = clickEvent,
                            )
                            standardNavigator.onArticleNavigate(article.id.toString())
                        },
                        onLongPress = {
                            stateComponentsListener.onArticleLongPress(
                                ArticleToShare(
                                    it,
                                    itemIndex + listPositionOffset,
                                    0
                                )
                            )
                        },
                        isSavedToMy = favoriteArticlesIds.contains(
                            simpleOpener.article.id.toString()
                        ),
                    )
                }
                // The increment sits outside item, so the counter advances during the builder
                // pass, before any item body runs.
                indexInList++
            }

            QueueComponent.QueueComponentType.WIDE_OPENER -> {
                item {
                    val wideOpener = component as WideOpenerComponent

                    // The view event is derived from the opener's article. The click event below
                    // is built from wideOpener itself and passes no listMetadata.
                    val viewEvent = wideOpener.article.toItemInteractionEvent(
                        position = itemIndex + listPositionOffset,
                        interactionType = ItemInteractionType.VIEW,
                        listMetadata = ListMetadata(position = 0)
                    )
                    val wideOpenerViewed = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemViewed
                    }

                    WideOpenerInQueueView(
                        modifier = Modifier.detectAnalyticsOnItemViewed(
                            event = viewEvent,
                            analyticsOnItemViewed = wideOpenerViewed,
                        ),
                        wideOpenerComponent = wideOpener,
                        onOpenerClick = { article ->
                            val clickEvent = wideOpener.toItemInteractionEvent(
                                position = itemIndex + listPositionOffset,
                                interactionType = ItemInteractionType.CLICK
                            )
                            componentAnalyticsInteractionListener.analyticsOnItemClick(
                                event = clickEvent,
                            )
                            standardNavigator.onArticleNavigate(article.id.toString())
                        },
                        onLongPress = {
                            stateComponentsListener.onArticleLongPress(
                                ArticleToShare(
                                    it,
                                    itemIndex + listPositionOffset,
                                    0
                                )
                            )
                        },
                        isSavedToMy = favoriteArticlesIds.contains(
                            wideOpener.article.id.toString()
                        ),
                    )
                }
                // The gap below the opener is a separate list item. It does not advance
                // indexInList, so analytics positions skip spacer rows.
                item {
                    Spacer(modifier = Modifier.height(22.dp))
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.HEADING -> {
                item {
                    // Headings get no analytics and no click handling in this resolver; they only
                    // take up one position.
                    HeaderViewComponent(component as HeaderComponent)
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.COLUMNS -> {
                item {
                    // Column layout, its clicks and its analytics are delegated as a whole, with
                    // the queue position passed as mainListIndex. isInMainNews is true only when
                    // this resolver runs with QueueResolverType.NEWS.
                    QueueColumnsViewComponent(
                        isTablet = isTablet,
                        columnsComponent = component as ColumnsComponent,
                        currentSectionId = currentSectionId,
                        orientation = orientation,
                        mainListIndex = itemIndex + listPositionOffset,
                        favoriteArticlesIds = favoriteArticlesIds,
                        isInMainNews = type == QueueResolverType.NEWS,
                        standardNavigator = standardNavigator,
                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                        stateComponentInteractionListener = stateComponentsListener,
                        onArticleFeedLoadMore = onArticleFeedLoadMore,
                    )
                }
                indexInList++
            }

            // Since indexInList is not incremented here, every component after an ARTICLE_LIST
            // reports a position one lower than its index in components.
            QueueComponent.QueueComponentType.ARTICLE_LIST -> {
                // Empty on purpose, no item is emitted for this component.
            }

            QueueComponent.QueueComponentType.ARTICLE_FEED -> {
                // The cast happens outside any item because ArticlesListItems is called straight
                // from this builder rather than inside item { }, so it runs during the builder
                // pass.
                val feedComponent = component as ArticlesFeedComponent
                // The load-more button shows only when the feed supports lazy loading and
                // reachedLazyEnd is false. Both state values are read through .value at this
                // point. The three unnamed arguments go in by position: the long-press handler,
                // then the viewed and click analytics callbacks. mainListIndex can read
                // indexInList directly because the argument is evaluated now, not in a deferred
                // item body. isLast is true when the feed's counter value equals components.size -
                // 1; for example, with five components it needs a counter of 4.
                ArticlesListItems(
                    articleFeed = feedComponent,
                    articles = feedComponent.articles,
                    showAuthors = feedComponent.showAuthors,
                    showDates = feedComponent.showDates,
                    showLoadMoreButton = feedComponent.supportsLazyLoad && !feedComponent.reachedLazyEnd.value,
                    isLoadingMore = feedComponent.isLoadingMore.value,
                    onArticleClick = {
                        standardNavigator.onArticleNavigate(it.id.toString())
                    },
                    stateComponentsListener::onArticleLongPress,
                    onLoadMoreClick = {
                        onArticleFeedLoadMore(feedComponent)
                    },
                    mainListIndex = indexInList + listPositionOffset,
                    componentAnalyticsInteractionListener::analyticsOnItemViewed,
                    componentAnalyticsInteractionListener::analyticsOnItemClick,
                    favoriteArticlesIds = favoriteArticlesIds,
                    isLast = components.size == indexInList + 1
                )
                indexInList++
            }

            QueueComponent.QueueComponentType.ARTICLE_STRIP -> {
                item {
                    // The cast and the component's tag and section are read inside the item body,
                    // so the show-more handler uses the same cast instance.
                    val articleStripComponent = component as ArticleStripComponent
                    // Article taps navigate by id as a string and pass no analytics here; the view
                    // reports analytics itself through the two callbacks and mainListIndex.
                    ArticleStripViewComponent(
                        articleStripComponent = articleStripComponent,
                        onArticleClick = {
                            standardNavigator.onArticleNavigate(it.id.toString())
                        },
                        onArticleLongPress = stateComponentsListener::onArticleLongPress,
                        onShowMoreClick = {
                            if (articleStripComponent.tag != null) {
                                // The tag takes precedence over the section. When both are null,
                                // show-more does nothing.
                                standardNavigator.onTagNavigate(articleStripComponent.tag)
                            } else if (articleStripComponent.section != null) {
                                standardNavigator.onSectionNavigate(articleStripComponent.section)
                            }
                        },
                        mainListIndex = itemIndex + listPositionOffset,
                        analyticsOnItemViewed = componentAnalyticsInteractionListener::analyticsOnItemViewed,
                        analyticsOnItemClick = componentAnalyticsInteractionListener::analyticsOnItemClick,
                    )
                }
                // The article strip uses a 22dp gap, like the simple-free openers. Video strips,
                // multi-links and weather use 24dp.
                item {
                    Spacer(modifier = Modifier.height(22.dp))
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.RECOMMENDATION_TO_WATCH -> {
                item {
                    val videoStripComponent = component as VideoStripComponent
                    // The header is built from the strip title with a chevron icon in the theme
                    // accent color, at header variant L.
                    val videoTitleColumn = ListHeaderVo(
                        title = StringModel.String(videoStripComponent.title),
                        endIcon = IconVo(
                            resId = R.drawable.ic_chevron_right,
                            tint = CtTheme.colors.accent
                        ),
                        variant = ListHeaderVo.Variant.L
                    )
                    // The explicit function types fix these callbacks to (VideoDefinition) ->
                    // Unit. Each reference is remembered per receiver, so the strip gets the same
                    // instances across recompositions.
                    val onVideoClick: (VideoDefinition) -> Unit = remember(stateComponentsListener) {
                        stateComponentsListener::onVideoClick
                    }
                    val onAudioOnlyClick: (VideoDefinition) -> Unit = remember(stateComponentsListener) {
                        stateComponentsListener::onPlayAudioOnlyClick
                    }
                    // A tap on the strip header navigates to the video grid, through the reference
                    // remembered per navigator instance.
                    val onVideoCardClick = remember(standardNavigator) {
                        standardNavigator::onVideoGridNavigate
                    }
                    val onArticleViewed = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemViewed
                    }
                    val onArticleClicked = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemClick
                    }
                    // Video taps and audio-only taps go to the state listener, not to the
                    // navigator. The position passed as mainListIndex is the strip's queue
                    // position.
                    VideoStripViewComponent(
                        videoStripComponent = videoStripComponent,
                        header = videoTitleColumn,
                        onVideoClick = onVideoClick,
                        onHeaderClick = onVideoCardClick,
                        mainListIndex = itemIndex + listPositionOffset,
                        analyticsOnItemViewed = onArticleViewed,
                        analyticsOnItemClick = onArticleClicked,
                        onPlayAudioClick = onAudioOnlyClick,
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.UNIVERSAL_OPENER -> {
                item {
                    val universalOpenerComponent = component as UniversalOpenerComponent

                    // Same position scheme as the other openers: queue index plus offset, with an
                    // inner position of 0.
                    val viewEvent = universalOpenerComponent.toItemInteractionEvent(
                        position = itemIndex + listPositionOffset,
                        interactionType = ItemInteractionType.VIEW,
                        listMetadata = ListMetadata(position = 0)
                    )
                    val universalOpenerViewed = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemViewed
                    }

                    // A click logs a SEE_TOPIC interaction instead of CLICK, then passes the value
                    // the view supplies to onUniversalOpenerClick. No long-press handler or saved
                    // state is given to this opener type.
                    UniversalOpenerInQueueView(
                        modifier = Modifier.detectAnalyticsOnItemViewed(
                            event = viewEvent,
                            analyticsOnItemViewed = universalOpenerViewed,
                        ),
                        universalOpenerComponent = universalOpenerComponent,
                        onOpenerClick = {
                            val clickEvent = universalOpenerComponent.toItemInteractionEvent(
                                position = itemIndex + listPositionOffset,
                                interactionType = ItemInteractionType.SEE_TOPIC,
                                listMetadata = ListMetadata(position = 0)
                            )
                            componentAnalyticsInteractionListener.analyticsOnItemClick(
                                event = clickEvent,
                            )
                            standardNavigator.onUniversalOpenerClick(it)
                        },
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(22.dp))
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.SUPER_OPENER -> {
                item {
                    val superOpenerComponent = component as SuperOpenerComponent

                    val viewEvent = superOpenerComponent.toItemInteractionEvent(
                        position = itemIndex + listPositionOffset,
                        interactionType = ItemInteractionType.VIEW,
                        listMetadata = ListMetadata(position = 0)
                    )
                    val superOpenerViewed = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemViewed
                    }

                    // Apart from the view-detection modifier, the super opener gets the navigator,
                    // the favorites and both listeners and handles its own clicks. No Spacer item
                    // follows this type.
                    SuperOpenerInQueueView(
                        modifier = Modifier.detectAnalyticsOnItemViewed(
                            event = viewEvent,
                            analyticsOnItemViewed = superOpenerViewed,
                        ),
                        superOpenerComponent = superOpenerComponent,
                        favoriteArticlesIds = favoriteArticlesIds,
                        standardNavigator = standardNavigator,
                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                        stateComponentInteractionListener = stateComponentsListener,
                    )
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.MULTI_LINK -> {
                item {
                    val multiLinkComponent = component as MultiLinkComponent
                    // Remembered against the navigator, so the lambda is rebuilt only when a
                    // different navigator instance arrives.
                    val onInnerClick = remember(standardNavigator) {
                        { innerMultilink: MultiLinkInnerComponent ->
                            standardNavigator.onInnerMultilinkClick(
                                innerMultilink
                            )
                        }
                    }
                    val onMultiLinkClick = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemClick
                    }
                    val onMultilinkViewed = remember(componentAnalyticsInteractionListener) {
                        componentAnalyticsInteractionListener::analyticsOnItemViewed
                    }
                    // MultiLinkParentType.QUEUE tells the shared view which context it is in. The
                    // analytics callbacks are passed through together with the queue position.
                    MultiLinkViewComponent(
                        parentType = MultiLinkParentType.QUEUE,
                        multiLinkComponent = multiLinkComponent,
                        onLinkClick = onInnerClick,
                        analyticsOnItemClick = onMultiLinkClick,
                        analyticsOnItemViewed = onMultilinkViewed,
                        mainListIndex = itemIndex + listPositionOffset,
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }

                indexInList++
            }

            QueueComponent.QueueComponentType.NESTED_CONTENT -> {
                item {
                    val nestedComponent = component as NestedContentComponent
                    // All nested components render inside one list item, so the block counts as a
                    // single position. A null components list still emits an empty item and still
                    // advances indexInList. The lambda parameter shadows the outer
                    // nestedComponent, and mainListIndex receives itemIndex.
                    nestedComponent.components?.forEach { nestedComponent ->
                        FeedComponentResolver(
                            component = nestedComponent,
                            type = FeedComponentsResolverType.NESTED_CONTENT,
                            mainListIndex = itemIndex,
                            isInMainNews = type == QueueResolverType.NEWS,
                            standardNavigator = standardNavigator,
                            componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                            stateComponentInteractionListener = stateComponentsListener,
                        )
                    }
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.SUBSECTION_LIST -> {
                item {
                    val subSectionListComponent = component as SubSectionListComponent
                    // Keyed on the component too, because the lambda reads its dropdownTitle. A
                    // click first logs a ListingFilterEvent, with the dropdown title as the filter
                    // name and the chosen section's name as tags and an empty PageMetadata, then
                    // navigates to that section.
                    val onClick = remember(
                        componentAnalyticsInteractionListener,
                        subSectionListComponent,
                        standardNavigator
                    ) {
                        { section: Section ->
                            componentAnalyticsInteractionListener.analyticsOnItemClick(
                                ListingFilterEvent(
                                    filterMetadata = FilterMetadata(
                                        name = subSectionListComponent.dropdownTitle,
                                        tags = section.name
                                    ),
                                    pageMetadata = PageMetadata()
                                )
                            )
                            standardNavigator.onSectionNavigate(
                                section
                            )
                        }
                    }
                    // The component is cast again instead of reusing subSectionListComponent; both
                    // casts yield the same object.
                    SectionDropDownViewComponent(
                        modifier = Modifier,
                        subSectionListComponent = component as SubSectionListComponent,
                        onSectionClick = onClick,
                        currentSectionId = currentSectionId
                    )
                }
                indexInList++
            }

            QueueComponent.QueueComponentType.WEATHER_COMPONENT -> {
                item {
                    val weatherComponent = component as WeatherComponent
                    // The web view state is looked up by the weather URL each time this item
                    // composes. onAddWebView hands a created WebView back to the listener under
                    // the same URL, so reads and writes share one key.
                    val webViewState =
                        stateComponentsListener.getWebViewState(weatherComponent.url)
                    val onAddWebView = remember(stateComponentsListener, weatherComponent) {
                        { webView: WebView ->
                            stateComponentsListener.setWebViewState(
                                weatherComponent.url,
                                webView
                            )
                        }
                    }
                    WeatherViewComponent(
                        modifier = Modifier,
                        weatherComponent = weatherComponent,
                        webViewState = webViewState,
                        setWebViewState = onAddWebView
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }

                indexInList++
            }

            QueueComponent.QueueComponentType.PROGRAM_STRIP -> {
                val programStripComponent = component as ProgramStripComponent
                // An empty strip emits no item and does not advance indexInList, so it takes no
                // position.
                if (programStripComponent.programItems.isNotEmpty()) {
                    item {
                        // The context is captured because the reminder callback needs it. It is
                        // also a remember key, so a new context produces a new callback.
                        val context = LocalContext.current

                        val videoTitleColumn = ListHeaderVo(
                            title = StringModel.String(programStripComponent.title),
                            variant = ListHeaderVo.Variant.M
                        )
                        // Live playback needs the channel name, which is wrapped as a live video
                        // id. A program with no channel or no name makes the tap do nothing. The
                        // trailing Unit makes the lambda return Unit instead of the result of let.
                        val onVideoClick = remember(stateComponentsListener) {
                            { programComponent: ProgramComponent ->
                                programComponent.channel?.name?.let {
                                    stateComponentsListener.onVideoClick(VideoId.LiveVideoId(it))
                                }
                                Unit
                            }
                        }
                        // Same rule as live playback: the channel name becomes a live video id,
                        // and the call is skipped when the name is missing.
                        val onAudioOnlyClick = remember(stateComponentsListener) {
                            { programComponent: ProgramComponent ->
                                programComponent.channel?.name?.let {
                                    stateComponentsListener.onPlayAudioOnlyClick(
                                        VideoId.LiveVideoId(
                                            it
                                        )
                                    )
                                }
                                Unit
                            }
                        }
                        // Play-from-start needs both timeshiftStartTime, converted with toLong(),
                        // and a channel name. The name is wrapped as a timeshift stream id, not a
                        // live id, and if either value is missing the tap does nothing. The ";
                        // Unit" after the outer let keeps the return type Unit.
                        val onPlayFromStartClick = remember(stateComponentsListener) {
                            { programComponent: ProgramComponent ->
                                programComponent.timeshiftStartTime?.toLong()?.let { vstart ->
                                    programComponent.channel?.name?.let {
                                        stateComponentsListener.onPlayFromStartClick(
                                            VideoId.TimeshiftStreamId(it), vstart
                                        )
                                    }
                                }; Unit
                            }
                        }
                        // A card tap opens the planned program detail by program id, bypassing the
                        // state listener.
                        val onProgramCardClick = remember(standardNavigator) {
                            { programComponent: ProgramComponent ->
                                standardNavigator.navigateToPlannedProgramDetail(
                                    programComponent.id
                                )
                            }
                        }
                        val onSetProgramReminderClick =
                            remember(stateComponentsListener, context) {
                                { programComponent: ProgramComponent ->
                                    stateComponentsListener.onSetProgramReminderClick(
                                        programComponent,
                                        context
                                    )
                                }
                            }
                        // remindersList is passed through unchanged. All five program callbacks
                        // are remembered, so the strip receives stable instances across
                        // recompositions.
                        ProgramStripViewComponent(
                            programStrip = programStripComponent,
                            header = videoTitleColumn,
                            modifier = Modifier,
                            onPlayLiveClick = onVideoClick,
                            onAudioOnlyClick = onAudioOnlyClick,
                            onPlayFromStartClick = onPlayFromStartClick,
                            onShowDetailClick = onProgramCardClick,
                            onSetReminderClick = onSetProgramReminderClick,
                            reminders = remindersList,
                        )
                    }
                    // Incremented inside the isNotEmpty check, so the counter only advances when
                    // the item was actually emitted.
                    indexInList++
                }
            }
        }
    }
}

/**
 * Renders one opener as a standalone composable outside any lazy list, using the MainView
 * variants. Every analytics position, ListMetadata position and ArticleToShare position is fixed
 * at 0. Unlike the queue, navigation here passes the article value itself to onArticleNavigate,
 * not its id string.
 */
@Composable
fun MainOpenerResolver(
    opener: QueueComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentsListener: StateComponentInteractionListener,
) {
    // Only SIMPLE_OPENER, WIDE_OPENER, UNIVERSAL_OPENER and SUPER_OPENER render anything. Every
    // other type falls to else and shows nothing, without an error.
    when (opener.type) {
        QueueComponent.QueueComponentType.SIMPLE_OPENER -> {
            val simpleOpenerComponent = opener as SimpleOpenerComponent

            // The view event and the click event both use position 0, since a main opener stands
            // alone rather than sitting at a queue index.
            val viewEvent = simpleOpenerComponent.toItemInteractionEvent(
                position = 0,
                interactionType = ItemInteractionType.VIEW,
                listMetadata = ListMetadata(position = 0)
            )
            // Same reason as in the queue: this keeps one bound reference per listener instance
            // across recompositions.
            val simpleOpenerViewed = remember(componentAnalyticsInteractionListener) {
                componentAnalyticsInteractionListener::analyticsOnItemViewed
            }

            SimpleOpenerMainView(
                modifier = Modifier.detectAnalyticsOnItemViewed(
                    event = viewEvent,
                    analyticsOnItemViewed = simpleOpenerViewed,
                ),
                simpleOpenerComponent = simpleOpenerComponent,
                onOpenerClick = { article ->
                    val clickEvent = simpleOpenerComponent.toItemInteractionEvent(
                        position = 0,
                        interactionType = ItemInteractionType.CLICK,
                        listMetadata = ListMetadata(position = 0)
                    )
                    componentAnalyticsInteractionListener.analyticsOnItemClick(
                        event = clickEvent,
                    )
                    standardNavigator.onArticleNavigate(article)
                },
                onLongPress = {
                    stateComponentsListener.onArticleLongPress(
                        ArticleToShare(
                            it,
                            0,
                            0
                        )
                    )
                },
                isSavedToMy = favoriteArticlesIds.contains(
                    simpleOpenerComponent.article.id.toString()
                ),
            )
        }

        QueueComponent.QueueComponentType.WIDE_OPENER -> {
            val wideOpenerComponent = opener as WideOpenerComponent

            // Unlike the queue's wide opener branch, this view event is built from the component,
            // not its article, and carries a ListMetadata.
            val viewEvent = wideOpenerComponent.toItemInteractionEvent(
                position = 0,
                interactionType = ItemInteractionType.VIEW,
                listMetadata = ListMetadata(position = 0)
            )
            val wideOpenerViewed = remember(componentAnalyticsInteractionListener) {
                componentAnalyticsInteractionListener::analyticsOnItemViewed
            }

            WideOpenerMainView(
                modifier = Modifier.detectAnalyticsOnItemViewed(
                    event = viewEvent,
                    analyticsOnItemViewed = wideOpenerViewed,
                ),
                wideOpenerComponent = wideOpenerComponent,
                onOpenerClick = { article ->
                    val clickEvent = wideOpenerComponent.toItemInteractionEvent(
                        position = 0,
                        interactionType = ItemInteractionType.CLICK,
                        listMetadata = ListMetadata(position = 0)
                    )
                    componentAnalyticsInteractionListener.analyticsOnItemClick(
                        event = clickEvent,
                    )
                    standardNavigator.onArticleNavigate(article)
                },
                onLongPress = {
                    stateComponentsListener.onArticleLongPress(
                        ArticleToShare(
                            it,
                            0,
                            0
                        )
                    )
                },
                isSavedToMy = favoriteArticlesIds.contains(
                    wideOpenerComponent.article.id.toString()
                ),
            )
        }

        QueueComponent.QueueComponentType.UNIVERSAL_OPENER -> {
            val universalOpenerComponent = opener as UniversalOpenerComponent

            val viewEvent = universalOpenerComponent.toItemInteractionEvent(
                position = 0,
                interactionType = ItemInteractionType.VIEW,
                listMetadata = ListMetadata(position = 0)
            )
            val universalOpenerViewed = remember(componentAnalyticsInteractionListener) {
                componentAnalyticsInteractionListener::analyticsOnItemViewed
            }

            // Remembered against opener as well, so a new opener object rebuilds the callback.
            // Inside, opener is cast again to build the SEE_TOPIC analytics event, while
            // navigation uses the component the view passes in.
            val onClick = remember(
                componentAnalyticsInteractionListener,
                opener,
                standardNavigator
            ) {
                { component: UniversalOpenerComponent ->
                    val openerComponent = opener as UniversalOpenerComponent
                    // The single position 0 is reused for both the event position and its
                    // ListMetadata position.
                    val position = 0
                    componentAnalyticsInteractionListener.analyticsOnItemClick(
                        openerComponent.toItemInteractionEvent(
                            position = position,
                            interactionType = ItemInteractionType.SEE_TOPIC,
                            listMetadata = ListMetadata(position = position),
                        )
                    )
                    // Navigation runs after the analytics call, so the click is logged even if
                    // navigation leaves the screen.
                    standardNavigator.onUniversalOpenerClick(component)
                }
            }

            // Only the remembered click callback and the view-detection modifier are supplied. No
            // long-press or saved state is passed for this opener type.
            UniversalOpenerMainView(
                modifier = Modifier.detectAnalyticsOnItemViewed(
                    event = viewEvent,
                    analyticsOnItemViewed = universalOpenerViewed,
                ),
                universalOpenerComponent = universalOpenerComponent,
                onOpenerClick = onClick
            )
        }

        QueueComponent.QueueComponentType.SUPER_OPENER -> {
            val superOpenerComponent = opener as SuperOpenerComponent

            val viewEvent = superOpenerComponent.toItemInteractionEvent(
                position = 0,
                interactionType = ItemInteractionType.VIEW,
                listMetadata = ListMetadata(position = 0)
            )
            val superOpenerViewed = remember(componentAnalyticsInteractionListener) {
                componentAnalyticsInteractionListener::analyticsOnItemViewed
            }

            // Gets the same navigator, favorites and listeners as in the queue and handles its own
            // clicks. Only the view detection, at position 0, is set up here.
            SuperOpenerMainView(
                modifier = Modifier.detectAnalyticsOnItemViewed(
                    event = viewEvent,
                    analyticsOnItemViewed = superOpenerViewed,
                ),
                superOpenerComponent = superOpenerComponent,
                favoriteArticlesIds = favoriteArticlesIds,
                standardNavigator = standardNavigator,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                stateComponentInteractionListener = stateComponentsListener,
            )
        }

        else -> Unit
    }
}
