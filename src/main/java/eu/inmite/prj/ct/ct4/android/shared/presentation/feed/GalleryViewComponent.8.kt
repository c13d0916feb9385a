package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
private fun VideoViewGallery(
    modifier: Modifier = Modifier,
    component: VideoComponent,
    onVideoClick: (VideoDefinition) -> Unit,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The spinner comes first so the video view, drawn later in the same Box, sits on top
            // of it. The spinner shows only where the video view does not cover it.
            CircularProgressIndicator(
                modifier = Modifier.align(alignment = Alignment.Center),
                color = CtTheme.colors.onBg,
            )
            // Both optional callbacks are passed on unchanged, including when they are null.
            VideoViewComponent(
                component,
                onVideoClick,
                Modifier.align(alignment = Alignment.Center),
                false,
                onPlayFromStartClick = onPlayFromStartClick,
                onPlayAudioClick = onPlayAudioClick,
            )
        }

        // Title, followed by the source info when it is available
        val videoComponentText = buildString {
            append(component.video.title)
            // A null sourcesFormatted appends an empty string, so the text is just the title.
            // Otherwise a title "A" with sources "B" becomes "A (zdroj: B)".
            append(component.video.sourcesFormatted?.let { " (zdroj: $it)" } ?: "")
        }
        Text(
            text = videoComponentText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getStandardHorizontalPadding(CtTheme.windowSize)),
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body14regular
        )
    }
}
