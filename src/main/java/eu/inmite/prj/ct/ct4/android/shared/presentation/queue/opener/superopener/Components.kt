/*
 * Compose building blocks for a super-opener area: a live text-stream card, a titled video, a
 * related-article list, a single text-stream message, bottom safety gradients and a
 * title/lead/button block styled by theme. None of them keeps its own state. Data comes in as
 * domain models and CtTheme values, and user actions leave through lambdas or the shared
 * interaction listeners and the navigator passed in. The text-stream card is the only piece that
 * starts work as a side effect, through LaunchedEffect. SuperOpenerInformation and its private
 * helper are ColumnScope extensions, so they add their children straight into the caller's Column.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getShortFullDate
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getTimeString
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent.SuperOpenerTheme
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent.SuperOpenerTheme.BLUE
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SuperOpenerComponent.SuperOpenerTheme.GOLD
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.breakingHorizontalGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.brandHorizontalGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.superOpenerSafetyGradientBottom
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonColors
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.ArticleSimple
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentsResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.TextStreamView
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.VideoViewComponent
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeForceType
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeOverride
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.redBase

/**
 * Draws a text stream as a card: an optional title row with a coloured dot and a divider, then the
 * stream's messages through TextStreamView. The card is clipped to a 4dp rounded shape, with an
 * optional border and a background colour.
 */
@Composable
fun SuperOpenerTextStream(
    modifier: Modifier = Modifier,
    superOpenerComponent: SuperOpenerComponent,
    backgroundColor: Color = CtTheme.colors.bg,
    stateComponentInteractionListener: StateComponentInteractionListener,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    standardNavigator: StandardNavigator,
    showBorder: Boolean = false
) {
    // Requires a non-null textStream; `!!` throws NullPointerException for a component without
    // one, so callers must pick this composable only for such components.
    val textStream = superOpenerComponent.textStream!!
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .then(
                if (showBorder) {
                    // The border uses the same 4dp rounded shape as the clip before it, so its
                    // outline follows the clipped corners, and the background that follows is
                    // clipped as well.
                    Modifier.border(
                        width = 1.dp, color = CtTheme.colors.onBgLight,
                        shape = RoundedCornerShape(4.dp)
                    )
                } else Modifier
            )
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the stream object is null, the Column is composed empty: no title, no message
        // request and no TextStreamView.
        textStream.stream?.let {
            // The title row and the divider under it appear together, and only when the stream has
            // a title.
            it.title?.let { title ->
                TextWithDot(
                    modifier = Modifier
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    text = title,
                    dotColor = CtTheme.colors.success
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    color = CtTheme.colors.onBgLight
                )
            }

            // Keyed on textStream, this runs getTextStreamMessages once when first composed and
            // again only when a textStream that is not equal is passed. It is cancelled when this
            // part leaves composition. Because it sits inside the `let`, it never runs for a null
            // stream.
            LaunchedEffect(textStream) {
                stateComponentInteractionListener.getTextStreamMessages(textStream)
            }

            // Receives both the outer textStream and its non-null stream object `it`, plus the
            // same listeners and navigator this card was given.
            TextStreamView(
                Modifier,
                textStream,
                it,
                false,
                true,
                Color.Transparent,
                standardNavigator,
                stateComponentInteractionListener,
                componentAnalyticsInteractionListener
            )
        }
    }
}

/**
 * One-line label led by an 8dp filled circle, an 8dp gap and then the text. Centring the row
 * vertically lines the dot up with the middle of the text, and callers in this file give the row a
 * fixed 48dp height.
 */
@Composable
fun TextWithDot(modifier: Modifier = Modifier, text: String, dotColor: Color) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip comes before the background so the fill is drawn as a circle rather than a
        // square.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(shape = CircleShape)
                .background(color = dotColor)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            modifier = Modifier,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.label16large
        )
    }
}

/**
 * A video component, optionally headed by a 48dp title row with a red dot. A null title leaves
 * only the video. The click callbacks go through to VideoViewComponent unchanged, and the two
 * optional ones stay null unless the caller supplies them.
 */
@Composable
fun SuperOpenerVideo(
    onVideoClick: (VideoDefinition) -> Unit,
    video: VideoComponent,
    title: String?,
    modifier: Modifier = Modifier,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
    roundedCorners: Boolean = true,
    applyPaddingToTitle: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            TextWithDot(
                modifier = Modifier
                    .height(48.dp)
                    .then(
                        if (applyPaddingToTitle) {
                            // Horizontal title padding is opt-in, so callers whose container
                            // already pads its content can leave the title flush with the video.
                            Modifier.padding(horizontal = 16.dp)
                        } else {
                            Modifier
                        }
                    ),
                text = title,
                dotColor = redBase
            )
        }
        VideoViewComponent(
            modifier = if (roundedCorners) {
                Modifier.clip(RoundedCornerShape(4.dp))
            } else {
                Modifier
            },
            onVideoClick = onVideoClick,
            component = video,
            onPlayFromStartClick = onPlayFromStartClick,
            onPlayAudioClick = onPlayAudioClick
        )
    }
}

/**
 * Vertical list of related articles with an optional 48dp heading. The whole column is padded 16dp
 * on each side, items are spaced 24dp apart and a 16dp spacer closes the list. Clicks report an
 * analytics event and then navigate, long presses hand out an ArticleToShare, and each item is
 * marked favourite when its id, as a string, appears in favoriteArticlesIds.
 */
@Composable
fun SuperOpenerRelatedArticles(
    modifier: Modifier = Modifier,
    onArticleClick: (String) -> Unit,
    articles: List<ArticleItem>,
    title: String?,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    showAuthors: Boolean,
    showDatePublished: Boolean,
    onLongPress: (ArticleToShare) -> Unit,
    favoriteArticlesIds: List<String>
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is vertically centred in a fixed 48dp box so its height matches the
        // TextWithDot rows used elsewhere in this file.
        title?.let { title ->
            Box(
                modifier = Modifier.height(48.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = title,
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.label16large
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The zero-based index is both the analytics position and the share position. For
            // favourites, the id is compared via toString(), so a null id is looked up as the text
            // "null".
            articles.forEachIndexed { index, articleItem ->
                ArticleSimple(
                    Modifier.fillMaxWidth(),
                    articleItem,
                    showAuthors,
                    showDatePublished,
                    {
                        // Copying the id into a local val lets the null check smart-cast it.
                        // Articles without an id ignore clicks completely: no analytics event and
                        // no navigation.
                        val articleId = articleItem.id
                        if (articleId != null) {
                            // Analytics fires before navigation. The list metadata always uses
                            // position 0 with the heading as title, so the third item, for
                            // example, reports item position 2 in list position 0.
                            analyticsOnItemClick(
                                articleItem.toItemInteractionEvent(
                                    position = index,
                                    interactionType = ItemInteractionType.CLICK,
                                    listMetadata = ListMetadata(title = title, position = 0)
                                )
                            )

                            // The id is passed to the click callback as its string form.
                            onArticleClick(articleId.toString())
                        }
                    },
                    {
                        // Wraps the value ArticleSimple hands to its long-press lambda with the
                        // item index and a fixed 0.
                        onLongPress(ArticleToShare(it, index, 0))
                    },
                    articleItem.id.toString() in favoriteArticlesIds,
                    false
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Renders one text-stream message under a forced dark colour mode. It shows an optional "pinned"
 * header, the short text in CUSTOM mode, and a row with the time (TIMESTAMP mode) and icons. Below
 * that it resolves each embedded feed component, then adds a 12dp bottom gap. Outer padding
 * depends on window size and on whether the message sits inside a card.
 */
@Composable
fun SuperOpenerTextStreamMessageComponent(
    mode: TextStream.StreamMode,
    message: TextStreamMessage,
    insideComponent: Boolean = true,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    standardNavigator: StandardNavigator,
    stateComponentInteractionListener: StateComponentInteractionListener
) {
    // Base modifier: standalone on an Expanded window, both sides get the flash-news padding P.
    // Every case then fills the width and adds 12dp at the top and 8dp at the start. Because
    // Compose padding stacks, Expanded standalone ends up with start P+8dp and end P.
    val modifier = when {
        CtTheme.windowSize == WindowSize.Expanded && !insideComponent -> {
            Modifier.padding(
                start = CtTheme.windowSize.horizontalMessagePaddingFlashNews,
                end = CtTheme.windowSize.horizontalMessagePaddingFlashNews
            )
        }
        else -> Modifier
    }.fillMaxWidth()
        .padding(top = 12.dp)
        .padding(start = 8.dp)

    // A second padding layer on top of the base one. Standalone on Medium: start 8dp+P+8dp =
    // P+16dp, end P. Standalone on any other non-Expanded size: start 16dp, end P. Inside a
    // component, whatever the window size: start 16dp, end 16dp. Expanded standalone adds nothing
    // more.
    Column(
        modifier = when {
            CtTheme.windowSize != WindowSize.Expanded && !insideComponent -> {
                modifier.padding(
                    start = if (CtTheme.windowSize == WindowSize.Medium) {
                        CtTheme.windowSize.horizontalMessagePaddingFlashNews + 8.dp
                    } else {
                        8.dp
                    },
                    end = CtTheme.windowSize.horizontalMessagePaddingFlashNews
                )
            }
            insideComponent -> {
                modifier.padding(start = 8.dp, end = 16.dp)
            }
            else -> modifier
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Everything in the message, including nested feed components, is composed inside
        // ColorModeOverride with ColorModeForceType.DARK. The outer padding above is worked out
        // before that override applies.
        ColorModeOverride(ColorModeForceType.DARK) {
            // pinned is a nullable Boolean, so both null and false count as not pinned. A pinned
            // message gets a tinted pin icon and label, then an 8dp gap.
            if (message.pinned == true) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_pinned_small),
                            modifier = Modifier,
                            colorFilter = ColorFilter.tint(color = CtTheme.colors.onBgSecondary),
                            contentDescription = ""
                        )
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp),
                            text = stringResource(R.string.text_stream_message_pinned),
                            color = CtTheme.colors.onBgSecondary,
                            style = CtTheme.typography.body14regular
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }

            // Only CUSTOM mode shows the short text. A null shortText still produces an empty line
            // plus the 8dp spacer. Other modes add nothing here.
            when (mode) {
                TextStream.StreamMode.CUSTOM -> {
                    Text(
                        text = message.shortText ?: "",
                        modifier = Modifier,
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.body14regular
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                else -> {}
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only TIMESTAMP mode shows a time. Pinned messages format customDate with
                    // getShortFullDate, all others with getTimeString.
                    if (mode == TextStream.StreamMode.TIMESTAMP) {
                        Text(
                            text = if (message.pinned == true) {
                                message.customDate.getShortFullDate()
                            } else {
                                getTimeString(message.customDate)
                            },
                            modifier = Modifier,
                            color = CtTheme.colors.onBg,
                            style = CtTheme.typography.body18semibold
                        )
                    }

                    // Each icon is preceded by an 8dp spacer, so without a timestamp the row still
                    // starts with an 8dp gap. Icon entries may be null, which passes null source
                    // and description to ImageWithPlaceholder. FillWidth at a fixed 32dp width
                    // lets the height follow the image's aspect ratio.
                    message.icons?.forEach {
                        Spacer(modifier = Modifier.width(8.dp))
                        ImageWithPlaceholder(
                            modifier = Modifier.width(32.dp),
                            imageData = it?.src,
                            contentDescription = it?.title,
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each embedded component is resolved with the TEXT_STREAM resolver type and
                    // the same listeners and navigator, spaced 16dp apart. A null list renders
                    // nothing.
                    message.components?.forEach {
                        FeedComponentResolver(
                            component = it,
                            type = FeedComponentsResolverType.TEXT_STREAM,
                            standardNavigator = standardNavigator,
                            componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                            stateComponentInteractionListener = stateComponentInteractionListener
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

    }
}

/**
 * Full-width bottom bar painted with superOpenerSafetyGradientBottom. Its height depends on the
 * theme: TRANSPARENT uses the transparent-gradient height, and every other theme uses the
 * coloured-gradient height.
 */
@Composable
fun SuperOpenerBottomSafetyGradient(
    modifier: Modifier,
    superOpenerTheme: SuperOpenerTheme
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(
                if (superOpenerTheme == SuperOpenerComponent.SuperOpenerTheme.TRANSPARENT) {
                    UiDimens.PHONE_SUPER_OPENER_TRANSPARENT_GRADIENT_HEIGHT
                } else {
                    UiDimens.PHONE_SUPER_OPENER_COLORED_GRADIENT_HEIGHT
                }
            )
            .background(
                brush = superOpenerSafetyGradientBottom
            )
    )
}

/**
 * Same gradient without its own height. The box has no content, so its height comes only from the
 * caller's modifier or the parent's constraints.
 */
@Composable
fun SuperOpenerBottomSafetyGradientTablet(
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = superOpenerSafetyGradientBottom
            )
    )
}

/**
 * Title, lead and button block for a super-opener, added straight into the caller's Column. BLUE
 * and GOLD themes go through the coloured card with a 12dp gap after it. Every other theme draws
 * plain overlay-coloured text and a primary button. The button callback receives the whole
 * component.
 */
@Composable
fun ColumnScope.SuperOpenerInformation(
    onButtonClick: (SuperOpenerComponent) -> Unit,
    superOpenerComponent: SuperOpenerComponent,
    mainTextStyle: TextStyle,
    secondaryTextStyleForColor: TextStyle,
    secondaryTextStyleForNoColor: TextStyle
) {
    when (superOpenerComponent.theme) {
        BLUE, GOLD -> {
            SuperOpenerColoredText(
                superOpenerComponent, onButtonClick,
                mainTextStyle, secondaryTextStyleForColor
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        else -> {
            Text(
                text = superOpenerComponent.title,
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onOverlay,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = mainTextStyle
            )
            // Gap arithmetic: with a lead, title to lead is 4dp + 4dp + 8dp top padding = 16dp,
            // then 16dp to the button. Without a lead, the button sits 4dp under the title. A
            // trailing 16dp always closes the block.
            Spacer(modifier = Modifier.height(4.dp))
            superOpenerComponent.lead?.let { text ->
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    color = CtTheme.colors.onOverlaySecondary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = secondaryTextStyleForNoColor
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // No button is drawn when buttonText is null. The title is always shown and is cut
            // with an ellipsis after 4 lines, the lead after 3.
            superOpenerComponent.buttonText?.let { text ->
                CtButton(
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.PRIMARY,
                    text = text,
                    trailingIconResId = R.drawable.ic_chevron_right,
                    onClick = {
                        onButtonClick(superOpenerComponent)
                    }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Builds the coloured card: the title on a horizontal gradient with rounded top corners, and, when
 * there is a lead or button, a panel under it with rounded bottom corners. Together they read as
 * one rounded card. This helper is private and is only called from the BLUE/GOLD branch above, so
 * "not gold" means BLUE here.
 */
@Composable
private fun ColumnScope.SuperOpenerColoredText(
    superOpenerComponent: SuperOpenerComponent,
    onButtonClick: (SuperOpenerComponent) -> Unit,
    mainTextStyle: TextStyle,
    secondaryTextStyleForColor: TextStyle
) {
    // isGold selects every colour in this card: the breaking gradient and colours for GOLD, the
    // brand gradient and colours otherwise.
    val isGold = superOpenerComponent.theme == GOLD
    val textColor = if (isGold) {
        CtTheme.colors.onBreakingGradient
    } else {
        CtTheme.colors.onBrandGradient
    }

    // No overflow is set here, so text past the fourth line is clipped with the default overflow
    // instead of an ellipsis. The background is applied before the padding, so the gradient covers
    // the 16dp by 12dp padding too.
    Text(
        text = superOpenerComponent.title,
        modifier = Modifier
            .then(
                if (isGold) {
                    Modifier.background(
                        breakingHorizontalGradient,
                        RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 4.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        )
                    )
                } else {
                    Modifier.background(
                        brandHorizontalGradient,
                        RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 4.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp,
                        )
                    )
                }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = textColor,
        textAlign = TextAlign.Start,
        maxLines = 4,
        style = mainTextStyle
    )
    // With neither lead nor button, the title band stands alone with only its top corners rounded.
    if (superOpenerComponent.lead != null || superOpenerComponent.buttonText != null) {
        // The shaped background is drawn before the 12dp top padding, so the padding strip is
        // coloured as well. GOLD uses the solid breakingEnd colour, and BLUE uses black at 90%
        // opacity.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isGold) {
                        Modifier.background(
                            CtTheme.colors.breakingEnd,
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 4.dp,
                                bottomStart = 4.dp,
                            )
                        )
                    } else {
                        Modifier.background(
                            Color.Black.copy(alpha = 0.9f),
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 4.dp,
                                bottomStart = 4.dp,
                            )
                        )
                    }
                )
                .padding(top = 12.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 4.dp,
                        bottomStart = 4.dp,
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The lead spans the full width with 16dp side padding and is ellipsised after 3
            // lines. GOLD keeps the title's text colour, and BLUE uses the secondary brand colour.
            superOpenerComponent.lead?.let { text ->
                val partialTextColor = if (isGold) {
                    CtTheme.colors.onBreakingGradient
                } else {
                    CtTheme.colors.onBrandGradientSecondary
                }
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = partialTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = secondaryTextStyleForColor
                )
            }
            // The button sits start-aligned in a fixed 52dp box. When buttonText is null, let
            // yields null and the elvis adds a 16dp spacer instead, so the panel still has bottom
            // padding under a lead.
            superOpenerComponent.buttonText?.let { text ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    contentAlignment = Alignment.CenterStart
                )  {
                    // Transparent background and outline leave only the label and chevron
                    // coloured, on top of the panel colour. The colours apply because the CUSTOM
                    // button type is used with colorsOverride.
                    val buttonColors = if (isGold) {
                        CtButtonColors(
                            background = Color.Transparent,
                            content = CtTheme.colors.onBreakingGradient,
                            outline = Color.Transparent,
                            disabledContent = CtTheme.colors.onBgDisabled,
                            disabledBackground = Color.Transparent
                        )
                    } else {
                        CtButtonColors(
                            background = Color.Transparent,
                            content = CtTheme.colors.accent,
                            outline = Color.Transparent,
                            disabledContent = CtTheme.colors.onBgDisabled,
                            disabledBackground = Color.Transparent
                        )
                    }
                    CtButton(
                        buttonSize = CtButtonSize.MEDIUM_40,
                        buttonType = CtButtonType.CUSTOM,
                        text = text,
                        trailingIconResId = R.drawable.ic_chevron_right,
                        colorsOverride = buttonColors,
                        onClick = {
                            onButtonClick(superOpenerComponent)
                        }
                    )
                }
            } ?: Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
