/*
 * Holds one composable lambda that renders PodcastGridItem for mockLiveVideoDefinition, with all
 * three click callbacks as empty lambdas kept by remember across recompositions.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.mockLiveVideoDefinition

@Suppress("ktlint")
internal object ComposableSingletonsPodcastGridItem {
  internal val lambda_565449360: @Composable () -> Unit = {
    PodcastGridItem(
      video = mockLiveVideoDefinition,
      onDetailClick = remember { {} },
      onPlayVideoClick = remember { {} },
      onPlayAudioClick = remember { {} }
    )
  }
}
