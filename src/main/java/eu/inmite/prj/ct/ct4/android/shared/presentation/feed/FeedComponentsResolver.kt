/*
 * Renders one article or feed component as the Compose view for its kind, choosing the branch by
 * the component's type enum and casting to the matching model class. FeedComponentResolver takes
 * its horizontal inset from resolveHorizontalPadding and passes it to every view it draws. It
 * wires each view's callbacks to three places: ComponentAnalyticsInteractionListener for view and
 * click events, StateComponentInteractionListener for playback, photos, galleries, text streams
 * and embedded web view state, and StandardNavigator for links. Embedded web content keeps its web
 * view state in the state listener under a key built from the component's url or id, read on each
 * composition and written back through a callback. After the branch, a 16.dp spacer follows the
 * component unless the resolver type is TEXT_STREAM or the branch turned it off.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalPaddingArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.verticalComponentPaddingArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.AttachmentComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.BlueskyComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentMultiLink
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.EnetComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.FacebookComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.FlourishComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.InstagramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.LinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PanelComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.QuoteComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SoundCloudComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SpotifyComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TwitterComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.YouTubeComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Draws a single component. A null component or an unhandled type draws nothing and adds no
 * trailing spacer. mainListIndex is the item's position in the surrounding list and goes into
 * analytics events, and isInMainNews changes how VIDEO and TEXT_STREAM behave. Each branch casts
 * component to the class that matches its type, so a component whose type enum disagrees with its
 * class throws ClassCastException.
 */
@Composable
fun FeedComponentResolver(
    component: ArticleDetailComponent?,
    type: FeedComponentsResolverType,
    invertHtmlTextColors: Boolean = false,
    mainListIndex: Int? = null,
    isInMainNews: Boolean = false,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener
) {
    // The same inset is applied through the modifier of every view below, so all component kinds
    // line up within one resolver type.
    val horizontalPadding = resolveHorizontalPadding(type)
    val verticalPadding = resolveVerticalPadding(type)
    // A plain local rather than Compose state is enough here. It is reset on every recomposition,
    // set inside the when, and read only after the when ends.
    var hideDefaultSpacer = false
    // The safe call sends a null component to the else branch, which is what suppresses the spacer
    // for it.
    when (component?.type) {
        ArticleDetailComponent.ArticleDetailComponentType.TEXT -> {
            (component as TextComponent).html?.let {
                // The list position reported for links inside the HTML is always 0 in
                // ARTICLE_DETAIL. Otherwise it is mainListIndex, for example 3 for a COLUMN item
                // at index 3.
                HtmlView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding),
                    html = it,
                    invertColors = invertHtmlTextColors,
                    analyticsOnLinkClick = { itemInteractionEvent ->
                        componentAnalyticsInteractionListener.analyticsOnItemClick(itemInteractionEvent)
                    },
                    listPosition = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex,
                    standardNavigator = standardNavigator
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.PHOTO -> {
            // Photo clicks go only to the state listener, and this branch sends no analytics
            // event.
            PhotoView(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                photo = component as PhotoComponent,
                onPhotoClick = { photoComponent ->
                    stateComponentInteractionListener.onPhotoClick(photoComponent)
                }
            )
        }

        ArticleDetailComponent.ArticleDetailComponentType.VIDEO -> {
            val videoComponent = component as VideoComponent
            // When the video's id equals the literal "CH_4" and the component sits in the main
            // news, nothing is drawn and the trailing spacer is suppressed, so the slot takes no
            // space at all.
            if (videoComponent.video.id.id == "CH_4" && isInMainNews) {
                hideDefaultSpacer = true
            } else {
                val videoItem = videoComponent.video
                val index = mainListIndex
                // For example, with mainListIndex 5 the list position is 0 in ARTICLE_DETAIL and 5
                // in every other resolver type. The content position passed just below stays 5 in
                // both cases.
                val listMetadata = ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex)
                // This VIEW event is built during composition and passed to
                // detectAnalyticsOnItemViewed, which reports it through analyticsOnItemViewed.
                val analyticsData = videoItem.toItemInteractionEvent(
                                        position = mainListIndex,
                    itemInteractionType = ItemInteractionType.VIEW,
                    listMetadata = listMetadata
                )
                // A video click first sends a CLICK event built from the clicked definition, using
                // the same position rules as the VIEW event, and only then hands the video to the
                // state listener.
                VideoViewComponent(
                    component = videoComponent,
                    onVideoClick = {
                        componentAnalyticsInteractionListener.analyticsOnItemClick(
                            it.toItemInteractionEvent(
                                                                position = index,
                                itemInteractionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else index)
                            )
                        )
                        stateComponentInteractionListener.onVideoClick(it)
                    },
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) { componentAnalyticsInteractionListener.analyticsOnItemViewed(it) }
                        .padding(horizontal = horizontalPadding),
                    onPlayFromStartClick = { video: VideoDefinition ->
                        video.timeshiftStartTime?.let {
                            // This is forwarded only when the video has a timeshiftStartTime, and
                            // a click on a video without one is ignored.
                            stateComponentInteractionListener.onPlayFromStartClick(
                                video,
                                it
                            )
                        }
                    },
                    onPlayAudioClick = {
                        stateComponentInteractionListener.onPlayAudioOnlyClick(it)
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.PANEL -> {
            val panelComponent = component as PanelComponent
            // The panel gets the raw mainListIndex and the click callback and builds its own
            // analytics events, so no position rule is applied here.
            PanelView(
                panel = panelComponent,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                analyticsOnItemClick = { analyticsData ->
                    componentAnalyticsInteractionListener.analyticsOnItemClick(
                        analyticsData
                    )
                },
                mainListIndex = mainListIndex,
                standardNavigator = standardNavigator
            )
        }

        ArticleDetailComponent.ArticleDetailComponentType.LINK -> {
            val linkComponent = component as LinkComponent
            // A link click records the CLICK event before asking the navigator to open the link,
            // so the event is sent even if navigation leaves the screen.
            LinkView(
                link = linkComponent,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                onLinkClick = { clickedLink ->
                    val index = mainListIndex
                    val listMetadata = ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex)
                    val analyticsData = clickedLink.toItemInteractionEvent(
                                                position = index,
                        itemInteractionType = ItemInteractionType.CLICK,
                        listMetadata = listMetadata
                    )
                    componentAnalyticsInteractionListener.analyticsOnItemClick(analyticsData)
                    standardNavigator.onLinkClick(clickedLink)
                }
            )
        }

        ArticleDetailComponent.ArticleDetailComponentType.QUOTE -> {
            // Quotes carry their own 16.dp spacer. When the default spacer is also added this
            // gives 32.dp below a quote, and in TEXT_STREAM resolver type only this one remains.
            QuoteViewComponent(
                component as QuoteComponent,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        ArticleDetailComponent.ArticleDetailComponentType.TEXT_STREAM -> {
            val textStreamComponent = component as TextStreamComponent
            val textStream = textStreamComponent.stream
            // The stream must be non-null and published, and it must also be enabled for where it
            // appears. For example, a published stream with showOnHomepage false and
            // showInArticleOrSection true is hidden in the main news but shown elsewhere.
            val shouldShowStream =
                textStream != null && (
                        if (isInMainNews) textStream.showOnHomepage
                        else textStream.showInArticleOrSection
                        ) && textStream.published

            if (shouldShowStream) {
                // The let only narrows textStream to non-null for the view, because
                // shouldShowStream already made sure it is not null.
                textStream?.let {
                    // Keyed on the component, so messages are requested once when the stream
                    // enters composition and again only when a different component arrives. The
                    // request is cancelled if the stream leaves composition.
                    LaunchedEffect(textStreamComponent) {
                        stateComponentInteractionListener.getTextStreamMessages(textStreamComponent)
                    }
                    TextStreamView(
                        modifier = Modifier.padding(horizontal = horizontalPadding),
                        textStreamComponent = textStreamComponent,
                        textStream = it,
                        standardNavigator = standardNavigator,
                        stateComponentInteractionListener = stateComponentInteractionListener,
                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener
                    )
                }
            } else {
                // A hidden stream takes no vertical space because its trailing spacer is
                // suppressed as well.
                hideDefaultSpacer = true
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.TWITTER -> {
            val twitterComponent = component as TwitterComponent
            // The url is both the analytics id and the key for the stored web view state. Without
            // a url nothing is drawn, but the default spacer is still added.
            twitterComponent.url?.let {
                // A VIEW event for the embedded post. Its list position follows the same
                // ARTICLE_DETAIL-is-0 rule as the other branches.
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = twitterComponent.url,
                            type = ItemContentType.EMBEDDED_CONTENT_TWITTER,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )

                // The web view state is read and written under the same url key, so whatever the
                // view stores through setWebViewState is what the next composition reads back.
                TwitterViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    twitterComponent = twitterComponent,
                    webViewState = stateComponentInteractionListener.getWebViewState(it),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(it, webView)
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.SPOTIFY -> {
            val spotifyComponent = component as SpotifyComponent
            // The state key combines the url with the component's size, so the same url embedded
            // at different sizes keeps separate web view states. The analytics id is the url
            // alone.
            spotifyComponent.url?.let {
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = spotifyComponent.url,
                            type = ItemContentType.EMBEDDED_CONTENT_SPOTIFY,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )

                SpotifyViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    spotifyComponent = spotifyComponent,
                    webViewState = stateComponentInteractionListener.getWebViewState(it + spotifyComponent.size),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(
                            it + spotifyComponent.size,
                            webView
                        )
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.INSTAGRAM -> {
            val instagramComponent = component as InstagramComponent

            instagramComponent.url?.let {
                // Built in the same way as the Twitter event, with the Instagram content type.
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = instagramComponent.url,
                            type = ItemContentType.EMBEDDED_CONTENT_INSTAGRAM,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )

                // The view receives its stored state through the view parameter, keyed by the url
                // alone.
                InstagramViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    instagramComponent = instagramComponent,
                    view = stateComponentInteractionListener.getWebViewState(it),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(it, webView)
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.BLUESKY -> {
            val blueskyComponent = component as BlueskyComponent
            // Bluesky gets no view analytics, only web view state keyed by its url. Its setter
            // callback is named onChangeWebViewState.
            blueskyComponent.url?.let {
                BlueskyViewComponent(
                    blueskyComponent,
                    webViewState = stateComponentInteractionListener.getWebViewState(it),
                    onChangeWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(it, webView)
                    },
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.YOUTUBE -> {
            val youTubeComponent = component as YouTubeComponent
            // The YouTube id, not a url, serves as both the analytics id and the web view state
            // key. Without an id nothing is drawn.
            youTubeComponent.youTubeId?.let {
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = youTubeComponent.youTubeId,
                            type = ItemContentType.EMBEDDED_CONTENT_YOUTUBE,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )
                YouTubeViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    youTubeComponent = youTubeComponent,
                    view = stateComponentInteractionListener.getWebViewState(it),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(it, webView)
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.FACEBOOK -> {
            val facebookComponent = component as FacebookComponent
            // Follows the same pattern as Twitter: the url is the analytics id and the state key,
            // and a null url draws nothing.
            facebookComponent.url?.let {
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = facebookComponent.url,
                            type = ItemContentType.EMBEDDED_CONTENT_FACEBOOK,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )
                FacebookViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    facebookComponent = facebookComponent,
                    webViewState = stateComponentInteractionListener.getWebViewState(it),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(it, webView)
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.SOUNDCLOUD -> {
            val soundCloudComponent = component as SoundCloudComponent
            // The state key combines the url with the theme, so one track shown in two themes
            // keeps two separate states.
            soundCloudComponent.url?.let {
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = soundCloudComponent.url,
                            type = ItemContentType.EMBEDDED_CONTENT_SOUNDCLOUD,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )
                SoundCloudViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    soundCloudComponent = soundCloudComponent,
                    view = stateComponentInteractionListener.getWebViewState(it + soundCloudComponent.theme),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(
                            it + soundCloudComponent.theme,
                            webView
                        )
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.FLOURISH -> {
            val flourishComponentSrc = component as FlourishComponent
            // Besides view analytics and web view state, Flourish also receives a list position, a
            // link-click analytics callback and the navigator for links inside the embed.
            flourishComponentSrc.url?.let {
                val analyticsData = ItemInteractionEvent(
                    ItemMetadata(
                        false,
                        ContentMetadata(
                            id = flourishComponentSrc.url,
                            type = ItemContentType.EMBEDDED_CONTENT_FLOURISH,
                            position = mainListIndex
                        )
                    ),
                    ListMetadata(position = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex),
                    ItemInteractionType.VIEW
                )
                FlourishViewComponent(
                    modifier = Modifier
                        .detectAnalyticsOnItemViewed(analyticsData) {
                            componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                        }
                        .padding(horizontal = horizontalPadding),
                    flourishComponent = flourishComponentSrc,
                    listPosition = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex,
                    analyticsOnLinkClick = { itemInteractionEvent ->
                        componentAnalyticsInteractionListener.analyticsOnItemClick(itemInteractionEvent)
                    },
                    webViewState = stateComponentInteractionListener.getWebViewState(it),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(it, webView)
                    },
                    standardNavigator = standardNavigator
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.ENET -> {
            val enetComponent = component as EnetComponent

            // Enet sends no view analytics here. Its state key combines the url with the component
            // id, so two Enet embeds sharing a url stay apart.
            enetComponent.url?.let {
                EnetViewComponent(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    enetComponent = enetComponent,
                    listPosition = if (type == FeedComponentsResolverType.ARTICLE_DETAIL) 0 else mainListIndex,
                    webViewState = stateComponentInteractionListener.getWebViewState(
                        it + enetComponent.id
                    ),
                    setWebViewState = { webView ->
                        stateComponentInteractionListener.setWebViewState(
                            it + enetComponent.id,
                            webView
                        )
                    }
                )
            }
        }

        ArticleDetailComponent.ArticleDetailComponentType.GALLERY -> {
            val galleryComponent = component as GalleryComponent
            // Every gallery callback goes straight to the state listener, and this branch adds no
            // analytics. Play-from-start is again forwarded only when timeshiftStartTime is
            // present.
            GalleryViewComponent(
                gallery = galleryComponent,
                onVideoClick = {
                    stateComponentInteractionListener.onVideoClick(it)
                },
                onPhotoClick = {
                    stateComponentInteractionListener.onPhotoClick(it)
                },
                modifier = Modifier.padding(horizontal = horizontalPadding),
                onPlayAudioClick = {
                    stateComponentInteractionListener.onPlayAudioOnlyClick(it)
                },
                onPlayFromStartClick = { video: VideoDefinition ->
                    video.timeshiftStartTime?.let {
                        stateComponentInteractionListener.onPlayFromStartClick(
                            video,
                            it
                        )
                    }
                },
                onClosedGalleryClick = {
                    stateComponentInteractionListener.onClosedGalleryClick(it)
                }
            )
        }

        ArticleDetailComponent.ArticleDetailComponentType.CONTENT_MULTILINK -> {
            val contentMultiLinkComponent = component as ContentMultiLink
            // The multilink gets both analytics callbacks and mainListIndex and builds its own
            // view and click events. Clicks go to the navigator.
            ContentMultilinkViewComponent(
                multilink = contentMultiLinkComponent,
                modifier = Modifier.padding(horizontal = horizontalPadding),
                onClick = {
                    standardNavigator.onContentMultilinkClick(it)
                },
                analyticsOnItemViewed = {
                    componentAnalyticsInteractionListener.analyticsOnItemViewed(it)
                },
                analyticsOnItemClick = {
                    componentAnalyticsInteractionListener.analyticsOnItemClick(it)
                },
                mainListIndex = mainListIndex
            )
        }

        ArticleDetailComponent.ArticleDetailComponentType.ATTACHMENT -> {
            val attachmentComponent = component as AttachmentComponent
            // Drawn only when attachments is not null. Otherwise nothing appears, but the default
            // spacer is still added.
            if (attachmentComponent.attachments != null) {
                AttachmentViewComponent(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    attachmentComponent = attachmentComponent
                )
            }
        }

        else -> {
            // Catches a null component and any type without a branch, and draws nothing for them,
            // not even the spacer.
            hideDefaultSpacer = true
        }
    }
    // TEXT_STREAM resolver type never gets the default spacer, so the only gap left in that mode
    // is the quote's own spacer.
    if (type != FeedComponentsResolverType.TEXT_STREAM && !hideDefaultSpacer)
        Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun resolvePaddingValues(type: FeedComponentsResolverType): PaddingValues {
    val horizontalPadding = resolveHorizontalPadding(type)
    val verticalPadding = resolveVerticalPadding(type)
    return PaddingValues()
}

/**
 * The when has no else branch, so adding a value to FeedComponentsResolverType will not compile
 * until it gets a padding here.
 */
@Composable
private fun resolveHorizontalPadding(type: FeedComponentsResolverType) =
    when (type) {
        // Article detail takes its inset from the current window size class through CtTheme, so
        // the inset can change when the window size changes.
        FeedComponentsResolverType.ARTICLE_DETAIL -> CtTheme.windowSize.horizontalPaddingArticleDetail
        // Text streams and columns draw edge to edge with no inset, so any inset must come from
        // the parent that hosts them.
        FeedComponentsResolverType.TEXT_STREAM,
        FeedComponentsResolverType.COLUMN -> 0.dp

        // Nested content uses the app's standard horizontal padding for the current window size.
        FeedComponentsResolverType.NESTED_CONTENT -> CtTheme.windowSize.standardHorizontalPadding
    }


@Composable
private fun resolveVerticalPadding(type: FeedComponentsResolverType) =
    when (type) {
        FeedComponentsResolverType.ARTICLE_DETAIL -> CtTheme.windowSize.verticalComponentPaddingArticleDetail

        FeedComponentsResolverType.COLUMN -> 0.dp
        FeedComponentsResolverType.TEXT_STREAM -> CtTheme.windowSize.verticalComponentPaddingArticleDetail

        FeedComponentsResolverType.NESTED_CONTENT -> CtTheme.windowSize.verticalComponentPaddingArticleDetail
    }
