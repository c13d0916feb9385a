/*
 * Maps the API DRM config to the domain model. It returns null when the drm block or its Widevine
 * proxy URL is absent.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.ApiDrmConfig

fun ApiDrmConfig.toDomain(): DrmConfig? {
    val rawUrl = drm?.widevineProxyUrl

    return if (rawUrl != null) {
        DrmConfig(
            widevineLicenseUrl = rawUrl,
        )
    } else {
        null
    }
}
