/*
 * Holds the player screen's state: LiveData flags for playing, picture-in-picture and the indexes
 * dialog's analytics interaction, a Compose state for a pending seek, and the current playback
 * metadata. The playback position survives through SavedStateHandle as one Parcelable
 * SavedPlaybackState stored under a single key. That state is read with a default when absent and
 * rewritten whole through copy. Most operations are open no-op hooks that subclasses override.
 */
package cz.alvivel.ivysilani.player.presentation

import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import cz.alvivel.ivysilani.player.analytics.events.HitCollector
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType
import cz.alvivel.ivysilani.player.domain.AudioTrack
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.SubtitleTrack
import cz.alvivel.ivysilani.player.domain.VideoTrack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.parcelize.Parcelize

open class PlayerViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class PlayerUiState(
        val timeShiftFakeTime: Long = 0,
    )

    var hitCollectorUploaded = false

    var surviveFollowingOnDestroyEvent = false

    val currentPlaybackMetadata: MutableLiveData<PlaybackMetadata?> = MutableLiveData(null)

    private val videoSeekRequestPositionMsBacking: MutableState<Long?> = mutableStateOf(null)

    /**
     * Exposed as MutableState so callers can both set and clear the request, and composables
     * reading it recompose on each change.
     */
    val videoSeekRequestPositionMs: MutableState<Long?>
        get() = videoSeekRequestPositionMsBacking

    private val _isInPip = MutableLiveData(false)

    private val _indexesDialogInteractionTypeForAnalytics = MutableLiveData(
        InteractionType.CLOSED
    )

    val indexesDialogInteractionTypeForAnalytics: LiveData<InteractionType>
        get() = _indexesDialogInteractionTypeForAnalytics

    private val _isPlaying = MutableLiveData(false)

    private fun updateSavedPlaybackState(
        updater: SavedPlaybackState.() -> SavedPlaybackState,
    ) {
        // Reads the current state (or the empty default), applies the updater to get a new copy
        // and stores it whole, so fields the updater leaves alone keep their saved values.
        savedStateHandle[KEY_PLAYBACK_STATE] = savedPlaybackState.updater()
    }

    open fun saveLatestPosition(contentIndex: Int, positionMs: Long, contentDurationMs: Long) {
        // Only positionMs changes here; a previously saved videoIndex stays as it was.
        updateSavedPlaybackState { copy(positionMs = positionMs) }
    }

    private val _playerStateStream = MutableStateFlow(PlayerUiState())

    internal val savedPlaybackState: SavedPlaybackState
        get() = savedStateHandle[KEY_PLAYBACK_STATE] ?: SavedPlaybackState()

    /**
     * Once SELECTED_ITEM is set, a later CLOSED is ignored, so analytics still report the
     * selection; any other value, including SELECTED_ITEM again, overwrites.
     */
    fun setIndexesInteractionType(value: InteractionType) {
        // special case for interaction type (do not override the state to closed if the item was selected)
        if (
            _indexesDialogInteractionTypeForAnalytics.value
            != InteractionType.SELECTED_ITEM || value
            != InteractionType.CLOSED
        ) {
            _indexesDialogInteractionTypeForAnalytics.value = value
        }
    }

    fun setIsPlaying(status: Boolean) {
        // LiveData.setValue must run on the main thread.
        _isPlaying.value = status
    }

    fun setPipStatus(status: Boolean) {
        _isInPip.value = status
    }

    val isInPip: LiveData<Boolean>
        get() = _isInPip

    val isPlaying: LiveData<Boolean>
        get() = _isPlaying

    open fun close() {}
    open fun updatePlaybackMetadata(videoTimeMs: Long) {}
    open fun downloadCurrentBroadcast() {}
    open fun updatePlaybackSpeed(speed: Float) {}
    open fun tempUpdateVideoTracks(videoTracks: List<VideoTrack>) {}
    open fun tempUpdateAudioTracks(audioTracks: List<AudioTrack>) {}
    open fun tempUpdateSubtitles(subtitlesTracks: List<SubtitleTrack>) {}
    open fun uploadHitCollectorIfNeeded(hitCollector: HitCollector) {}

    open fun setPlayerError(error: Exception) {}
    open fun recordUnhandledPlayerException(error: Exception) {}

    companion object {
        private const val KEY_PLAYBACK_STATE = "playback_state"
    }

    /**
     * Parcelize generates the Parcelable code, which lets SavedStateHandle keep this across
     * process recreation.
     */
    @Parcelize
    data class SavedPlaybackState(
        val positionMs: Long? = null,
        val videoIndex: Int? = null,
    ) : Parcelable
}
