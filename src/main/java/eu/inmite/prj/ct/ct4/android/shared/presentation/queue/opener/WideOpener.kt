/*
 * Renders a wide article opener card in Compose, with a tablet layout and two phone layouts. The
 * two public entry points differ only in which phone layout they use. On tablets both go to the
 * same tablet layout. Every layout makes the whole card clickable: a tap passes the component's
 * article to onOpenerClick and a long press passes it to onLongPress. The component's
 * showBackground flag chooses between a coloured strip behind the title and a safety gradient over
 * the image. isSavedToMy decides whether a tinted bookmark icon or a blank spacer of matching
 * width follows the title.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.WideOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.BottomSafetyGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.LeftSafetyGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.blueBackgroundGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.greyBackgroundGradientTransparent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGrey80

/**
 * Main-screen entry point. It uses the tablet layout when isTablet() is true for the current
 * context, and otherwise the full-bleed phone layout with a fixed height. All parameters are
 * passed through unchanged.
 */
@Composable
fun WideOpenerMainView(
    modifier: Modifier = Modifier,
    wideOpenerComponent: WideOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    // The tablet check runs on every composition of this function, and nothing here stores the
    // result.
    if (LocalContext.current.isTablet()) {
        WideOpenerTablet(
            modifier = modifier,
            wideOpenerComponent = wideOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy
        )
    } else {
        WideMainOpenerMobile(
            modifier = modifier,
            wideOpenerComponent = wideOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy
        )
    }
}

/**
 * Queue entry point. The tablet branch is the same as in WideOpenerMainView, but phones get the
 * layout where the title sits below the image instead of over it.
 */
@Composable
fun WideOpenerInQueueView(
    modifier: Modifier = Modifier,
    wideOpenerComponent: WideOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    if (LocalContext.current.isTablet()) {
        WideOpenerTablet(
            modifier = modifier,
            wideOpenerComponent = wideOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy
        )
    } else {
        WideQueueOpenerMobile(
            modifier = modifier,
            wideOpenerComponent = wideOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy
        )
    }
}

/**
 * Phone main layout. The card has a fixed height of UiDimens.PHONE_WIDE_OPENER_HEIGHT, the photo
 * is anchored to the top, and a Column aligned to the bottom overlays the prefix and title on the
 * photo.
 */
@Composable
private fun WideMainOpenerMobile(
    modifier: Modifier = Modifier,
    wideOpenerComponent: WideOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    // Both gestures pass the same article, so a caller can tell a tap from a long press only by
    // which callback fires. The remembered interaction source keeps the ripple state across
    // recompositions of this card.
    Box(
        modifier = modifier
            .height(UiDimens.PHONE_WIDE_OPENER_HEIGHT)
            .fillMaxWidth()
            .background(color = sportGrey80)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onLongClick = {
                    onLongPress(wideOpenerComponent.article)
                },
                onClick = {
                    onOpenerClick(wideOpenerComponent.article)
                },
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The 4:5 source is cropped to fill a 468dp-tall area at the top of the card. Crop with
        // centre alignment keeps the middle of the photo visible and trims the edges.
        ImageWithPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(468.dp)
                .align(Alignment.TopCenter),
            imageData = wideOpenerComponent.article.previewImage.prefferedSrc_4_5,
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // Without a background strip, the bottom gradient is drawn over the photo to act as the
        // title's backdrop. When showBackground is true, the gradient on the title Row does that
        // job instead, so only one of the two is ever drawn.
        if (!wideOpenerComponent.showBackground) {
            BottomSafetyGradient(modifier = Modifier.align(Alignment.BottomCenter))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
        ) {
            // The prefix and the gap after it both sit inside the let, so a null coloredPrefix
            // leaves no empty space above the title. The gap is 16dp with the strip and 8dp
            // without it.
            wideOpenerComponent.article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    modifier = Modifier.padding(start = 16.dp),
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_24
                )
                Spacer(
                    modifier = Modifier.height(
                        height = if (wideOpenerComponent.showBackground) 16.dp else 8.dp,
                    )
                )
            }
            // The conditional background comes before padding in the chain, so the gradient also
            // covers the 16/15/16/8dp padding and not just the text area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (wideOpenerComponent.showBackground) Modifier.background(
                        brush = greyBackgroundGradientTransparent
                    )
                    else
                        Modifier
                )
                    .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 8.dp)
            ) {
                // weight(1f) gives the title all the width left after the trailing icon or spacer.
                // A null mainTitle renders an empty Text, and the padded row keeps its height.
                // Long titles stop at four lines with an ellipsis.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(bottom = 8.dp),
                    text = wideOpenerComponent.article.mainTitle ?: "",
                    style = CtTheme.typography.sectionHeader21,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    color = CtTheme.colors.onOverlay,
                )
                // Trailing area when saved: a 3dp spacer, a 6dp start padding and a 20dp icon,
                // which adds up to 29dp. That equals the 29dp spacer in the else branch, so the
                // title wraps at the same width whether or not the article is saved.
                if (isSavedToMy) {
                    Spacer(Modifier.width(3.dp))
                    // The icon is aligned to the bottom of the row, next to the title's last line.
                    // It is tinted white at 35% alpha whatever the background mode.
                    Image(
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .size(20.dp)
                            .align(Alignment.Bottom),
                        painter = painterResource(R.drawable.ic_bookmark),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color(0xFFFFFFFF).copy(alpha = 0.35f))
                    )
                } else {
                    // Reserves the same 29dp as the saved branch, so changing isSavedToMy does not
                    // reflow the title.
                    Spacer(Modifier.width(29.dp))
                }
            }
        }
    }
}

/**
 * Phone queue layout: a Column with the 3:2 photo on top and the title strip below it. The
 * horizontal padding comes before background and combinedClickable, so the grey fill and the
 * ripple start inside the inset and act like an outer margin.
 */
@Composable
private fun WideQueueOpenerMobile(
    modifier: Modifier = Modifier,
    wideOpenerComponent: WideOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
            .background(sportGrey80)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onLongClick = {
                    onLongPress(wideOpenerComponent.article)
                },
                onClick = {
                    onOpenerClick(wideOpenerComponent.article)
                },
            ),
    ) {
        // The Box height comes from its width at 3:2; for example, a 360dp-wide box is 240dp tall.
        // The image uses the same ratio, so the prefix overlay lines up with the photo's bottom
        // edge.
        Box(Modifier.fillMaxWidth().aspectRatio(3 / 2f)) {
            ImageWithPlaceholder(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3 / 2f),
                imageData = wideOpenerComponent.article.previewImage.prefferedSrc_3_2,
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            // Here the prefix overlays the photo's bottom-left corner with a 16dp inset, not the
            // title area, so no spacer follows it.
            wideOpenerComponent.article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp, bottom = 16.dp),
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_24
                )
            }
        }

        // With showBackground, the strip uses blueBackgroundGradient and the text uses onOverlay.
        // Otherwise it uses the theme bg colour and onBg text. The text colour on the title must
        // stay in step with this choice.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (wideOpenerComponent.showBackground) {
                        Modifier.background(
                            brush = blueBackgroundGradient
                        )
                    } else {
                        Modifier.background(color = CtTheme.colors.bg)
                    }
                )
                .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 12.dp)
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = wideOpenerComponent.article.mainTitle ?: "",
                style = CtTheme.typography.sectionHeader21,
                maxLines = 4,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start,
                color = if (wideOpenerComponent.showBackground) CtTheme.colors.onOverlay else CtTheme.colors.onBg,
            )
            // The saved branch is 3dp plus a 20dp icon with no start padding, which is 23dp. That
            // is why the else spacer here is 23dp and not the 29dp used by the other layouts.
            if (isSavedToMy) {
                Spacer(Modifier.width(3.dp))
                // The tint follows the same showBackground switch as the title colour: translucent
                // white on the gradient, onBgDisabled on the plain background.
                Image(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Bottom),
                    painter = painterResource(R.drawable.ic_bookmark),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(if (wideOpenerComponent.showBackground) Color(0xFFFFFFFF).copy(alpha = 0.35f) else CtTheme.colors.onBgDisabled)
                )
            } else {
                Spacer(Modifier.width(23.dp))
            }
        }
    }
}

/**
 * Tablet layout. Orientation sets the card's aspect ratio and which image crop is loaded, and the
 * screen width sets the width of the gradient and the text column.
 */
@Composable
private fun WideOpenerTablet(
    modifier: Modifier = Modifier,
    wideOpenerComponent: WideOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    // screenWidthDp is the whole screen's width, not the card's, so the derived widths scale with
    // the screen. For example, on a 1280dp landscape screen, 0.4 gives both the gradient and the
    // text column 512dp.
    val conf = LocalConfiguration.current
    val isLandscape = conf.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The ratio is 2.5 in landscape, to match the 5:2 image, and 16:9 in portrait. The background
    // is applied before the padding so it fills the full width. Padding then comes before
    // combinedClickable, so the click and ripple area excludes the horizontal insets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(if (isLandscape) 2.5f else 16 / 9f)
            .background(CtTheme.colors.bg)
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onLongClick = {
                    onLongPress(wideOpenerComponent.article)
                },
                onClick = {
                    onOpenerClick(wideOpenerComponent.article)
                },
            ),
    ) {
        // fillMaxSize makes the photo fill the padded box, and the crop source is chosen with the
        // same isLandscape flag as the box ratio.
        ImageWithPlaceholder(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            imageData = if (isLandscape)
                wideOpenerComponent.article.previewImage.prefferedSrc_5_2
            else
                wideOpenerComponent.article.previewImage.prefferedSrc_16_9,
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // Without a strip, a left gradient 40% of the screen width wide spans the full card height
        // behind the text column.
        if (!wideOpenerComponent.showBackground) {
            LeftSafetyGradient(
                modifier = Modifier
                    .fillMaxHeight()
                    .width((conf.screenWidthDp * 0.4f).dp)
                    .align(Alignment.CenterStart),
            )
        }
        // In no-background mode, the bookmark sits at the card's bottom-left corner, outside the
        // title Row. The Row only shows it when showBackground is true, so at most one bookmark is
        // drawn.
        if (!wideOpenerComponent.showBackground && isSavedToMy) {
            Image(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 16.dp)
                    .size(20.dp),
                painter = painterResource(R.drawable.ic_bookmark),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color(0xFFFFFFFF).copy(alpha = 0.35f))
            )
        }
        // Width is 40% of the screen in landscape and 60% in portrait. The paddings are applied
        // after the width, so they shrink the content inside it. For example, on an 800dp portrait
        // screen the column is 480dp wide, with 440dp left after the 40dp start padding.
        Column(
            modifier = Modifier
                .width((conf.screenWidthDp * if (isLandscape) 0.4f else 0.6f).dp)
                .padding(start = 40.dp)
                .padding(bottom = 44.dp)
                .align(Alignment.BottomStart),
        ) {
            // With the strip, the prefix starts at 0dp, in line with the strip's left edge.
            // Without it, the prefix is inset 16dp to line up with the title's 16dp start padding.
            wideOpenerComponent.article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    modifier = Modifier
                        .padding(start = if (wideOpenerComponent.showBackground) 0.dp else 16.dp),
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_32
                )
                Spacer(
                    modifier = Modifier.height(
                        height = if (wideOpenerComponent.showBackground) 16.dp else 12.dp,
                    ),
                )
            }
            // The 15dp top padding only applies when the strip is drawn, so that the text sits
            // inside the gradient. Without the strip the title follows the prefix gap directly.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (wideOpenerComponent.showBackground) Modifier.background(
                        brush = greyBackgroundGradientTransparent
                    )
                    else
                        Modifier
                )
                    .padding(start = 16.dp, top = if (wideOpenerComponent.showBackground) 15.dp else 0.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // The title uses the larger sectionHeader32 style, and its 12dp bottom padding
                // adds to the Row's 16dp.
                Text(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .weight(1f),
                    text = wideOpenerComponent.article.mainTitle ?: "",
                    style = CtTheme.typography.sectionHeader32,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    color = CtTheme.colors.onOverlay,
                )
                // The icon appears in the row only when the article is saved and the strip is
                // shown. In every other case, including when the corner bookmark was drawn, the
                // 29dp spacer keeps the title's wrap width the same.
                if (isSavedToMy && wideOpenerComponent.showBackground) {
                    Spacer(Modifier.width(3.dp))
                    Image(
                        modifier = Modifier
                            .align(Alignment.Bottom)
                            .padding(start = 6.dp)
                            .size(20.dp),
                        painter = painterResource(R.drawable.ic_bookmark),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color(0xFFFFFFFF).copy(alpha = 0.35f))
                    )
                } else {
                    Spacer(Modifier.width(29.dp))
                }
            }
        }
    }
}
