package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

// Gallery dialog shell: shows a close button, an optional title and the
// scrollable gallery content.
@Composable
fun GalleryDialogSimple(
    onClose: () -> Unit,
    galleryComponent: GalleryComponent,
    backgroundColor: Color = CtTheme.colors.bg,
    headingColor: Color = CtTheme.colors.onBg,
    onPhotoClick: (component: PhotoComponent) -> Unit,
    onVideoClick: (item: VideoDefinition) -> Unit,
) {
    // The copy always shows the gallery as OPEN with isAds set to true, whatever the caller
    // passed; galleryComponent itself is left as given.
    val openedGalleryComponent = galleryComponent.copy(
        type = GalleryComponent.GalleryType.OPEN,
        isAds = true,
    )
    // Back presses and outside taps end in onClose, the same as the close button.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(CtTheme.windowSize.getStandardHorizontalPadding()),
            ) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier,
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                    )
                }
                // With a null title, both the heading and its spacer are skipped, so the content
                // starts right under the close button.
                if (galleryComponent.title != null) {
                    Text(
                        text = galleryComponent.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = headingColor,
                        style = CtTheme.typography.header18,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // weight(1f) bounds this column to the height left under the close button and
                // title, which verticalScroll needs to scroll instead of running off screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    GalleryViewComponent(
                        openedGalleryComponent,
                        onVideoClick,
                        onPhotoClick
                    )
                }
            }
        }
    }
}
