/*
 * Turns an optional image URL into a Compose painter that Coil loads asynchronously with a
 * crossfade. The bundled placeholder drawable is shown when the receiver is null or when the
 * request fails.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import eu.inmite.prj.ct.ct4.android.R

@Composable
fun String?.getPainterWithPlaceholder(
    imageWidth: Dp = 0.dp,
    imageHeight: Dp = 0.dp,
    isResizable: Boolean = false
): Painter {
    @DrawableRes val placeholder = R.drawable.placeholder

    val placeholderPainter = this?.let { url ->
        val imageUrl = if (imageWidth == imageHeight && imageWidth == 0.dp) {
            url
        } else {
            url.withImageDimensions(
                width = imageWidth.toPx(),
                height = imageHeight.toPx()
            )
        }
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).apply {
                data(imageUrl)
                if (isResizable) {
                    size(Size.ORIGINAL)
                }
                // Zero dimensions also load the image at its original size, just as isResizable
                // does, so either condition alone is enough.
                if (imageWidth == imageHeight && imageWidth == 0.dp) {
                    size(Size.ORIGINAL)
                }
                crossfade(true)
                error(placeholder)
            }.build()
        )
    }
    // A null URL skips the request entirely and paints the placeholder resource directly.
    return placeholderPainter ?: painterResource(placeholder)
}
