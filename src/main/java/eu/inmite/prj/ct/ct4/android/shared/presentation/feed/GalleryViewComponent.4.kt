package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Shows the gallery in a full-width dialog. A back press or tap outside calls onClose, and the
 * caller must stop composing this to hide it. The colors default to the current CtTheme at the
 * call site.
 */
@Composable
fun GalleryDialogShowcase(
    onClose: () -> Unit,
    galleryComponent: GalleryComponent,
    backgroundColor: Color = CtTheme.colors.bg,
    headingColor: Color = CtTheme.colors.onBg,
    onPhotoClick: (PhotoComponent) -> Unit,
    onVideoClick: (VideoDefinition) -> Unit,
    bottomPadding: Dp,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
) {
    // Kept across recompositions but reset to 0 after a configuration change, since remember does
    // not save state.
    var state by remember { mutableStateOf(0) }

    // Full-width dialog: the platform default width is turned off
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
    }
}
