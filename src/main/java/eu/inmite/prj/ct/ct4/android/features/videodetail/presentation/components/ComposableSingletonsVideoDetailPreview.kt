/*
 * Renders the three VideoDetailPreview states stacked in one column, so each light and dark
 * preview shows LIVE, VOD and FUTURE together. Every sample gets no-op click handlers, an empty
 * string as its positional fourth argument and the same duration text.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

@PreviewLightDark
@Composable
private fun VideoDetailPreviewSamples() {
    // Spacing is 8 dp times 1.5, so 12 dp between samples.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp * 1.5f),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the LIVE sample passes onPlayFromStartClick.
        VideoDetailPreview(
            type = VideoDetailPreviewType.LIVE,
            onPlayClick = {},
            onAudioOnlyClick = {},
            "",
            onPlayFromStartClick = {},
            durationString = "8 minut",
        )

        // Leaving out onPlayFromStartClick here and in FUTURE makes these samples take that
        // parameter's default.
        VideoDetailPreview(
            type = VideoDetailPreviewType.VOD,
            onPlayClick = {},
            onAudioOnlyClick = {},
            "",
            durationString = "8 minut",
        )

        VideoDetailPreview(
            type = VideoDetailPreviewType.FUTURE,
            onPlayClick = {},
            onAudioOnlyClick = {},
            "",
            durationString = "8 minut",
        )
    }
}
