/*
 * Loads a remote image, which may be an SVG, through Coil and shows a bundled placeholder while
 * loading or when loading fails. Both composables pick the size the same way. When
 * forceOriginalSize is set, they use ImageSize.ORIGINAL; otherwise ApiImageSizeHelper maps the
 * target width, converted to pixels, to a recommended size, which is appended to the URL as a
 * width query. ImageWithPlaceholder hands the placeholder painters straight to AsyncImage.
 * SubcomposeImageWithPlaceholder also limits the decode width and draws the placeholder as its own
 * Image, using the caller's scaling, alpha and color filter.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toPx
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.utils.ApiImageSizeHelper
import eu.inmite.prj.ct.ct4.android.utils.ImageSize

/**
 * widthInDp defaults to the full screen width, so a caller drawing a smaller image should pass its
 * real width, or a larger variant than needed may be requested.
 */
@Composable
fun ImageWithPlaceholder(
    modifier: Modifier = Modifier,
    imageData: String?,
    contentDescription: String?,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    widthInDp: Dp = LocalConfiguration.current.screenWidthDp.dp,
    forceOriginalSize: Boolean = false
) {
    val placeholderImage = painterResource(id = R.drawable.placeholder)
    // The size choice decides both the URL suffix and whether a loading placeholder is shown, so
    // both depend on forceOriginalSize.
    val imageSize = if (forceOriginalSize) {
        ImageSize.ORIGINAL
    } else {
        ApiImageSizeHelper.findRecommendedSize(widthInDp.toPx())
    }
    // Ask the API for a resized variant unless the original image is requested
    val sizeUrlSuffix = if (imageSize == ImageSize.ORIGINAL) "" else "?width=${imageSize.toApiString()}"

    // A null imageData stays null after the safe-call plus, and Coil then draws the fallback
    // painter. For ORIGINAL requests the loading placeholder is null, so nothing is drawn until
    // the image arrives or fails.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageData?.plus(sizeUrlSuffix))
            .decoderFactory(SvgDecoder.Factory())
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier
            .clip(RoundedCornerShape(2.dp)),
        placeholder = if (imageSize == ImageSize.ORIGINAL) null else placeholderImage,
        error = placeholderImage,
        fallback = placeholderImage,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}

@Composable
fun SubcomposeImageWithPlaceholder(
    modifier: Modifier = Modifier,
    imageData: String?,
    contentDescription: String?,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    widthInDp: Dp = LocalConfiguration.current.screenWidthDp.dp,
    forceOriginalSize: Boolean = false
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Rounded once here and used only as the decode size limit; the size lookup below converts the
    // width separately through toPx.
    val widthPx  = with(density) { widthInDp.roundToPx() }
    val imageSize = if (forceOriginalSize) {
        ImageSize.ORIGINAL
    } else {
        ApiImageSizeHelper.findRecommendedSize(widthInDp.toPx())
    }
    // Ask the API for a resized variant unless the original image is requested
    val sizeUrlSuffix = if (imageSize == ImageSize.ORIGINAL) "" else "?width=${imageSize.toApiString()}"

    val placeholder = painterResource(id = R.drawable.placeholder)
    // The width is bounded to widthPx while the height is Int.MAX_VALUE, so in practice only the
    // width limits how large the decoded image can be.
    val model = ImageRequest.Builder(context)
        .data(imageData?.plus(sizeUrlSuffix))
        .decoderFactory(SvgDecoder.Factory())
        .size(widthPx, Int.MAX_VALUE)
        .crossfade(true)
        .build()
    // The loading and error slots both fill the image's bounds with matchParentSize. They reuse
    // the caller's contentScale, alpha and colorFilter, so the placeholder is styled like the
    // loaded image.
    SubcomposeAsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier.clip(RoundedCornerShape(2.dp)),
        loading = {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        },
        error = {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )
}

@ComponentPreview
@Composable
fun ImageWithPlaceholderPreview() = PreviewSurface {
    // Renders with the default screen-width size and no content description.
    SubcomposeImageWithPlaceholder(imageData = "", contentDescription = null)
}
