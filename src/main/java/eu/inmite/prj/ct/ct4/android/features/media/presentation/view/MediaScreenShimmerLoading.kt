/*
 * Draws a shimmer placeholder for the media screen that has the same shape as the loaded content:
 * two program-strip shimmers on top, then video-item shimmers. Compact windows get a plain
 * vertical list of them; other window sizes get a fixed, non-scrolling grid whose column count
 * depends on orientation. Window size comes from the theme and orientation from the current
 * configuration.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoListItemShimmer
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponentShimmer
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

// MEDIA SCREEN SHIMMER LOADING
@Composable
fun MediaScreenShimmerLoading(
    modifier: Modifier = Modifier,
) {
    val windowSize = CtTheme.windowSize
    val configuration = LocalConfiguration.current
    // Only the non-compact branch uses this flag, where it picks 6 grid columns instead of 4.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top strip (program view)
        repeat(2) {
            ProgramStripViewComponentShimmer()
        }

        // Video list on compact screens, grid otherwise
        when (windowSize) {
            WindowSize.Compact -> {
                // Ten items sit directly in the Column rather than in a lazy container, so all of
                // them are composed at once, each 8 dp below the previous one.
                repeat(10) {
                    VideoListItemShimmer(modifier = Modifier.padding(top = 8.dp))
                }
            }
            else -> {
                val columns = if (isLandscape) GridCells.Fixed(6) else GridCells.Fixed(4)
                val horizontalPadding = getStandardHorizontalPadding(CtTheme.windowSize)
                val verticalPadding = 8.dp

                LazyVerticalGrid(
                    columns = columns,
                    contentPadding = PaddingValues(vertical = verticalPadding, horizontal = horizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    userScrollEnabled = false,
                ) {
                    items(12) {
                        VideoListItemShimmer()
                    }
                }
            }
        }
    }
}

@Composable
fun MediaScreenShimmerLoadingPreview() = PreviewSurface {
    MediaScreenShimmerLoading()
}
