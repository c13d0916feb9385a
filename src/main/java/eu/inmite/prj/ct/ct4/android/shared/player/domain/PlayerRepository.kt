/*
 * Declares the suspending player data operations: an optional DRM configuration, plus separate
 * live and on-demand playlists. Each playlist is requested by content id and playback type.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.PlaybackType

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.DrmConfig
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistLive
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistVod
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

interface PlayerRepository {

    /**
     * The result is nullable, so callers must be ready to play without a DRM configuration.
     */
    suspend fun getDrmConfig(): DrmConfig?

    suspend fun getNewPlaylistLive(contentId: VideoId, playbackType: PlaybackType): NewClientPlaylistLive

    suspend fun getNewPlaylistVod(contentId: VideoId, playbackType: PlaybackType): NewClientPlaylistVod

}
