package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder

// Small tappable video tile: the video's preview image with a play badge
// over it, exposed to accessibility as a single button.
@Composable
private fun SmallVideoView(
    modifier: Modifier = Modifier,
    component: VideoComponent,
    onVideoClick: (VideoDefinition) -> Unit
) {
    val context = LocalContext.current

    // Keyed on component, so the string is formatted again only when a different component is
    // passed, not on every recomposition.
    val contentDescription = remember(component) {
        context.getString(R.string.accessibility_video_play, component.video.title)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onVideoClick(component.video) }
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
                this.role = Role.Button
            }
    ) {
        Box(Modifier.fillMaxWidth()) {
            // The 16:9 ratio fixes the height from the width before any image loads, e.g. 320dp
            // wide gives 180dp tall.
            ImageWithPlaceholder(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth(),
                imageData = component.video.image?.prefferedSrc_16_9,
                contentDescription = component.video.image?.title,
                contentScale = ContentScale.FillWidth
            )
            // Aligned to the centre of the enclosing Box, so the badge sits over the middle of the
            // preview image.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(6.dp)
            ) {
                // render play badge as part of the video preview image
                Image(
                    painter = painterResource(R.drawable.ic_play_badge),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp, 24.dp),
                    contentScale = ContentScale.FillBounds
                )
            }

        }
    }
}
