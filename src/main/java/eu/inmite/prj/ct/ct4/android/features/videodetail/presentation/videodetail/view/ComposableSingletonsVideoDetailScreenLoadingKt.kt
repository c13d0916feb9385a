/*
 * Holds composable lambdas for the video detail loading state: one fills a FlowRow scope with
 * shimmering placeholder boxes, and two render VideoDetailScreenLoading, once with its defaults
 * and once with isTablet set to true.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffect

internal object ComposableSingletonsVideoDetailScreenLoadingKt {
  // Five shimmering placeholder chips
  val lambda1430836099: @Composable FlowRowScope.() -> Unit = {
    repeat(5) {
      // Every box gets the same fixed 100 by 32 dp size, so how the FlowRow wraps them depends
      // only on the available width.
      Box(
        modifier = Modifier.size(width = 100.dp, height = 32.dp).shimmerEffect(),
      )
    }
  }

  /**
   * Relies on VideoDetailScreenLoading's default for isTablet; the next lambda passes true
   * explicitly.
   */
  val lambda1638076184: @Composable () -> Unit = {
    VideoDetailScreenLoading()
  }

  val lambda1301872926: @Composable () -> Unit = {
    VideoDetailScreenLoading(isTablet = true)
  }
}
