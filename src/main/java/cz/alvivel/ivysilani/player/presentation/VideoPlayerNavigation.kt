/*
 * Collects player callbacks for segment indexes, settings, audio-only mode, closing, next episode,
 * picture-in-picture, live and timeshift seeking, audio tracks and rotation. Every method has a
 * default body, so an implementer overrides only the events it handles. onPlayerEnd is the only
 * callback that returns a value, and it answers true unless overridden.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.media3.common.Tracks

import cz.alvivel.ivysilani.player.domain.PlaybackSegment

interface VideoPlayerNavigation {
    fun onOpenIndexes(indexes: List<PlaybackSegment>) {}
    fun onOpenSettingsClick() {}
    fun onAudioOnlyRequest(position: Long? = null) {}
    fun onPlayerClose() {}

    fun onPlayerEnd(): Boolean = true

    fun onDontPlayNext() {}
    fun onPlayNext(episodeId: String, interactionType: OnPlayNextInteractionType) {}

    fun onPipRequest() {}

    fun onTimeshiftSeekForward(videoTimeMs: Long?) {}
    fun onLiveSeekBack(videoTimeMs: Long?) {}

    fun onAudioTrackChangeRequest(audioTrack: Tracks.Group) {}

    fun onRotateRequest() {}
}
