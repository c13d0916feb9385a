/*
 * Renders a feed photo as one tappable column: an image, then an optional title and an optional
 * source line beneath it. Both the image variant and its sizing depend on preferOriginalCrop.
 * Accessibility services announce the whole column as a single button whose label is built from
 * the image title and sources. A tap anywhere passes the same PhotoComponent back through
 * onPhotoClick.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun PhotoView(
        modifier: Modifier = Modifier,
        photo: PhotoComponent,
        showAuthors: Boolean = true,
        showTitle: Boolean = true,
        onPhotoClick: (photoComponent: PhotoComponent) -> Unit,
        preferOriginalCrop : Boolean = false
) {
        val accessibilityImageLabel = stringResource(R.string.accessibility_image)
        // When sourcesFormatted is null, an empty string fills the sources placeholder so the
        // description still formats.
        val imgDescription = stringResource(R.string.article_detail_image_description_with_source, photo.image.title, photo.image.sourcesFormatted ?: "")
        // The generic image label and the description are joined directly, with no separator added
        // here.
        val accessibilityImageButtonLabel = "$accessibilityImageLabel$imgDescription"

        Column(
                modifier = modifier
                        .fillMaxWidth()
                        .clickable { onPhotoClick(photo) }
                        .clearAndSetSemantics {
                                contentDescription = accessibilityImageButtonLabel
                                role = Role.Button
                        },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
                // With the original crop, the image keeps full width and takes its natural height.
                // Otherwise it is boxed at 16:9, so a 360dp-wide column gives a 202.5dp-tall
                // image.
                val imageModifier = if (preferOriginalCrop) {
                        Modifier.fillMaxWidth()
                } else {
                        Modifier
                                .aspectRatio(16f / 9f)
                                .fillMaxWidth()
                }

                ImageWithPlaceholder(
                        modifier = imageModifier,
                        imageData = if (preferOriginalCrop) photo.image.src else photo.image.prefferedSrc_16_9,
                        contentDescription = photo.image.title,
                        contentScale = ContentScale.FillWidth,
                )
                if(showTitle) {
                        Text(
                                text = photo.image.title,
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 4.dp),
                                color = CtTheme.colors.onBg,
                                style = CtTheme.typography.body14regular,
                        )
                }
                // The source line needs both the flag and non-null sources, so null sources hide
                // it even when showAuthors is true.
                if (showAuthors && photo.image.sourcesFormatted != null) {
                        Text(
                                text = "Zdroj: ${photo.image.sourcesFormatted}",
                                modifier = Modifier.fillMaxWidth(),
                                color = CtTheme.colors.onBgSecondary,
                                style = CtTheme.typography.body14regular,
                        )
                }
        }
}
