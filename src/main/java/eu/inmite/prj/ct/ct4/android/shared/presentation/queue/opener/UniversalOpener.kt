/*
 * Renders an opener card for a UniversalOpenerComponent with an image, an optional coloured
 * prefix, a title, an optional lead and a button. Two public entry points choose a layout based on
 * whether the current context is a tablet. On phones, the main variant lays the text over the
 * image and a gradient, while the queue variant stacks the text below the image. Tablets share one
 * layout that splits again on the theme's window size. Every layout ends in
 * UniversalOpenerInformation, whose two flags choose typography and colours, and every click route
 * passes the same component back to the caller's callback.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.UniversalOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.BottomSafetyGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButtonWithIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGrey80

/**
 * Picks the main phone layout or the shared tablet layout, and passes the modifier to whichever
 * root is used. Because the tablet branch is the same as in UniversalOpenerInQueueView, the two
 * entry points look different only on phones.
 */
@Composable
fun UniversalOpenerMainView(
    modifier: Modifier = Modifier,
    universalOpenerComponent: UniversalOpenerComponent,
    onOpenerClick: (UniversalOpenerComponent) -> Unit,
) {
    if (LocalContext.current.isTablet()) {
        UniversalOpenerTablet(modifier, universalOpenerComponent, onOpenerClick)
    } else {
        UniversalMainOpenerMobile(modifier, universalOpenerComponent, onOpenerClick)
    }
}

/**
 * Queue counterpart of UniversalOpenerMainView: tablets get the identical tablet layout, and
 * phones get the stacked queue layout instead of the overlay one.
 */
@Composable
fun UniversalOpenerInQueueView(
    modifier: Modifier = Modifier,
    universalOpenerComponent: UniversalOpenerComponent,
    onOpenerClick: (UniversalOpenerComponent) -> Unit,
) {
    if (LocalContext.current.isTablet()) {
        UniversalOpenerTablet(modifier, universalOpenerComponent, onOpenerClick)
    } else {
        UniversalQueueOpenerMobile(modifier, universalOpenerComponent, onOpenerClick)
    }
}

/**
 * Full-width phone card of fixed height from UiDimens, on a sportGrey80 background. The image, the
 * gradient and the text column are children of one Box, and each later child is drawn on top of
 * the earlier ones. As a result, the text sits over the picture, which is why the text is rendered
 * with the overlay colours.
 */
@Composable
private fun UniversalMainOpenerMobile(
    modifier: Modifier = Modifier,
    component: UniversalOpenerComponent,
    function: (UniversalOpenerComponent) -> Unit
) {
    Box(
        modifier = modifier
            .height(UiDimens.PHONE_UNIVERSAL_OPENER_HEIGHT)
            .fillMaxWidth()
            .background(sportGrey80),
        contentAlignment = Alignment.TopStart,
    ) {
        // Uses the 4:5 source at a fixed 468 dp height pinned to the top, independent of the Box
        // height; Crop scales the image to fill that area, trimming the overflow rather than
        // letting it distort.
        ImageWithPlaceholder(
            imageData = component.image.prefferedSrc_4_5,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(468.dp)
                .align(Alignment.TopCenter)
        )

        // Aligned to the bottom of the Box with an 80 dp bottom inset, and drawn after the image
        // so it lies over the picture.
        BottomSafetyGradient(
            Modifier
                .padding(bottom = 80.dp)
                .align(Alignment.BottomCenter)
        )

        // Anchored to the bottom of the Box over the image, with 16 dp side padding. A tap
        // anywhere in the column hands the component to the callback, and the button inside calls
        // the same callback.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter)
                .clickable(role = Role.Button) {
                    function.invoke(component)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The prefix needs both a non-null article and a non-null coloredPrefix; the 4 dp
            // spacer is added only with it, so without a prefix the title starts with no gap.
            val coloredPrefix = component.article?.coloredPrefix
            if (coloredPrefix != null) {
                ColoredPrefixComponent(
                    modifier = Modifier,
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_24
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            // mobile = true and colorsForGradient = true give header21, at most 3 title lines, and
            // onOverlay colours for both the title and the lead.
            UniversalOpenerInformation(
                true, true,
                onButtonClick = function,
                universalOpenerComponent = component
            )
        }

    }
}

/**
 * Reads CtTheme.windowSize on each composition: Expanded gives a side-by-side row, and any other
 * window size falls to the stacked column.
 */
@Composable
private fun UniversalOpenerTablet(
    modifier: Modifier = Modifier,
    component: UniversalOpenerComponent,
    function: (UniversalOpenerComponent) -> Unit
) {
    when (CtTheme.windowSize) {
        WindowSize.Expanded -> {
            // Side padding comes from the window size's standard padding, plus 30 dp below the
            // row.
            Row(
                modifier
                .fillMaxWidth()
                .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
                .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both columns carry weight 1f, so the image and the text split the row width
                // evenly; the image column's 12 dp end padding forms the gap between them.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ImageWithPlaceholder(
                        imageData = component.image.prefferedSrc_3_2,
                        contentDescription = "",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .aspectRatio(3f / 2f)
                            .fillMaxWidth()
                    )
                }

                // Unlike the other layouts, this text column has no clickable modifier, so here
                // only the button reaches the callback.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val coloredPrefix = component.article?.coloredPrefix
                    if (coloredPrefix != null) {
                        ColoredPrefixComponent(
                            modifier = Modifier,
                            prefixData = coloredPrefix,
                            size = ColoredPrefixSize.SIZE_32
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // mobile = false and colorsForGradient = false give header28, up to 4 title
                    // lines, an onBg title and an onBgSecondary lead.
                    UniversalOpenerInformation(
                        false, false,
                        onButtonClick = function,
                        universalOpenerComponent = component
                    )

                }
            }
        }
        else -> {
            Column(
                modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {

                // Wraps the 16:9 image so the prefix can be layered over the picture inside the
                // same Box.
                Box(
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth()
                        .height(400.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    ImageWithPlaceholder(
                        imageData = component.image.prefferedSrc_16_9,
                        contentDescription = "",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .aspectRatio(16f / 9f)
                            .fillMaxWidth()
                            .height(400.dp),
                    )
                    // Declared after the image, so the prefix is drawn on top of it in the
                    // bottom-start corner with a 24 dp inset, at SIZE_32.
                    val coloredPrefix = component.article?.coloredPrefix
                    if (coloredPrefix != null) {
                        ColoredPrefixComponent(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(start = 24.dp, bottom = 24.dp),
                            prefixData = coloredPrefix,
                            size = ColoredPrefixSize.SIZE_32
                        )
                    }
                }

                // 8 dp gap between the image and the text block.
                Spacer(modifier = Modifier.height(8.dp))

                Column(
                    Modifier
                        .clickable(role = Role.Button) {
                            function.invoke(component)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    UniversalOpenerInformation(
                        false, false,
                        onButtonClick = function,
                        universalOpenerComponent = component
                    )
                }
            }
        }
    }
}

/**
 * Phone queue layout: an image with the text block stacked below it. It mirrors the compact tablet
 * branch but uses a 3:2 source, a SIZE_24 prefix with a 16 dp inset, and the theme's standard
 * horizontal padding.
 */
@Composable
private fun UniversalQueueOpenerMobile(
    modifier: Modifier = Modifier,
    component: UniversalOpenerComponent,
    function: (UniversalOpenerComponent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .aspectRatio(3f / 2f)
                .fillMaxWidth()
                .height(250.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            ImageWithPlaceholder(
                imageData = component.image.prefferedSrc_3_2,
                contentDescription = "",
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .aspectRatio(3f / 2f)
                    .fillMaxWidth()
                    .height(250.dp),
            )
            // Same null rule as the other layouts; here the prefix overlays the image's
            // bottom-start corner instead of preceding the title.
            val coloredPrefix = component.article?.coloredPrefix
            if (coloredPrefix != null) {
                ColoredPrefixComponent(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 16.dp, bottom = 16.dp),
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_24
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The whole full-width text block is tappable and calls the same callback as the button
        // inside it.
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) {
                    function.invoke(component)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // mobile = true but colorsForGradient = false: phone type sizes with onBg colours,
            // because the text sits on the page background rather than over the image.
            UniversalOpenerInformation(
                true, false,
                onButtonClick = function,
                universalOpenerComponent = component
            )
        }
    }
}

/**
 * Emits the title, the optional lead and the button straight into the caller's scope, with no
 * container of its own. The three appear stacked only because every caller invokes this inside a
 * Column.
 */
@Composable
private fun UniversalOpenerInformation(
    mobile: Boolean,
    colorsForGradient: Boolean,
    onButtonClick: (UniversalOpenerComponent) -> Unit,
    universalOpenerComponent: UniversalOpenerComponent,
) {
    // The mobile flag alone drives the type sizes and the title line limit; colorsForGradient
    // affects colours only.
    val textStyle = if (mobile) {
        CtTheme.typography.header21
    } else {
        CtTheme.typography.header28
    }
    // onOverlay is used only when the text is drawn over the image (the main phone layout); all
    // other layouts use onBg.
    val contentColor = if (!colorsForGradient) {
        CtTheme.colors.onBg
    } else {
        CtTheme.colors.onOverlay
    }
    val maxLines = if (mobile) 3 else 4

    Text(
        text = universalOpenerComponent.title,
        modifier = Modifier.fillMaxWidth(),
        color = contentColor,
        textAlign = TextAlign.Start,
        maxLines = maxLines,
        style = textStyle
    )

    // When lead is null, nothing is emitted, including the 8 dp top padding, so the button follows
    // the title directly.
    universalOpenerComponent.lead?.let {
        val leadTextStyle = if (mobile) {
            CtTheme.typography.body16regular
        } else {
            CtTheme.typography.body18regular
        }
        // On phones, the lead colour follows colorsForGradient like the title does; on tablets, it
        // is always onBgSecondary. For example, the main phone layout gives onOverlay, the phone
        // queue layout gives onBg, and both tablet branches give onBgSecondary.
        val leadColor = if (mobile) {
            if (colorsForGradient) {
                CtTheme.colors.onOverlay
            } else {
                CtTheme.colors.onBg
            }
        } else {
            CtTheme.colors.onBgSecondary
        }
        // The lead is capped at 3 lines in every layout, whatever the title limit is.
        Text(
            text = it,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = leadColor,
            textAlign = TextAlign.Start,
            maxLines = 3,
            style = leadTextStyle
        )
    }

    // When buttonText is null, the label falls back to a string resource. The button's click hands
    // the same component to onButtonClick as the surrounding clickable columns do.
    PrimaryButtonWithIcon(
        modifier = Modifier.padding(vertical = 16.dp),
        text = universalOpenerComponent.buttonText
            ?: stringResource(R.string.queue_opener_more_about_topic_fallback),
        onClick = {
            onButtonClick.invoke(universalOpenerComponent)
        }
    )
}
