/*
 * Declares the player's network operations as suspend calls: an optional DRM configuration, and
 * the live and on-demand playlists for a video id and a quality string.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.DrmConfig
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistLive
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistVod
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

internal interface PlayerDataSource {
    suspend fun getDrmConfig(): DrmConfig?
    suspend fun getNewPlaylistLive(videoId: VideoId, qualityString: String): NewClientPlaylistLive
    suspend fun getNewPlaylistVod(videoId: VideoId, qualityString: String): NewClientPlaylistVod
}
