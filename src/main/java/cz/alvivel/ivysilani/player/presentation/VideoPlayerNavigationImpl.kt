/*
 * Decorates a VideoPlayerNavigation: every call is forwarded to the wrapped `original`, and some
 * actions are also reported to AnalyticsManager. Audio-only requests also replace the caller's
 * position with the player's current one, unless the stream is live.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import cz.alvivel.ivysilani.player.analytics.AnalyticsManager
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackSegment

internal class VideoPlayerNavigationImpl(
    private val player: ExoPlayer,
    private val mediaType: MediaType,
    private val analyticsManager: AnalyticsManager,
    private val original: VideoPlayerNavigation
) : VideoPlayerNavigation {

    override fun onAudioTrackChangeRequest(audioTrack: Tracks.Group) {
        original.onAudioTrackChangeRequest(audioTrack)
    }

    override fun onOpenIndexes(indexes: List<PlaybackSegment>) {
        original.onOpenIndexes(indexes)
    }

    override fun onPipRequest() {
        original.onPipRequest()
    }

    override fun onPlayerClose() {
        original.onPlayerClose()
    }

    override fun onRotateRequest() {
        original.onRotateRequest()
    }

    /**
     * The position argument is ignored. Live content passes no position; anything else passes
     * player.currentPosition at the time of the request.
     */
    override fun onAudioOnlyRequest(position: Long?) {
        analyticsManager.onAudioOnlyOn()
        val isLive = mediaType == MediaType.LIVE

        if (isLive) {
            original.onAudioOnlyRequest()
        } else {
            original.onAudioOnlyRequest(player.currentPosition)
        }
    }

    override fun onLiveSeekBack(videoTimeMs: Long?) {
        original.onLiveSeekBack(videoTimeMs)
    }

    override fun onDontPlayNext() {
        analyticsManager.onDontPlayNext()
        original.onDontPlayNext()
    }

    /**
     * Analytics are recorded only after the delegate answers, and a false result is reported as an
     * automatic play-next.
     */
    override fun onPlayerEnd(): Boolean {
        val result = original.onPlayerEnd()
        if (!result) analyticsManager.onPlayNext(OnPlayNextInteractionType.AUTO)
        return result
    }

    override fun onPlayNext(episodeId: String, interactionType: OnPlayNextInteractionType) {
        analyticsManager.onPlayNext(interactionType)
        original.onPlayNext(episodeId, interactionType)
    }

    override fun onTimeshiftSeekForward(videoTimeMs: Long?) {
        // A null time is reported as a return to live before the request is forwarded.
        if (videoTimeMs == null) analyticsManager.onBackToLive()
        original.onTimeshiftSeekForward(videoTimeMs)
    }

    override fun onOpenSettingsClick() {
        analyticsManager.onSettingsOpen()
        original.onOpenSettingsClick()
    }
}
