/*
 * Contract for building a PlayerPlaylist for a video, given its media type and playback type,
 * invoked like a function from a coroutine.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

interface GetNewPlayerMediaPlaylistUseCase {

    suspend operator fun invoke(
        videoId: VideoId,
        type: MediaType,
        playbackType: PlaybackType
    ): PlayerPlaylist

}
