package cz.alvivel.ivysilani.player.util

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.VideoTrack
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation
import java.util.Locale

/**
 * Stateless helpers that turn UI actions into track-selection changes and seeks on the player
 * passed in. Nothing is kept between calls except the two height tables below.
 */
object PlayerUtil {

    /**
     * Ascending order. Both height getters return this same list.
     */
    private val allowedHeights: List<Int> =
        listOf(180, 288, 360, 404, 540, 576, 720, 1080)

    /**
     * Symmetric pairs: each height maps to its neighbour and back (180↔288, 360↔404, 540↔576). 720
     * and 1080 have no entry, so looking them up yields null.
     */
    @get:JvmName("allowedConversionsMap")
    var allowedConversions =
        mapOf(180 to 288, 288 to 180, 360 to 404, 404 to 360, 540 to 576, 576 to 540)

    /**
     * Returns whitelist of video heights for all qualities.
     *
     * @return - height video height resolution for all qualities
     */
    fun getAllowedHeights(): List<Int> {
        return allowedHeights
    }

    /**
     * Disables subtitles.
     *
     * @param player - exoplayer
     */
    fun disableSubtitles(player: Player) {
        // Parameters are immutable, so a change takes effect only when a rebuilt copy is assigned
        // back. buildUpon keeps every other setting.
        player.trackSelectionParameters = player
            .trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
            .build()
    }

    /**
     * Returns whitelist of video heights.
     *
     * @return - height video height resolutions whitelist
     */
    fun getAllowedVideoHeights(): List<Int> {
        return allowedHeights
    }


    /**
     * Returns map of video heights.
     *
     * @return - height video height resolution conversions
     */
    fun getAllowedConversions(): Map<Int, Int> {
        return allowedConversions
    }

    /**
     * Walks through the audio track groups and collects their display language names.
     *
     * @param player - exoplayer
     */
    fun getAudioTracks(player: Player?) {
        if (player != null) {
            if (player.currentTracks != null) {
                val audioList = ArrayList<Tracks.Group>()
                val audioNames = ArrayList<String>()

                val mappedTrackInfo = player.currentTracks
                for (group: Tracks.Group in mappedTrackInfo?.groups!!) {
                    if (group.type == C.TRACK_TYPE_AUDIO) {
                        audioList.add(group)
                        for (i in 0 until group.length) {
                            val isSupported: Boolean = group.isTrackSupported(i)
                            val isSelected: Boolean = group.isTrackSelected(i)
                            val trackFormat = group.getTrackFormat(i)
                            // One entry is added per track, so two tracks in the same language
                            // give duplicate names.
                            audioNames.add(
                                Locale(trackFormat.language.toString()).displayLanguage
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets selected audio track.
     *
     * @param player - exoplayer
     * @param audioTrackGroup - group of audio tracks
     * @param audioDisabled - if user disable audio track
     */
    @OptIn(UnstableApi::class)
    fun setAudioTrack(player: Player, audioTrackGroup: Tracks.Group?, audioDisabled: Boolean) {
        // requireNonNull throws when audioTrackGroup is null, before the assignment, so the
        // previous selection stays. The override pins track 0 of the group and replaces any
        // earlier audio override.
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, audioDisabled)
            .setOverrideForType(
                TrackSelectionOverride(
                    requireNotNull(audioTrackGroup?.mediaTrackGroup),
                    0
                )
            )
            .build()
    }


    /**
     * Sets selected subtitle track.
     *
     * @param player - exoplayer
     * @param textTrackGroup - group of subtitle track
     * @param textDisabled - if user disable subtitle track
     */
    fun setSubtitleTrack(player: Player, textTrackGroup: Tracks.Group?, textDisabled: Boolean) {
        // The override is set even when textDisabled is true. Disabling the text type is what
        // stops subtitles being selected.
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, textDisabled)
            .setOverrideForType(
                TrackSelectionOverride(
                    requireNotNull(textTrackGroup?.mediaTrackGroup),
                    0
                )
            )
            .build()
    }

    /**
     * Sets selected video quality.
     *
     * @param player - exoplayer
     * @param videoTrackGroup - group of video tracks
     * @param videoTrack - selected video track
     */
    fun setVideoQuality(player: Player, videoTrackGroup: Tracks.Group?, videoTrack: VideoTrack) {
        // An unselected track changes nothing. The max size caps adaptive selection at width ×
        // height, so smaller renditions may still be chosen.
        if (videoTrack.isSelected) {
            player.trackSelectionParameters = player
                .trackSelectionParameters
                .buildUpon()
                .setMaxVideoSize(videoTrack.width, videoTrack.height)
                .build()
        }
    }

    /**
     * Resolves play resume or none behaviour after play resume click.
     */
    fun resolvePlayResume(
        player: ExoPlayer,
        timeshiftFakeTime: Long,
        videoPlayerNavigation: VideoPlayerNavigation,
        mediaType: MediaType,
        updateTimeshiftFakeTime: (newTimeshiftFakeTime: Long) -> Unit
    ) {

        // Example: timeshiftFakeTime 10,900,000 gives fakeTimeToEnd 80,000. That is below 180,000,
        // so a live resume calls onLiveSeekBack(null).
        val fakeTimeToEnd = 10980000L - timeshiftFakeTime

        when(mediaType) {
            MediaType.TIMESHIFT -> {
                // Positions at or below 5000 ms are moved to 5000. The same value is reported
                // through updateTimeshiftFakeTime so the tracked time matches the seek.
                if(player.currentPosition > 5000) {
                    player.play()
                } else {
                    updateTimeshiftFakeTime(5000)
                    player.seekTo(5000) // seek to 5seconds
                    player.play()
                }
            }
            MediaType.LIVE -> {
                if(player.currentPosition > 0) {
                    player.play() // player buffered live
                } else {
                    // test if timeshift is valid
                    if(fakeTimeToEnd < 180000L) { // if timeshift to end is less than 3mins
                        videoPlayerNavigation.onLiveSeekBack(null)
                        player.play()
                    } else { // we can resume timeshift mode
                        // play timeshift in live mode
                        videoPlayerNavigation.onLiveSeekBack(timeshiftFakeTime)
                        player.play()
                    }
                }
            }
            else -> {
                player.play()
            }
        }
    }

    /**
     * Resolves player seek back behaviour after push on seek back button.
     */
    fun resolveSeekBackClick(
        videoPlayerNavigation: VideoPlayerNavigation,
        player: ExoPlayer,
        mediaType: MediaType,
        timeshiftFakeTime: Long,
        returnNewTimeshiftFakeTime: (newTimeshiftFakeTime: Long) -> Unit
    ) {
        val seekBackMilliseconds = MediaType.getSeekMsValue(mediaType)

        when (mediaType) {
            MediaType.TIMESHIFT -> {
                // If the step exceeds the fake time (say 3000 against 10,000), the position is
                // clamped to 5000 instead of going before the start.
                if (timeshiftFakeTime - seekBackMilliseconds < 0L) {
                    returnNewTimeshiftFakeTime(5000)
                    player.seekTo(5000)
                } else {
                    // seekBack moves by the player's own seek-back increment, while the fake time
                    // drops by getSeekMsValue. They stay in step only if both are equal.
                    player.seekBack()
                    returnNewTimeshiftFakeTime(timeshiftFakeTime - MediaType.getSeekMsValue(mediaType))
                }
            }
            MediaType.LIVE -> {
                // Stepping back before position 0 hands over to navigation instead of seeking.
                if (player.currentPosition - MediaType.getSeekMsValue(mediaType) < 0) {
                    videoPlayerNavigation.onLiveSeekBack(null)
                } else {
                    player.seekBack()
                    returnNewTimeshiftFakeTime(timeshiftFakeTime - MediaType.getSeekMsValue(mediaType))
                }
            }
            MediaType.VOD -> {
                player.seekBack()
            }
            else -> {}
        }
    }

    /**
     * Resolves player seek forward behaviour after push on seek forward button.
     */
    fun resolveSeekForwardClick(
        videoPlayerNavigation: VideoPlayerNavigation,
        player: ExoPlayer,
        mediaType: MediaType,
        timeshiftFakeTime: Long,
        returnNewTimeshiftFakeTime: (newTimeshiftFakeTime: Long) -> Unit
    ) {
        when (mediaType) {
            MediaType.TIMESHIFT -> {
                // Going past the duration hands over to navigation instead of seeking beyond the
                // end.
                if (player.currentPosition + MediaType.getSeekMsValue(mediaType) > player.duration) {
                    videoPlayerNavigation.onTimeshiftSeekForward(null)
                } else {
                    player.seekForward()
                    returnNewTimeshiftFakeTime(timeshiftFakeTime + MediaType.getSeekMsValue(mediaType))
                }
            }
            MediaType.LIVE -> {
                // Overshooting the duration returns to the default position and leaves the fake
                // time unchanged.
                if (player.currentPosition + MediaType.getSeekMsValue(mediaType) > player.duration) {
                    player.seekToDefaultPosition()
                } else {
                    player.seekForward()
                    returnNewTimeshiftFakeTime(timeshiftFakeTime + MediaType.getSeekMsValue(mediaType))
                }
            }
            MediaType.VOD -> {
                player.seekForward()
            }
            else -> {}
        }
    }

    /**
     * Resolves correct timeshift and live buffering behaviour on end dragging seek bar behaviour.
     */
    fun resolveTimeShiftLiveSeekFinished(
        player: ExoPlayer,
        timeshiftFakeTime: Long,
        videoPlayerNavigation: VideoPlayerNavigation,
        mediaType: MediaType
    ) {
        // Same end threshold as in resolvePlayResume.
        val fakeTimeToEnd = 10980000L - timeshiftFakeTime

        when (mediaType) {
            MediaType.TIMESHIFT -> {
                when {
                    // The order matters: the near-end check wins over the 5000 ms clamp.
                    fakeTimeToEnd < 180000L -> {
                        videoPlayerNavigation.onTimeshiftSeekForward(null)
                    }
                    timeshiftFakeTime < 5000 -> {
                        player.seekTo(5000)
                    }
                    else -> {
                        player.seekTo(timeshiftFakeTime)
                    }
                }
            }
            MediaType.LIVE -> {
                when {
                    // Checked first, so being exactly at the end jumps straight to the default
                    // position.
                    fakeTimeToEnd == 0L -> {
                        player.seekToDefaultPosition()
                    }
                    // Example: position 20,000 and fakeTimeToEnd 30,000 gives 30,000 < 55,000, so
                    // the seek goes to 75,000 − 30,000 − 20,000 = 25,000.
                    fakeTimeToEnd < 75000L - player.currentPosition -> {
                        // fake to live
                        player.seekTo(75000L - fakeTimeToEnd - player.currentPosition)
                    }
                    fakeTimeToEnd < 180000L -> {
                        videoPlayerNavigation.onLiveSeekBack(null)
                    }
                    else -> {
                        videoPlayerNavigation.onLiveSeekBack(timeshiftFakeTime)
                    }
                }
            }
            else -> {}
        }
    }
}
