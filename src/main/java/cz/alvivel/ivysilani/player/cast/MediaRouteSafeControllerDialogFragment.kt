/*
 * Route-controller dialog fragment that always builds its dialog on Theme.AppCompat.Light, applied
 * over the given context by a ContextThemeWrapper.
 */
package cz.alvivel.ivysilani.player.cast

import android.content.Context
import android.os.Bundle

import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class MediaRouteSafeControllerDialogFragment : MediaRouteControllerDialogFragment() {

    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_AppCompat_Light)
        return MediaRouteControllerDialog(contextThemeWrapper)
    }
}
