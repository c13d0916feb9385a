/*
 * Declares the callbacks the player UI raises for taps, visibility toggling, play and pause,
 * seeking, and returning to live.
 */
package cz.alvivel.ivysilani.player.presentation

interface VideoPlayerUiActions {
    fun onUiClick()
    fun onManualVisibilityToggle()
    fun onSeekBackButtonClick()
    fun onSeekForwardButtonClick()
    fun onPauseClick()
    fun onPlayClick()
    fun onVodSeekChanged(timeMs: Float)
    fun onTimeShiftLiveSeek(timeMs: Float)
    fun onTimeShiftLiveSeekFinished()
    fun onLiveClick()
}
