/*
 * Device-chooser dialog fragment that always builds its dialog on Theme.AppCompat.Light, applied
 * over the given context by a ContextThemeWrapper.
 */
package cz.alvivel.ivysilani.player.cast

import android.content.Context
import android.os.Bundle

import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

class MediaRouteSafeChooserDialogFragment : MediaRouteChooserDialogFragment() {

    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_AppCompat_Light)
        return MediaRouteChooserDialog(contextThemeWrapper)
    }
}
