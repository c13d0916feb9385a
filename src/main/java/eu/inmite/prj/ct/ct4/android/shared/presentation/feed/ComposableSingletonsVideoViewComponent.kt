package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.mockLiveVideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.mockVideoDefinition

// Sample content showing a regular and a live video component
internal val lambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val component = VideoComponent(
            video = mockVideoDefinition
        )
        // Every handler here is an empty lambda, so taps and actions in this sample change
        // nothing.
        VideoViewComponent(
            component = component,
            onVideoClick = {},
        )
        // Same component type, differing only in the live video definition.
        val videoComponent = VideoComponent(
            video = mockLiveVideoDefinition
        )
        // Only the live sample passes onPlayAudioClick, so the two cards show the component with
        // and without that callback.
        VideoViewComponent(
            component = videoComponent,
            onVideoClick = {},
            onPlayAudioClick = {},
        )
    }
}
