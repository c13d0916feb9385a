/*
 * Holds the Widevine license URL mapped from the API DRM config.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

data class DrmConfig(
    val widevineLicenseUrl: String,
)
