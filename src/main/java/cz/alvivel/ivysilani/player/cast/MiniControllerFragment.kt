/*
 * Cast mini controller fragment that, after the parent's onCreate, tries to obtain the shared
 * CastContext and logs any failure instead of crashing.
 */
package cz.alvivel.ivysilani.player.cast

import android.os.Bundle

import com.google.android.gms.cast.framework.CastContext

import timber.log.Timber

internal class MiniControllerFragment : com.google.android.gms.cast.framework.media.widget.MiniControllerFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            CastContext.getSharedInstance(requireContext().applicationContext)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
