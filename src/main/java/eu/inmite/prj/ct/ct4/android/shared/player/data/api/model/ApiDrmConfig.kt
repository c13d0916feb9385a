/*
 * Holds an optional DRM section, and its widevineProxyUrl may itself be absent or null.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiDrmConfig(
    val drm: Drm?
) {

    @JsonClass(generateAdapter = true)
    class Drm(
        val widevineProxyUrl: String?,
    )
}
