/*
 * Renders the opening element of an article perex, choosing a video view, a gallery view or a
 * tappable photo based on the type of the perex's opening component. The video and gallery views
 * receive the caller's click callbacks unchanged. The photo branch builds its own click handler
 * and screen-reader text. Each of these three branches lays out at full width, with the given
 * horizontal padding and 9 dp of vertical padding. A null opening component, or any other type,
 * draws nothing.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalPaddingArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent.ArticleDetailComponentType
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.GalleryViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.VideoViewComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * horizontalPadding defaults to a value from the theme's window size. The optional audio and
 * play-from-start callbacks default to null and reach only the video and gallery views.
 */
@Composable
fun PerexOpeningComponent(
    perex: Perex,
    image: PreviewImage?,
    isTablet: Boolean,
    onVideoClick: (VideoDefinition) -> Unit,
    onPhotoClick: (PhotoComponent) -> Unit,
    onGalleryClick: (GalleryComponent) -> Unit,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
    horizontalPadding: Dp = CtTheme.windowSize.horizontalPaddingArticleDetail,
) {
    // Because of the safe call, a null openingComponent falls to the empty else branch, so none of
    // the casts below run on null.
    when (perex.openingComponent?.type) {
        ArticleDetailComponentType.VIDEO -> {
            // Each cast assumes the type tag matches the concrete class; a mismatch throws
            // ClassCastException during composition.
            val component = perex.openingComponent as VideoComponent
            VideoViewComponent(
                component = component,
                onVideoClick = onVideoClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(vertical = 9.dp),
                onPlayAudioClick = onPlayAudioClick,
                onPlayFromStartClick = onPlayFromStartClick
            )
        }

        ArticleDetailComponentType.GALLERY -> {
            val component = perex.openingComponent as GalleryComponent
            // Photo clicks and closed-gallery clicks are wrapped in lambdas that pass their
            // argument straight to the caller's callbacks.
            GalleryViewComponent(
                gallery = component,
                onVideoClick = onVideoClick,
                onPhotoClick = { onPhotoClick(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(vertical = 9.dp),
                onPlayAudioClick = onPlayAudioClick,
                onPlayFromStartClick = onPlayFromStartClick,
                onClosedGalleryClick = { onGalleryClick(it) },
                showTag = false
            )
        }

        ArticleDetailComponentType.PHOTO -> {
            val component = perex.openingComponent as PhotoComponent

            // The spoken description is built from the perex-level image parameter, with empty
            // strings for a missing title or sources. The visible caption below uses the
            // component's own image instead.
            val accessibility = stringResource(R.string.accessibility_image)
            val articleDetailImageDescriptionWithSource =
                stringResource(
                    R.string.article_detail_image_description_with_source,
                    image?.title ?: "",
                    image?.sourcesFormatted ?: ""
                )
            // The two strings are joined with no separator, so any spacing must come from the
            // string resources.
            val contentDescription = "$accessibility$articleDetailImageDescriptionWithSource"
            // clearAndSetSemantics replaces all child semantics. Screen readers therefore hear
            // this clickable column as one node announcing only contentDescription, which is why
            // the image passes an empty description.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .padding(vertical = 9.dp)
                    .clickable {
                        // The tap reports the whole PhotoComponent, not just its image source.
                        onPhotoClick(component)
                    }
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics { this.contentDescription = contentDescription },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The component's own 16:9 source takes priority, and the perex-level image is the
                // fallback. If both are missing, ImageWithPlaceholder receives null.
                val prefferedSrc_16_9 = component.image.prefferedSrc_16_9 ?: image?.prefferedSrc_16_9
                // The height is 415 dp on tablets and 185 dp otherwise.
                ImageWithPlaceholder(
                    imageData = prefferedSrc_16_9,
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .height(if (isTablet) 415.dp else 185.dp)
                        .fillMaxWidth()
                )
                // The caption appears only when the component image has formatted sources. When
                // sources are null, there is no caption row and no 10 dp gap.
                component.image.sourcesFormatted?.let {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp),
                        text = stringResource(
                            R.string.article_detail_image_description_with_source,
                            component.image.title,
                            it
                        ),
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.body14regular
                    )
                }
            }
        }

        else -> {

        }
    }
}
