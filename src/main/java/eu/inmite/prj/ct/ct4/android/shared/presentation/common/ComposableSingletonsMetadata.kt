package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsMetadata {
  /**
   * Both dates are ready-made display strings and are never parsed.
   */
  internal val lambda_7895194: @Composable () -> Unit = {
    Metadata(
      vo = MetadataVo(
        liveVideoTitle = "Lyžování a snowboarding",
        date = "22.8.2025",
        shortDate = "Před 2h",
        channelTitle = "Kanál Alfa, Vzorové vysílání"
      )
    )
  }
}
