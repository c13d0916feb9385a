/*
 * Shows a grey, shimmering skeleton of the video detail screen while its content loads, stacking a
 * hero block, label and text bars, a wrapping row of square tiles, and two program strip
 * placeholders. Only the hero height changes with isTablet. The two previews render the phone and
 * tablet variants inside PreviewSurface.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffect
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.TabletPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponentShimmer

/**
 * The caller's modifier reaches only the outer Column, and every inner box starts from a fresh
 * Modifier, so outside sizing cannot change the placeholder shapes.
 */
@Composable
fun VideoDetailScreenLoading(
    modifier: Modifier = Modifier,
    isTablet: Boolean = false
) {
    // The Column has no scroll modifier, so the placeholders cannot be scrolled on screens shorter
    // than their total height.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Hero shimmer, taller on tablets
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isTablet) 423.dp else 203.dp)
                .shimmerEffect()
        )

        // Content shimmer area
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Small label shimmer
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .size(width = 50.dp, height = 16.dp)
                    .shimmerEffect()
            )

            // Two text lines, the second one shorter
            Box(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .height(25.dp)
                    .fillMaxWidth()
                    .shimmerEffect()
            )
            // The fraction applies to the width left after the 16dp side padding: on a 360dp
            // screen that is 328dp, so this bar is about 229.6dp wide.
            Box(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .height(25.dp)
                    .fillMaxWidth(0.7f)
                    .shimmerEffect()
            )

            // Four text lines
            repeat(4) {
                // Padding comes before height and shimmerEffect, so each 4dp gap falls outside the
                // bar. The four lines together take 4 × (18 + 4) = 88dp.
                Box(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .fillMaxWidth()
                        .height(18.dp)
                        .shimmerEffect()
                )
            }

            // Small label shimmer
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .size(width = 70.dp, height = 16.dp)
                    .shimmerEffect()
            )

            // Item placeholders in a flowing row
            FlowRow(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                repeat(5) {
                    Box(
                        modifier = Modifier
                            .width(80.dp)
                            .height(80.dp)
                            .shimmerEffect()
                    )
                }
            }
        }

        // Program strip placeholders
        ProgramStripViewComponentShimmer()
        // Both strips sit outside the padded inner Column, so they span the full width of the
        // outer Column.
        ProgramStripViewComponentShimmer()
    }
}

// region Previews

@ComponentPreview
@Composable
fun VideoDetailScreenLoadingPreview() {
    PreviewSurface {
        // Uses the default isTablet = false, giving the 203dp phone hero.
        VideoDetailScreenLoading()
    }
}

@TabletPreview
@Composable
fun VideoDetailScreenTabletLoadingPreview() {
    PreviewSurface {
        // Passing isTablet = true switches the hero to 423dp.
        VideoDetailScreenLoading(isTablet = true)
    }
}

// endregion
