/*
 * Renders the super opener block for tablets in portrait and landscape layouts, with everything
 * derived from one SuperOpenerComponent plus the list of favorite article ids. Portrait stacks a
 * fixed-height cropped image with a gradient and a clickable headline overlay, then appends the
 * optional video, text stream and related articles below it. Landscape uses a SubcomposeLayout
 * that measures the content row twice, first loosely to learn its natural height and then forced
 * to the larger of that height and the image height. The background and the overlaid row therefore
 * share one height, and the image source caption is placed under them. Callbacks split by kind:
 * StandardNavigator handles navigation, StateComponentInteractionListener handles video, audio and
 * long-press actions, and ComponentAnalyticsInteractionListener receives analytics events.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.ArticleSimple
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerBottomSafetyGradientTablet
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerInformation
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerTextStream
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerVideo
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Portrait tablet layout: a hero image with headline overlay, followed by whichever optional
 * sections the component carries, in the fixed order video, text stream, related articles.
 */
@Composable
fun SuperOpenerTabletPortrait(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    stateComponentInteractionListener: StateComponentInteractionListener,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
) {
    // Sections are appended top to bottom, and each optional section is simply skipped when its
    // field is null, so the column shrinks rather than leaving gaps.
    Column(
        modifier = modifier.fillMaxWidth().background(
            color = CtTheme.colors.surface,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Children stack in declaration order: the image at the bottom, then the gradient, the
        // headline column and the source caption drawn on top.
        Box(Modifier) {
            // The image is pinned to 450dp and cropped from the 16:9 source to fill the full
            // width, whatever the screen width.
            ImageWithPlaceholder(
                Modifier.fillMaxWidth().height(450.dp).align(Alignment.TopCenter),
                imageData = superOpenerComponent.image.prefferedSrc_16_9,
                contentDescription = "",
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )

            // Same 450dp height as the image and aligned to the bottom, so the gradient spans the
            // whole image area under the headline.
            SuperOpenerBottomSafetyGradientTablet(Modifier.align(Alignment.BottomCenter).height(450.dp))

            // The click target is the whole headline column, prefix included, and leads to the
            // same onSuperOpenerClick destination as the button callback passed to
            // SuperOpenerInformation. BottomStart alignment anchors the text to the lower edge of
            // the image.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 4.dp).align(Alignment.BottomStart).clickable(role = Role.Button) {
                    standardNavigator.onSuperOpenerClick(superOpenerComponent)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The prefix and its 12dp spacer appear only when both the article and its
                // coloredPrefix are non-null, so there is no stray gap otherwise.
                superOpenerComponent.article?.coloredPrefix?.let { prefix ->
                    ColoredPrefixComponent(prefixData = prefix, size = ColoredPrefixSize.SIZE_32)
                    Spacer(Modifier.height(12.dp))
                }
                SuperOpenerInformation(
                    onButtonClick = { standardNavigator.onSuperOpenerClick(it) },
                    superOpenerComponent = superOpenerComponent,
                    mainTextStyle = CtTheme.typography.sectionHeader28,
                    secondaryTextStyleForNoColor = CtTheme.typography.body16regular,
                    secondaryTextStyleForColor = CtTheme.typography.body16regular,
                )
            }
            // The caption is drawn last in the Box at BottomEnd, so it sits over the image's lower
            // right corner. It is limited to one line and is absent when sourcesFormatted is null.
            superOpenerComponent.image.sourcesFormatted?.let { sources ->
                Text(
                    modifier = Modifier.padding(horizontal = 24.dp).padding(vertical = 8.dp).align(Alignment.BottomEnd),
                    text = stringResource(R.string.article_detail_source, sources),
                    color = CtTheme.colors.onOverlayDisabled,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = CtTheme.typography.caption12,
                )
            }
        }
        // The video section is rendered only when the component has a video, with 24dp side insets
        // matching the headline column.
        superOpenerComponent.video?.let { video ->
            SuperOpenerVideo(
                onVideoClick = { videoDefinition ->
                    stateComponentInteractionListener.onVideoClick(videoDefinition)
                },
                video = video,
                title = superOpenerComponent.videoTitle,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp),
                onPlayAudioClick = { stateComponentInteractionListener.onPlayAudioOnlyClick(it) },
                onPlayFromStartClick = { video ->
                    video.timeshiftStartTime?.let {
                        // Play-from-start fires only when the video has a timeshiftStartTime,
                        // which is passed on as a Long; without one the click does nothing.
                        stateComponentInteractionListener.onPlayFromStartClick(video, it.toLong())
                    }
                },
            )
        }
        // Portrait tests only that textStream is non-null, while landscape tests
        // textStream.stream. The 560dp height cap keeps a long stream from growing the page
        // without bound.
        if (superOpenerComponent.textStream != null) {
            SuperOpenerTextStream(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp).heightIn(max = 560.dp),
                superOpenerComponent = superOpenerComponent,
                stateComponentInteractionListener = stateComponentInteractionListener,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                standardNavigator = standardNavigator,
            )
        }
        // Related articles are delegated to SuperOpenerTabletPortraitRelatedArticles with
        // navigation, analytics and long-press wired through callbacks.
        superOpenerComponent.relatedArticles?.let { relatedArticles ->
            SuperOpenerTabletPortraitRelatedArticles(
                onArticleClick = {
                    standardNavigator.onArticleNavigate(it)
                },
                articles = relatedArticles,
                title = superOpenerComponent.relatedArticlesTitle,
                analyticsOnItemClick = { componentAnalyticsInteractionListener.analyticsOnItemClick(it) },
                showAuthors = superOpenerComponent.showAuthors,
                showDatePublished = superOpenerComponent.showDatePublished,
                onLongPress = { stateComponentInteractionListener.onArticleLongPress(it) },
                favoriteArticlesIds = favoriteArticlesIds,
            )
        }
        // Fixed bottom gap after the last present section.
        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Landscape tablet layout where the content row is overlaid on the background image, and both are
 * sized to a shared height computed during measurement.
 */
@Composable
fun SuperOpenerTabletLandscape(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
) {
    // LARGE selects a 3:2 image, and any other size uses 16:9. The same ratio drives both the
    // expected image height here and the image modifier in OpenerBackground.
    val isLandscapeLarge = superOpenerComponent.superOpenerTabletLandscapeSize == SuperOpenerComponent.SuperOpenerTabletLandscapeSize.LARGE
    val aspectRatio = if (isLandscapeLarge) 1.5f else 16f / 9f
    SubcomposeLayout(
        modifier = modifier.fillMaxWidth()
            .padding(bottom = 34.dp)
            .background(CtTheme.colors.surface),
    ) { constraints ->
        val targetWidth = constraints.maxWidth
        // The division is done in Float and then truncated. Example: a 1600px width gives 1066px
        // for LARGE (1600 / 1.5 = 1066.67) and 900px otherwise (1600 / 1.778).
        val targetHeight = (targetWidth / aspectRatio).toInt()

        // Each subcompose call uses a distinct slot key, because a slot can be composed only once
        // per measure pass. The caption is measured at exactly the full width.
        val sourcePlaceables = subcompose("source") {
            superOpenerComponent.image.sourcesFormatted?.let { sources ->
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        text = stringResource(R.string.article_detail_source, sources),
                        color = CtTheme.colors.onOverlayDisabled,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = CtTheme.typography.caption12,
                    )
                }
            }
        }.map { it.measure(constraints.copy(minWidth = targetWidth, maxWidth = targetWidth, minHeight = 0)) }
        // With no sourcesFormatted the slot emits nothing, the list is empty and sourceHeight
        // falls back to 0, so no space is reserved under the image.
        val sourceHeight = sourcePlaceables.maxOfOrNull { it.height } ?: 0

        // Measure the content unconstrained first to find its natural height.
        val contentPlaceables = subcompose("content_loose") {
            // These placeables are measured only to read their height and are never placed. With
            // forcedHeightPx null the row wraps its content.
            OpenerContentRow(
                superOpenerComponent = superOpenerComponent,
                favoriteArticlesIds = favoriteArticlesIds,
                standardNavigator = standardNavigator,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                stateComponentInteractionListener = stateComponentInteractionListener,
                forcedHeightPx = null,
            )
        }.map { it.measure(constraints.copy(minHeight = 0, maxHeight = Int.MAX_VALUE)) }
        // Height of the loose content, or 0 if nothing was emitted.
        val contentHeight = contentPlaceables.maxOfOrNull { it.height } ?: 0

        // The shared height is whichever is taller. Example: an image of 900px and content of
        // 1100px give 1100px, so the content is never clipped and the background never ends short
        // of the text.
        val scrimHeight = maxOf(targetHeight, contentHeight)

        // The background may be at most scrimHeight tall. Its aspect-ratio image normally resolves
        // to about targetHeight.
        val imagePlaceables = subcompose("background") {
            OpenerBackground(
                superOpenerComponent = superOpenerComponent,
                isLarge = isLandscapeLarge,
                aspectRatio = aspectRatio,
            )
        }.map { it.measure(constraints.copy(minHeight = 0, maxHeight = scrimHeight)) }

        // The content actually placed is forced to the common height of image and content.
        val compactOpenerPlaceables = subcompose("content_tight") {
            // Passing scrimHeight makes the row's fillMaxHeight columns bounded, so their
            // Arrangement.Bottom can push content to the lower edge. The exact min and max
            // constraints enforce the same height from outside.
            OpenerContentRow(
                superOpenerComponent = superOpenerComponent,
                favoriteArticlesIds = favoriteArticlesIds,
                standardNavigator = standardNavigator,
                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                stateComponentInteractionListener = stateComponentInteractionListener,
                forcedHeightPx = scrimHeight,
            )
        }.map { it.measure(constraints.copy(minHeight = scrimHeight, maxHeight = scrimHeight)) }

        // The total height adds the caption strip below the shared area. Example: 1100px plus a
        // 40px caption gives 1140px.
        layout(targetWidth, scrimHeight + sourceHeight) {
            // The background and the content both start at the origin. The content is placed
            // second, so it draws over the image.
            imagePlaceables.forEach { it.place(0, 0) }

            compactOpenerPlaceables.forEach { it.place(0, 0) }

            // The caption sits directly under the image and content area, not over the image as it
            // does in portrait.
            sourcePlaceables.forEach { it.place(0, scrimHeight) }
        }
    }
}

/**
 * Landscape background: the image in the chosen aspect ratio with a bottom-aligned gradient.
 */
@Composable
private fun OpenerBackground(
    superOpenerComponent: SuperOpenerComponent,
    isLarge: Boolean,
    aspectRatio: Float,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        ImageWithPlaceholder(
            Modifier.fillMaxWidth().aspectRatio(aspectRatio),
            imageData = if (isLarge) {
                // The 3:2 source is used for LARGE to match the 1.5 ratio, and the 16:9 source
                // otherwise, so cropping stays minimal.
                superOpenerComponent.image.prefferedSrc_3_2
            } else {
                superOpenerComponent.image.prefferedSrc_16_9
            },
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
        // With the TRANSPARENT theme the gradient covers the full image area at the same ratio.
        // Every other theme gets only a 160dp band at the bottom.
        SuperOpenerBottomSafetyGradientTablet(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().then(
                if (superOpenerComponent.theme == SuperOpenerComponent.SuperOpenerTheme.TRANSPARENT) {
                    Modifier.aspectRatio(aspectRatio)
                } else {
                    Modifier.height(160.dp)
                }
            )
        )
    }
}

/**
 * Two-column content row used both for the loose measurement (forcedHeightPx null) and for the
 * placed, height-forced layout.
 */
@Composable
private fun OpenerContentRow(
    superOpenerComponent: SuperOpenerComponent,
    favoriteArticlesIds: List<String>,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
    forcedHeightPx: Int?,
) {
    val density = LocalDensity.current
    // The pixel height from the layout pass is converted to dp with the current density, because
    // the height modifier takes Dp. A null value adds no constraint, so the row wraps its content.
    val heightModifier = if (forcedHeightPx != null) {
        Modifier.height(with(density) { forcedHeightPx.toDp() })
    } else {
        Modifier
    }
    // The weights 0.45, 0.2 and 0.35 split the full width. Example: 1600px gives 720px for the
    // headline column, a 320px gap and 560px for the media column.
    Row(
        modifier = Modifier.fillMaxWidth().then(heightModifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Contents are bottom-arranged within the forced height. The leading 48dp spacer keeps a
        // minimum top gap when the content is tall enough to reach the top.
        Column(
            modifier = Modifier.weight(0.45f).fillMaxHeight().padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(48.dp))
            Column(
                modifier = Modifier.fillMaxWidth().clickable(role = Role.Button) {
                    standardNavigator.onSuperOpenerClick(superOpenerComponent)
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The prefix and its spacer appear only when both the article and its prefix
                // exist.
                superOpenerComponent.article?.coloredPrefix?.let { prefix ->
                    ColoredPrefixComponent(
                        prefixData = prefix,
                        size = ColoredPrefixSize.SIZE_32
                    )
                    Spacer(Modifier.height(12.dp))
                }
                SuperOpenerInformation(
                    onButtonClick = {
                        standardNavigator.onSuperOpenerClick(
                            it
                        )
                    },
                    superOpenerComponent = superOpenerComponent,
                    mainTextStyle = CtTheme.typography.sectionHeader28,
                    secondaryTextStyleForNoColor = CtTheme.typography.body16regular,
                    secondaryTextStyleForColor = CtTheme.typography.body16regular,
                )
            }
            // The related articles panel appears only when the list is non-null, on an 80% black
            // rounded background over the image.
            superOpenerComponent.relatedArticles?.let { articles ->
                Spacer(Modifier.height(12.dp))
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(4.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The title header is a 48dp row and is shown only when relatedArticlesTitle
                    // is non-null.
                    superOpenerComponent.relatedArticlesTitle?.let { title ->
                        Box(
                            modifier = Modifier.height(48.dp).padding(horizontal = 16.dp),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            Text(
                                text = title,
                                color = CtTheme.colors.onOverlay,
                                style = CtTheme.typography.label16large,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).padding(horizontal = 16.dp),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                    ) {
                        // The index serves as the analytics position and as the long-press
                        // contentPosition. The long-press listPosition is always 0.
                        articles.forEachIndexed { index, article ->
                            ArticleSimple(
                                modifier = Modifier,
                                article = article,
                                showAuthors = superOpenerComponent.showAuthors,
                                showDates = superOpenerComponent.showDatePublished,
                                onArticleClick = {
                                    article.id?.let {
                                        // The analytics event is sent before navigation, and both
                                        // happen only when article.id is non-null; otherwise the
                                        // click is ignored. The list metadata carries the panel
                                        // title.
                                        componentAnalyticsInteractionListener.analyticsOnItemClick(
                                            article.toItemInteractionEvent(
                                                position = index, interactionType = ItemInteractionType.CLICK,
                                                listMetadata = ListMetadata(
                                                    title = superOpenerComponent.relatedArticlesTitle,
                                                )
                                            )
                                        )
                                        standardNavigator.onArticleNavigate(it)
                                    }
                                },
                                onLongPress = {
                                    stateComponentInteractionListener.onArticleLongPress(
                                        ArticleToShare(
                                            articleItem = it,
                                            contentPosition = index,
                                            listPosition = 0
                                        )
                                    )
                                },
                                isFavorite = article.id.toString() in favoriteArticlesIds,
                                false,
                            )
                        }
                    }
                }
            }
        }
        // The weighted spacer forms the empty middle band between the headline and media columns.
        Spacer(Modifier.weight(0.2f))
        // The extra 24dp top padding keeps media off the top edge. The inner column fills the
        // forced height so it can stack media from the bottom.
        Column(
            modifier = Modifier.weight(0.35f).fillMaxHeight().padding(horizontal = 24.dp).padding(top = 24.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                // This checks the stream payload itself, not just textStream, so a textStream
                // without a stream counts as absent here.
                val hasTextStream = superOpenerComponent.textStream?.stream != null
                val hasVideo = superOpenerComponent.video != null
                // When the video and the stream are not both present, a weighted spacer takes all
                // free space and pushes the single item (or nothing) to the bottom. When both are
                // present, the stream's own weight absorbs the space instead.
                if (!(hasTextStream && hasVideo)) {
                    Spacer(modifier = Modifier.fillMaxWidth().weight(1F))
                }

                superOpenerComponent.video?.let {
                    // roundedCorners is off and a rounded 80% black background is supplied by the
                    // modifier, matching the related articles panel.
                    SuperOpenerVideo(
                        onVideoClick = { video ->
                            stateComponentInteractionListener.onVideoClick(
                                video
                            )
                        },
                        video = it,
                        title = superOpenerComponent.videoTitle,
                        modifier = Modifier.fillMaxWidth().background(
                            Color.Black.copy(alpha = 0.8f),
                            RoundedCornerShape(4.dp)
                        ),
                        onPlayAudioClick = { video ->
                            stateComponentInteractionListener.onPlayAudioOnlyClick(
                                video
                            )
                        },
                        onPlayFromStartClick = { video: VideoDefinition ->
                            video.timeshiftStartTime?.let {
                                // Play-from-start requires a timeshiftStartTime. Without one the
                                // click is a no-op.
                                stateComponentInteractionListener.onPlayFromStartClick(
                                    video,
                                    it.toLong()
                                )
                            }
                        },
                        roundedCorners = false,
                    )
                    // A 12dp gap is added only when a text stream follows the video.
                    if (hasTextStream) Spacer(Modifier.height(12.dp))
                }
                if (hasTextStream) {
                    // With a video above it, weight(1F, fill = false) lets the stream take at most
                    // the remaining height without being stretched to fill it. Without a video it
                    // keeps its natural height and the spacer pushes it down.
                    SuperOpenerTextStream(
                        modifier = Modifier.fillMaxWidth().then(
                            if (hasVideo) Modifier.weight(1F, fill = false) else Modifier
                        ),
                        superOpenerComponent = superOpenerComponent,
                        backgroundColor = Color.Black.copy(alpha = 0.8f),
                        stateComponentInteractionListener = stateComponentInteractionListener,
                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                        standardNavigator = standardNavigator,
                    )
                }
            }
        }
    }
}
