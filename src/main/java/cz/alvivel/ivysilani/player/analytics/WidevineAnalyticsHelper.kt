/*
 * Reads the Widevine DRM security level string, creating a new MediaDrm instance on every read of
 * drmVersion.
 */
package cz.alvivel.ivysilani.player.analytics

import android.media.MediaDrm
import androidx.media3.common.C

class WidevineAnalyticsHelper {
    companion object {
        val drmVersion: String get() = MediaDrm(C.WIDEVINE_UUID).getPropertyString("securityLevel")
    }
}
