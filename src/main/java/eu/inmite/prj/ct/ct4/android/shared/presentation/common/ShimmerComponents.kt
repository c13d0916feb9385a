/*
 * Draws animated skeleton placeholders that stand in for a streamed text message, a main feed, a
 * queue screen and single list items while their content loads. Each layout is a tree of plain
 * Rows, Columns and Boxes, and every visible bar ends in shimmerEffect, which measures the bar
 * after layout and sweeps a gradient across that width. PrimeShimmerView chooses a phone or tablet
 * tree by CtTheme.windowSize, while QueueShimmerView and ItemShimmerView ask isTablet with the
 * current context. Those trees share ItemShimmerView rows and the opener blocks. Many heights and
 * widths come from Random without remember, so they are drawn again whenever the enclosing
 * composable recomposes.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.TabletPreview
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.SportGreen70
import eu.inmite.prj.ct.ct4.android.ui.theme.ctShapes

import kotlin.random.Random

/**
 * Lays out a narrow column of two 30dp pills on the left and a four-line paragraph on the right,
 * taking all remaining width through weight(1f).
 */
@Composable
fun TextStreamMessageShimmerPlaceholder(
    modifier: Modifier = Modifier,
) {
    // The same 16dp serves as the outer padding and as the gap between the two columns.
    val padding = 16.dp
    Row(
        modifier = modifier
            .padding(vertical = padding)
            .padding(horizontal = padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // clip comes before shimmerEffect, so the gradient background is painted only inside
            // the pill; a 100dp radius is more than half the 8dp height, so both ends are fully
            // round.
            Box(
                modifier = Modifier
                    .width(30.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(),
            )

            Box(
                modifier = Modifier
                    .width(30.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(),
            )
        }

        Spacer(Modifier.width(padding))

        //this is pure paragraph
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(),
            )
            // The weights 0.8 and 0.2 add up to 1, so the bar takes 80% of the row: in a 300dp
            // column it is 240dp and the spacer 60dp.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                //80 percent
                Box(
                    modifier = Modifier
                        .weight(0.8f)
                        .height(8.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .shimmerEffect(),
                )
                //20 percent
                Spacer(Modifier.weight(0.2f))
            }
            // Same split at 0.65/0.35, giving a 195dp bar in a 300dp column, so this last line
            // reads shorter than the one above.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                //65 percent
                Box(
                    modifier = Modifier
                        .weight(0.65f)
                        .height(8.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .shimmerEffect(),
                )
                //35 percent
                Spacer(Modifier.weight(0.35f))
            }
        }
    }
}

/**
 * Any window size other than Compact gets the tablet tree; for that branch the background and
 * standard horizontal padding are added here, while the phone variant adds its own background and
 * pads each child by 16dp.
 */
@Composable
fun PrimeShimmerView(modifier: Modifier = Modifier) {
    if (CtTheme.windowSize == WindowSize.Compact) {
        PrimeShimmerViewPhone(modifier)
    } else {
        PrimeShimmerViewTablet(
            modifier
                .fillMaxSize()
                .background(color = CtTheme.colors.bg)
                .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
        )
    }
}

@Composable
internal fun PrimeShimmerViewPhone(
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = CtTheme.colors.bg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed 40dp top gap before the hero block on phones.
        Spacer(Modifier.height(40.dp))
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // nextInt excludes its upper bound, so the hero height is between 280 and 340dp
                // inclusive.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(Random.nextInt(280, 341).dp)
                        .shimmerEffect(),
                )
                Spacer(Modifier.height(12.dp))

                // Padding sits after the size modifiers, so it shrinks the painted area inside the
                // 20dp box: the first line stops 16dp from the edge, the second 40dp, making it
                // look shorter.
                repeat(2) { idx ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .padding(
                                start = 16.dp,
                                end = if (idx == 0) 16.dp else 40.dp,
                            )
                            .shimmerEffect(),
                    )

                    Spacer(Modifier.height(6.dp))
                }

                // A 54dp strip holding the row of chips.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(
                                vertical = 8.dp,
                            )
                            .padding(
                                start = 16.dp,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each chip is either 120 or 150dp wide (4 or 5 times 30); the 10dp end
                        // padding is not painted, so it shows as a 110 or 140dp chip with a gap
                        // after it.
                        repeat(5) {
                            Box(
                                modifier = Modifier
                                    .width((Random.nextInt(4, 6) * 30).dp)
                                    .height(40.dp)
                                    .padding(end = 10.dp)
                                    .shimmerEffect(),
                            )
                        }
                    }
                }

                Spacer(Modifier.height(12.dp))

                // These paddings wrap ItemShimmerView's own bottom padding, so on a phone each
                // item is followed by 8 + 8 = 16dp of space.
                repeat(5) {
                    ItemShimmerView(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .padding(horizontal = 16.dp),
                    )
                }
            }
        }
    }
}

/**
 * Stacks a centred header pill, a strip of ten chips, then the tablet opener and five item rows;
 * the caller supplies size, background and horizontal padding through modifier.
 */
@Composable
internal fun PrimeShimmerViewTablet(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(85.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding comes before the size, so the centred element is 60dp tall: it sits at (85 -
            // 60) / 2 = 12.5dp, and the pill is drawn from 42.5dp to 72.5dp.
            Box(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .align(Alignment.Center)
                    .width(77.dp)
                    .height(30.dp)
                    .clip(MaterialTheme.shapes.large)
                    .shimmerEffect(),
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        vertical = 8.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // clip follows the end padding, so the ctShapes.medium corners round the painted
                // 110 or 140dp part and not the gap.
                repeat(10) {
                    Box(
                        modifier = Modifier
                            .width((Random.nextInt(4, 6) * 30).dp)
                            .height(40.dp)
                            .padding(end = 10.dp)
                            .clip(ctShapes.medium)
                            .shimmerEffect(),
                    )
                }
            }
        }
        Spacer(Modifier.height(5.dp))
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // TabletOpenerShimmerView checks the window size again and picks a side-by-side or
                // stacked opener.
                TabletOpenerShimmerView()
                Spacer(Modifier.height(20.dp))
                // No extra spacing is passed here; the gap between rows is ItemShimmerView's own
                // 25dp bottom padding on tablets.
                repeat(5) {
                    ItemShimmerView()
                }
            }
        }
    }
}

/**
 * Shows a title bar of random width (100 to 199dp), then an opener and five item rows; the device
 * kind comes from isTablet, not from CtTheme.windowSize.
 */
@Composable
fun QueueShimmerView(
    modifier: Modifier = Modifier,
) {
    val tablet = isTablet(LocalContext.current)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = CtTheme.colors.bg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title bar is inset by a fixed 16dp, while the content below uses the window's
        // standard horizontal padding.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(33.dp)
                .width(Random.nextInt(100, 200).dp)
                .shimmerEffect(),
        )

        Spacer(Modifier.height(20.dp))

        Column(
            modifier = Modifier.padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (tablet) {
                TabletOpenerShimmerView()
            } else {
                PhoneOpenerShimmerView()
            }

            // Tablet openers get 25dp before the items; PhoneOpenerShimmerView already ends with a
            // 12dp spacer, so phones get 24dp in total.
            Spacer(Modifier.height(if (tablet) 25.dp else 12.dp))

            repeat(5) {
                ItemShimmerView()
            }
        }
    }
}

/**
 * Draws a thumbnail beside five text lines; both thumbnail sizes keep a 3:2 ratio (228x152 on
 * tablets, 120x80 on phones).
 */
@Composable
fun ItemShimmerView(
    modifier: Modifier = Modifier,
) {
    val tablet = isTablet(LocalContext.current)

    Row(
        modifier = modifier.padding(bottom = if (tablet) 25.dp else 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .width(if (tablet) 228.dp else 120.dp)
                .height(if (tablet) 152.dp else 80.dp)
                .shimmerEffect(),
        )

        // The column has no weight, so the Row measures it with the width left after the
        // thumbnail, and fillMaxWidth lines take exactly that width.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the third line (index 2) stops 40dp short; the other four stop 16dp short.
            repeat(5) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .padding(end = if (index == 2) 40.dp else 16.dp)
                        .shimmerEffect(),
                )
            }
        }
    }
}

/**
 * Same hero block and two title lines as the phone feed, but without the 16dp horizontal padding,
 * because QueueShimmerView's column already pads its content.
 */
@Composable
private fun PhoneOpenerShimmerView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Random.nextInt(280, 341).dp)
                .shimmerEffect(),
        )
        Spacer(Modifier.height(12.dp))

        repeat(2) { idx ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .padding(end = if (idx == 0) 16.dp else 40.dp)
                    .shimmerEffect(),
            )

            Spacer(Modifier.height(6.dp))
        }

        Spacer(Modifier.height(12.dp))
    }
}

/**
 * Emits its children straight into the caller's layout, so the stacked branch relies on being
 * called inside a Column, as both callers do.
 */
@Composable
private fun TabletOpenerShimmerView() {
    if (CtTheme.windowSize == WindowSize.Expanded) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With both halves at weight(1f) and a 25dp spacer, a 1000dp row gives each half
            // 487.5dp; the image half is 380 to 440dp tall.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(Random.nextInt(380, 441).dp)
                    .shimmerEffect(),
            )
            Spacer(Modifier.width(25.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The first headline bar spans the whole half; the next two stop a random 150 to
                // 199dp short.
                repeat(3) { idx ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp)
                            .padding(end = if (idx == 0) 0.dp else Random.nextInt(150, 200).dp)
                            .shimmerEffect(),
                    )

                    Spacer(Modifier.height(10.dp))
                }

                Spacer(Modifier.height(6.dp))

                // Body lines follow the same pattern with a random 80 to 119dp cut.
                repeat(3) { idx ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(20.dp)
                            .padding(end = if (idx == 0) 0.dp else Random.nextInt(80, 120).dp)
                            .shimmerEffect(),
                    )

                    Spacer(Modifier.height(6.dp))
                }
            }
        }
    } else {
        // Taller hero block here, 420 to 480dp, because it spans the full width instead of half.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Random.nextInt(420, 481).dp)
                .shimmerEffect(),
        )
        Spacer(Modifier.height(12.dp))

        // Fixed cuts: the first line is full width, the second ends 200dp short.
        repeat(2) { idx ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .padding(end = if (idx == 0) 0.dp else 200.dp)
                    .shimmerEffect(),
            )

            Spacer(Modifier.height(10.dp))
        }

        Spacer(Modifier.height(6.dp))

        // Body lines: full width, then 100dp short.
        repeat(2) { idx ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .padding(end = if (idx == 0) 0.dp else 100.dp)
                    .shimmerEffect(),
            )

            Spacer(Modifier.height(6.dp))
        }
    }
}

/**
 * composed gives each modified element its own remembered size and transition. On the first frame
 * size is zero, so startOffsetX animates from 0 to 0 and the gradient has no width. Once
 * onGloballyPositioned stores the real size, the state change recomposes and the animation runs
 * over the updated range. The gradient is exactly one element wide and slides from -width to
 * +width over 2000ms, then restarts. With a 300px element at offset 0 it covers 0 to 300 with the
 * white midpoint at 150. Outside that range the horizontal gradient clamps to its green edge
 * colour.
 */
fun Modifier.shimmerEffect(): Modifier =
    composed {
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }

        // One infinite transition per element, so separate bars keep separate clocks.
        val transition = rememberInfiniteTransition(label = "")

        val startOffsetX by transition.animateFloat(
            initialValue = -size.width.toFloat(),
            targetValue = size.width.toFloat(),
            animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 2000)
            ),
            label = ""
        )

        // The green ends are more opaque in dark theme (0.4) than in light theme (0.2); the white
        // middle is always at 0.2.
        background(
            brush = Brush.horizontalGradient(
                colors =
                listOf(
                    SportGreen70.copy(alpha = if (isSystemInDarkTheme()) 0.4f else 0.2f),
                    Color.White.copy(alpha = 0.2f),
                    SportGreen70.copy(alpha = if (isSystemInDarkTheme()) 0.4f else 0.2f)
                ),
                startX = startOffsetX,
                endX = startOffsetX + size.width)
        ).onGloballyPositioned {
            // Size is in pixels, which matches the pixel units that startX and endX expect.
            size = it.size
        }
    }

// Extension function to easily apply shimmer effects to any composable
fun Modifier.shimmerEffectWithCustomColor(
    backgroundColor: Color,
    foregroundColor: Color = Color.White.copy(alpha = 0.2f)
): Modifier =
    composed {
        // Works the same way as shimmerEffect, with the caller's backgroundColor at both gradient
        // ends and foregroundColor at the moving middle; no dark-theme alpha is applied.
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }

        val transition = rememberInfiniteTransition(label = "")

        val startOffsetX by transition.animateFloat(
            initialValue = -size.width.toFloat(),
            targetValue = size.width.toFloat(),
            animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 2000)
            ),
            label = ""
        )

        // The clamped edge colour is backgroundColor, so the element shows that colour wherever
        // the band is not passing.
        background(
            brush = Brush.horizontalGradient(
                colors =
                listOf(
                    backgroundColor,
                    foregroundColor,
                    backgroundColor
                ),
                startX = startOffsetX,
                endX = startOffsetX + size.width)
        ).onGloballyPositioned {
            size = it.size
        }
    }

/**
 * Previews one phone-sized item row with 16dp padding on every side.
 */
@ComponentPreview
@Composable
fun ShimmerMobilePreview() {
    PreviewSurface {
        ItemShimmerView(modifier = Modifier.padding(16.dp))
    }
}

/**
 * Calls PrimeShimmerViewTablet directly, so the preview skips PrimeShimmerView's Compact check;
 * TabletOpenerShimmerView still reads CtTheme.windowSize inside it.
 */
@TabletPreview
@Composable
fun ShimmerTabletPreview() {
    PreviewSurface {
        PrimeShimmerViewTablet(
            Modifier
                .fillMaxWidth()
                .padding(32.dp)
        )
    }
}
