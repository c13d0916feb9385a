/*
 * Shows a cast route button in Compose by wrapping the platform MediaRouteButton view. The button
 * lists only routes that support the cast receiver, opens its own chooser and controller dialog
 * fragments, and uses a tinted icon. A shared selector for the same receiver is also exposed to
 * other code.
 */
package cz.alvivel.ivysilani.player.cast

import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.mediarouter.media.MediaRouteSelector
import com.google.android.gms.cast.CastMediaControlIntent

/**
 * Built once when the file is loaded and returned by getMediaRouteSelector. The composable builds
 * its own equal selector instead of using this one.
 */
private val mediaRouteSelector = MediaRouteSelector.Builder()
    .addControlCategory(CastMediaControlIntent.categoryForCast(CastOptionsProvider.RECEIVER_ID))
    .build();

@Composable
fun CastButton(
    modifier: Modifier = Modifier,
    color: Color,
) {
    val context = LocalContext.current
    // remember keeps a single selector across recompositions of this call.
    val selector = remember {
        MediaRouteSelector.Builder()
            .addControlCategory(CastMediaControlIntent.categoryForCast(CastOptionsProvider.RECEIVER_ID))
            .build()
    }
    // The factory runs only when the view is created, so a later change to color does not retint
    // an existing button.
    AndroidView(
        factory = {
            val themedContext = ContextThemeWrapper(context, R.style.Theme_AppCompat_Light)
            val button = MediaRouteButton(themedContext)
            button.routeSelector = selector
            button.dialogFactory = object : MediaRouteDialogFactory() {
                override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
                    return MediaRouteSafeChooserDialogFragment()
                }

                override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
                    return MediaRouteSafeControllerDialogFragment()
                }
            }
            val drawable = ColorCastUtil.getMediaRouteButtonDrawable(themedContext)!!
            DrawableCompat.setTint(drawable, color.toArgb())
            button.setRemoteIndicatorDrawable(drawable)
            button
        },
        modifier = modifier
            .testTag(CastButtonSemantics.ChromecastButton),
    )
}

fun getMediaRouteSelector(): MediaRouteSelector {
    return mediaRouteSelector;
}
