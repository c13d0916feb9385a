package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Body of the gallery dialog showcase: a close button, the optional title, the image pager
 * and the image gallery, both bound to the same selected page.
 */
@Composable
private fun GalleryDialogShowcaseContent(
    backgroundColor: Color,
    bottomPadding: Dp,
    onClose: () -> Unit,
    component: GalleryComponent,
    titleColor: Color,
    onItemShown: (GalleryItem) -> Unit,
    onItemClick: (GalleryItem) -> Unit,
    onPlay: (GalleryItem) -> Unit,
    onPause: (GalleryItem) -> Unit,
    currentPage: MutableState<Int>
) {
    // Background comes before padding in the chain, so the bottom padding area is filled with
    // backgroundColor too.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor).padding(bottom = bottomPadding)) {
        Column(modifier = Modifier.fillMaxSize()) {
            IconButton(
                modifier = Modifier,
                onClick = onClose,
                content = {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            )
            // With a null title, neither the text nor its spacer is drawn and the pager sits right
            // under the close button.
            component.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
                    color = titleColor,
                    maxLines = 3,
                    style = CtTheme.typography.header21
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The weight gives the pager only the height left after the close button, title,
            // spacers and gallery, so the gallery strip always stays on screen.
            Box(modifier = Modifier.weight(1f)) {
                ImagePager(
                    Modifier.fillMaxSize(),
                    component.items,
                    currentPage.value,
                    { index -> currentPage.value = index },
                    onItemShown,
                    onItemClick,
                    onPlay,
                    onPause
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The pager and the gallery read and write the same currentPage, so swiping the pager
            // moves the gallery selection and tapping a thumbnail moves the pager.
            ImageGallery(component.items, currentPage.value) { index -> currentPage.value = index }
            // Tablets get a 40 dp gap below the gallery; other devices get 16 dp.
            Spacer(modifier = Modifier.height(if (LocalContext.current.isTablet) 40.dp else 16.dp))
        }
    }
}
