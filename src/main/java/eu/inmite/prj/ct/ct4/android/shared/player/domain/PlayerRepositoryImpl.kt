/*
 * Implements the player repository on top of the player data source. DRM lookups pass straight
 * through. Before each playlist request, the playback type is turned into a quality string. For
 * video, that string is the API form of the first value from the user's stream settings. Any other
 * playback type sends the fixed string "audio". Live and on-demand requests share this mapping and
 * differ only in the data source call they make.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.PlaybackType

import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.PlayerDataSource
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.DrmConfig
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistLive
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.NewClientPlaylistVod
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

import kotlinx.coroutines.flow.first

internal class PlayerRepositoryImpl(
    private val playerDataSource: PlayerDataSource,
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
) : PlayerRepository {

    override suspend fun getDrmConfig(): DrmConfig? = playerDataSource.getDrmConfig()

    override suspend fun getNewPlaylistLive(
        contentId: VideoId,
        playbackType: PlaybackType,
    ): NewClientPlaylistLive {
        val videoQuality = when (playbackType) {
            // first() suspends until the settings flow emits, then stops collecting. Each request
            // therefore reads one snapshot of the current quality setting.
            PlaybackType.VIDEO -> getSettingsStreamsUseCase.invoke().videoQualityStream.first().toApiString()
            else -> "audio"
        }
        return playerDataSource.getNewPlaylistLive(contentId, videoQuality)
    }

    override suspend fun getNewPlaylistVod(
        contentId: VideoId,
        playbackType: PlaybackType,
    ): NewClientPlaylistVod {
        val videoQuality = when (playbackType) {
            PlaybackType.VIDEO -> getSettingsStreamsUseCase.invoke().videoQualityStream.first().toApiString()
            else -> "audio"
        }
        return playerDataSource.getNewPlaylistVod(contentId, videoQuality)
    }

}
