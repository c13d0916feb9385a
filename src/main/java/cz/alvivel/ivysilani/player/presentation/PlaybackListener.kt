/*
 * Player.Listener that mirrors an ExoPlayer's state into MutableStates owned by the caller and
 * sends track lists to the view model. On every batch of events it rewrites duration, position,
 * buffered percentage, title, playing flag and current media. After a behind-live-window error it
 * resets playback and the timeshift value. On track changes it rebuilds the audio and video track
 * lists. It seeks and re-prepares the player given in the constructor, but onEvents reads the
 * player passed to the callback.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import cz.alvivel.ivysilani.player.PlayerConstants
import cz.alvivel.ivysilani.player.domain.AudioTrack
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.SubtitleTrack
import cz.alvivel.ivysilani.player.domain.VideoTrack
import cz.alvivel.ivysilani.player.util.PlayerUtil
import timber.log.Timber

/**
 * Holds no state of its own; every field refers to state or objects owned by the caller.
 */
internal class PlaybackListener(
    private val currentVideoTotalDuration: MutableState<Long>,
    private val currentTime: MutableState<Long>,
    private val currentVideoBufferedPercentage: MutableState<Int>,
    private val title: MutableState<String>,
    private val isPlaying: MutableState<Boolean>,
    private val currentMedia: MutableState<PlayerMedia?>,
    private val player: ExoPlayer,
    private val mediaType: MediaType,
    private val timeshiftFakeTime: MutableState<Long>,
    private val viewModel: PlayerViewModel
) : Player.Listener {

    /**
     * Runs once per batch of events, so all six states are rewritten together no matter which
     * event fired. A negative duration or position, such as the C.TIME_UNSET that media3 reports
     * for an unknown duration, is clamped to 0.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        currentVideoTotalDuration.value = player.duration.coerceAtLeast(0L)
        currentTime.value = player.currentPosition.coerceAtLeast(0L)
        currentVideoBufferedPercentage.value = player.bufferedPercentage
        title.value = player.mediaMetadata.displayTitle.toString()
        // Playback counts as playing whenever it is requested, even while buffering.
        isPlaying.value = player.isPlaying || player.playWhenReady
        // The media item's tag is cast to PlayerMedia; the result is null when there is no item or
        // no local configuration.
        currentMedia.value = player.currentMediaItem?.localConfiguration?.tag as PlayerMedia?
    }

    /**
     * Only the behind-live-window error is handled here. The code seeks to the default position,
     * restores the starting constant for LIVE or TIMESHIFT, and then calls prepare again, because
     * ExoPlayer goes idle after an error. Other errors fall through to the default handler.
     */
    override fun onPlayerError(error: PlaybackException) {
        // Handle the player error
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // fell behind the live window: jump back to the default position and re-prepare
            player.seekToDefaultPosition()
            if (mediaType == MediaType.LIVE) {
                timeshiftFakeTime.value = 10980000L
            } else if (mediaType == MediaType.TIMESHIFT) {
                timeshiftFakeTime.value = PlayerConstants.TIMESHIFT_DURATION_MS
            }
            player.prepare()
        } else {
            super.onPlayerError(error) // Handle other errors
        }
    }

    /**
     * Logs the position, duration, dynamic flag and live offset on each timeline change; it
     * changes no state.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        Timber.d("SHIFTER: ///////////////////// ")
        Timber.d("SHIFTER: getPosition: ${player.currentPosition}")
        Timber.d("SHIFTER: getDuration: ${player.duration} / ")
        Timber.d("SHIFTER: isDynamic: ${player.isCurrentMediaItemDynamic}")
        Timber.d("SHIFTER: offset: ${player.currentLiveOffset}")
    }

    /**
     * Both lists are rebuilt from scratch on every change and replace the view model's lists, so
     * an empty set of groups clears them.
     */
    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        val audioTracks: MutableList<AudioTrack> = mutableListOf()
        val videoTracks: MutableList<VideoTrack> = mutableListOf()
        val subtitleTracks: MutableList<SubtitleTrack> = mutableListOf()

            tracks.groups.forEach { curTrack ->
                if (curTrack.type == C.TRACK_TYPE_AUDIO) {
                    Timber.d("Trackerino: následuje audio stopa")
                    // An audio group adds at most one entry, built from track 0, and only when
                    // that track is supported; a group with no tracks is skipped.
                    if (curTrack.length > 0 && curTrack.isTrackSupported(0)) {
                        val isTrackSelected = curTrack.isSelected
                        val trackFormat = curTrack.getTrackFormat(0)
                        audioTracks.add(AudioTrack.create(curTrack, isTrackSelected, trackFormat))
                    }
                }
                if (curTrack.type == C.TRACK_TYPE_VIDEO){
                    Timber.d("Trackerino: následuje video stopa")
                    // Every track of a video group is visited, whether supported or not, and only
                    // tracks whose height is in the allowed set are kept. For example, if 720 were
                    // allowed and 1080 were not, a group holding both would add one VideoTrack
                    // whose position is the index of the 720 track.
                    for (i in 0 until curTrack.length) {
                        val isSupported = curTrack.isTrackSupported(i)
                        val isSelected = curTrack.isTrackSelected(i)
                        val trackForm = curTrack.getTrackFormat(i)
                        Timber.d("Trackerino: Kvalita: ${trackForm.width}")
                        Timber.d("Trackerino: Podporovaná: $isSupported")
                        Timber.d("Trackerino: Vybraná: $isSelected")
                        Timber.d("Trackerino: /////////////////////////////")

                        val vTrack = VideoTrack(
                            trackGroup = curTrack,
                            height = trackForm.height,
                            width = trackForm.width,
                            isSelected = isSelected,
                            position = i
                        )
                        if (PlayerUtil.getAllowedVideoHeights().contains(trackForm.height)) {
                            videoTracks.add(vTrack)
                        }
                    }
                }
            }

        // Both lists are sent even when they are empty.
        viewModel.tempUpdateAudioTracks(audioTracks)
        viewModel.tempUpdateVideoTracks(videoTracks)
    }
}
