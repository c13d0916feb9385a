/*
 * Mirrors ExoPlayer state into Compose MutableState holders and the view model. Each event batch
 * refreshes duration, position, buffering, title, the playing flag and the current PlayerMedia. A
 * behind-live-window error rewinds to the default position, resets the timeshift fake time and
 * prepares the player again. Track changes rebuild the audio, video and subtitle option lists and
 * hand them to the view model.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.compose.runtime.MutableState
import androidx.media3.common.C.TRACK_TYPE_AUDIO
import androidx.media3.common.C.TRACK_TYPE_TEXT
import androidx.media3.common.C.TRACK_TYPE_VIDEO
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import cz.alvivel.ivysilani.player.domain.AudioTrack
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.SubtitleTrack
import cz.alvivel.ivysilani.player.domain.VideoTrack
import cz.alvivel.ivysilani.player.ktx.makeFirstLetterUppercase
import cz.alvivel.ivysilani.player.util.PlayerUtil
import java.util.Locale
import timber.log.Timber

internal class VideoPlayerListener(
    private val currentVideoTotalDurationState: MutableState<Long>,
    private val currentTimeState: MutableState<Long>,
    private val currentVideoBufferedPercentageState: MutableState<Int>,
    private val titleState: MutableState<String>,
    private val isPlayingState: MutableState<Boolean>,
    private val currentMediaState: MutableState<PlayerMedia?>,
    private val player: ExoPlayer,
    private val mediaType: MediaType,
    private val timeshiftFakeTimeState: MutableState<Long>,
    private val viewModel: PlayerViewModel
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Player.duration is C.TIME_UNSET while it is unknown, so both duration and position are
        // clamped to keep the UI at 0 rather than showing a negative value.
        currentVideoTotalDurationState.value = player.duration.coerceAtLeast(0L)
        currentTimeState.value = player.currentPosition.coerceAtLeast(0L)
        currentVideoBufferedPercentageState.value = player.bufferedPercentage
        titleState.value = "${player.mediaMetadata.displayTitle}"
        // Counts playWhenReady as playing, so a player that is buffering with play requested still
        // shows as playing.
        isPlayingState.value = player.isPlaying || player.playWhenReady
        // The tag is whatever was attached when the media item was built; a missing item or tag
        // gives null, while a non-null tag of another type would throw here.
        val media = player.currentMediaItem?.localConfiguration?.tag as PlayerMedia?
        currentMediaState.value = media
    }

    override fun onPlayerError(error: PlaybackException) {
        // Only falling behind the live window is recovered here: the player moves to its default
        // position, the timeshift fake time is reset, and prepare() restarts it after the error.
        // Every other error goes to the default listener method.
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            player.seekToDefaultPosition()
            when (mediaType) {
                MediaType.LIVE -> {
                    timeshiftFakeTimeState.value = 10_980_000L
                }

                MediaType.TIMESHIFT -> {
                    // 1000 * 60 * 60 * 3 = 10,800,000, which differs from the 10,980,000 set for
                    // LIVE.
                    timeshiftFakeTimeState.value = 1000 * 60 * 60 * 3L
                }

                else -> {}
            }
            player.prepare()
        } else {
            super.onPlayerError(error)
        }
    }

    /**
     * Only logs position, duration, the dynamic flag and the live offset for debugging; no state
     * changes.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        Timber.d("SHIFTER: ///////////////////// ")
        Timber.d("SHIFTER: getPosition: ${player.currentPosition}")
        Timber.d("SHIFTER: getDuration: ${player.duration} / ")
        Timber.d("SHIFTER: isDynamic: ${player.isCurrentMediaItemDynamic}")
        Timber.d("SHIFTER: offset: ${player.currentLiveOffset}")
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        // The lists are rebuilt from scratch on every track change, so tracks from earlier media
        // never carry over.
        val audioList = mutableListOf<AudioTrack>()
        val videoList = mutableListOf<VideoTrack>()
        val subtitleList = mutableListOf<SubtitleTrack>()
        tracks.groups.forEach {
            // AUDIO
            if (it.type == TRACK_TYPE_AUDIO) {
                Timber.d("Trackerino: následuje audio stopa")
                // Only the group's first track is checked. An empty group is dropped, and a
                // supported group yields one AudioTrack built from format 0.
                val supported = when {
                    it.length <= 0 -> false
                    else -> it.isTrackSupported(0)
                }

                if (supported) {
                    val selected = it.isSelected
                    val format = it.getTrackFormat(0)
                    audioList.add(AudioTrack.create(it, selected, format))
                }
            }

            // VIDEO
            if (it.type == TRACK_TYPE_VIDEO) {
                Timber.d("Trackerino: následuje video stopa")

                // Unlike audio, each track in a video group is considered on its own and keeps its
                // index as its position.
                for (index in 0 until it.length) {
                    val trackSupported = it.isTrackSupported(index)
                    val trackSelected = it.isTrackSelected(index)
                    val format = it.getTrackFormat(index)
                    Timber.d("Trackerino: Kvalita: ${format.width}")
                    Timber.d("Trackerino: Podporována: $trackSupported")
                    Timber.d("Trackerino: Vybrána: $trackSelected")
                    Timber.d("Trackerino: /////////////////////////////")

                    // Only heights listed in PlayerUtil.getAllowedVideoHeights() reach the quality
                    // picker. The support flag is only logged.
                    if (PlayerUtil.getAllowedVideoHeights().contains(format.height)) {
                        videoList += VideoTrack(
                            trackGroup = it,
                            height = format.height,
                            width = format.width,
                            isSelected = trackSelected,
                            position = index
                        )
                    }
                }
            }

            // SUBTITLES
            if (it.type == TRACK_TYPE_TEXT) {
                Timber.d("Trackerino: následuje subtitles stopa")

                // Every subtitle track is listed regardless of its support flag, which is only
                // logged.
                for (index in 0 until it.length) {
                    val trackSupported = it.isTrackSupported(index)
                    val trackSelected = it.isTrackSelected(index)
                    val format = it.getTrackFormat(index)
                    Timber.d("Trackerino: Jazyk: ${format.language}")
                    Timber.d("Trackerino: Podporována: $trackSupported")
                    Timber.d("Trackerino: Vybrána: $trackSelected")
                    Timber.d("Trackerino: /////////////////////////////")

                    // An explicit label wins; otherwise the language code's display name in the
                    // default locale is used, and either way the first letter is uppercased, e.g.
                    // language "en" with no label shows "English" on an English device.
                    var label =
                        if (format.label != null) {
                            format.label!!.makeFirstLetterUppercase()
                        } else {
                            Locale("${format.language}").displayLanguage.makeFirstLetterUppercase()
                        }

                    subtitleList += SubtitleTrack(
                        label = label,
                        langCode = format.language,
                        trackGroup = it,
                        isSelected = trackSelected
                    )
                }
            }
        }

        viewModel.tempUpdateAudioTracks(audioList)
        // Video options are sorted by ascending height before they reach the view model; audio and
        // subtitles keep track order.
        viewModel.tempUpdateVideoTracks(videoList.sortedWith(VideoTrackHeightComparator()))
        viewModel.tempUpdateSubtitles(subtitleList)
    }
}
