package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

// A photo with its accessible description, a progress indicator behind the image,
// its title and an optional source line.
@Composable
private fun PhotoViewGallery(
    modifier: Modifier = Modifier,
    component: PhotoComponent,
    onPhotoClick: (PhotoComponent) -> Unit,
) {
    // The accessibility prefix comes first, then the description. A null source is passed as an
    // empty string so the format still gets both arguments.
    val imageDescription = "${stringResource(id = R.string.accessibility_image)}${stringResource(id = R.string.article_detail_image_description_with_source, component.image.title, component.image.sourcesFormatted ?: "")}"
    Column(
        modifier
            .fillMaxWidth()
            .clickable {
                onPhotoClick(component)
            }
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's semantics, so screen readers announce
                // only this description as a button, not the image, title and source separately.
                contentDescription = imageDescription
                role =
                    Role.Button
            },
    ) {
        // weight with fill = false lets the image take at most the height left after the texts,
        // without stretching to fill it.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .weight(
                    1F,
                    false,
                ),
        ) {
            // Drawn before the image so the loaded image, placed later in the Box, covers the
            // indicator.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = CtTheme.colors.onBg,
            )
            ImageWithPlaceholder(
                imageData = component.image.src,
                title = component.image.title,
                contentScale = ContentScale.Fit,
                keepAspectRatio = true,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
            )
        }
        Text(
            text = component.image.title,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body14regular,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .padding(horizontal = getStandardHorizontalPadding(CtTheme.windowSize)),
        )
        // The source line appears only for a non-null value. An empty string still shows the bare
        // prefix.
        component.image.sourcesFormatted?.let {
            Text(
                text = "Zdroj: $it",
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body14regular,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = getStandardHorizontalPadding(CtTheme.windowSize)),
            )
        }
    }
}
