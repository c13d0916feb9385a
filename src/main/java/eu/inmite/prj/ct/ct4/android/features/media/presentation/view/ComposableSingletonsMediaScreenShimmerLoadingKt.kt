/*
 * Holds two composable lambdas in an object so that each is one shared instance: a grid cell
 * shimmer and the whole media screen shimmer.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoGridItemShimmer

internal object ComposableSingletonsMediaScreenShimmerLoadingKt {
    /**
     * The grid index is ignored, so every cell shows the same shimmer placeholder.
     */
    internal val gridItemShimmer: @Composable LazyGridItemScope.(Int) -> Unit = { _: Int ->
        VideoGridItemShimmer()
    }

    /**
     * Usable wherever a composable slot with no arguments is expected.
     */
    internal val mediaScreenShimmer: @Composable () -> Unit = {
        MediaScreenShimmerLoading()
    }
}
