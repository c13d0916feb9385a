/*
 * Retrofit description whose endpoints take a full request URL through @Url, so callers build the
 * whole address and an absolute URL replaces any base URL.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api

import eu.inmite.prj.ct.ct4.android.shared.networking.Environment
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.ApiDrmConfig
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.NewApiClientPlaylistLive
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.NewApiClientPlaylistVOD

import retrofit2.http.GET
import retrofit2.http.Url

internal interface PlayerJsonPlaylistApiDescription {
    @GET
    suspend fun drmConfig(
        @Url requestUrl: String = (Environment.contentServer ?: "https://files.example") + "/cache/file/mobile/drm/config.json",
    ): ApiDrmConfig

    @GET
    suspend fun newPlaylistLive(@Url requestUrl: String): NewApiClientPlaylistLive

    @GET
    suspend fun newPlaylistVod(@Url requestUrl: String): NewApiClientPlaylistVOD
}
