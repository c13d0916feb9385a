package cz.alvivel.ivysilani.player.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.media3.common.C
import androidx.media3.common.Player
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.presentation.component.TopControls

// Top bar of the player; any click on it counts as UI interaction.
@Composable
private fun AnimatedVisibilityScope.TopControlsSlot(
    navigation: VideoPlayerNavigation,
    actions: VideoPlayerUiActions,
    isInPipMode: Boolean,
) {
    // remember(actions) gives TopControls the same lambda until actions changes, so each
    // recomposition does not create a new one.
    TopControls(navigation, remember(actions) { { actions.onUiClick() } }, Modifier, isInPipMode)
}

@Composable
private fun AnimatedVisibilityScope.PlaybackControlsSlot(
    isPlaying: Boolean,
    isEnabled: Boolean,
    media: PlayerMedia,
    actions: VideoPlayerUiActions,
    position: Long,
) {
    PlaybackControls(Modifier, isPlaying, isEnabled, media.mediaType, actions, position)
}

// Shows the "next episode" / "go live" buttons unless they are hidden.
@Composable
private fun AnimatedVisibilityScope.NextEpisodeOrLiveSlot(
    isHidden: Boolean,
    type: MediaType,
    nextEpisode: NextEpisodeUI?,
    navigation: VideoPlayerNavigation,
    actions: VideoPlayerUiActions,
    player: Player,
    offset: Long,
    endPosition: Long,
    startPosition: Long,
) {
    if (!isHidden) {
        // Keyed remember keeps one lambda per nextEpisode and navigation pair. With no next
        // episode, the click does nothing.
        val onPlayNext = remember<() -> Unit>(nextEpisode, navigation) {
            {
                if (nextEpisode != null) {
                    navigation.onPlayNext(nextEpisode.episode.id, OnPlayNextInteractionType.MANUAL)
                }
            }
        }
        // Timeshift hands the forward seek to navigation with a null argument. Other types record
        // the click and the live request first, then seek to C.TIME_UNSET, which asks the player
        // for the item's default position.
        val onLive = remember<() -> Unit>(type, navigation, actions, player) {
            {
                if (type == MediaType.TIMESHIFT) {
                    navigation.onTimeshiftSeekForward(null)
                } else {
                    actions.onUiClick()
                    actions.onLiveClick()
                    player.seekTo(C.TIME_UNSET)
                }
            }
        }
        // The flag is false only when offset is exactly 10980000L. The span is end minus start, so
        // 60000 and 15000 give 45000.
        NextEpisodeOrLiveButtons(
            type,
            nextEpisode,
            onPlayNext,
            onLive,
            offset != 10980000L,
            endPosition - startPosition,
        )
    }
}

@Composable
private fun AnimatedVisibilityScope.BottomControlsSlot(
    media: PlayerMedia,
    position: Long,
    duration: Long,
    bufferedPosition: Long,
    onSeek: (Long) -> Unit,
    navigation: VideoPlayerNavigation,
    player: Player,
    metadata: PlaybackMetadata,
    isInPipMode: Boolean,
    actions: VideoPlayerUiActions,
    previewMedia: PlayerMedia,
    state: MutableState<Boolean>,
    isLive: Boolean,
    liveOffset: Long,
) {
    BottomControls(
        Modifier,
        media.mediaType,
        position,
        duration,
        bufferedPosition,
        onSeek,
        navigation,
        player,
        metadata,
        isInPipMode,
        actions,
        previewMedia.previewTrackBaseUrl,
        state,
        isLive,
        liveOffset,
        previewMedia.seekPreviewOffset,
    )
}

// Notifies once when the countdown appears, then shows the countdown itself.
@Composable
private fun AnimatedVisibilityScope.NextEpisodeCountdownSlot(
    onCountdownShown: () -> Unit,
    nextEpisode: NextEpisodeUI,
    navigation: VideoPlayerNavigation,
    countdown: Long,
    player: Player,
) {
    // The Unit key runs this once each time the slot enters composition. It runs again if the slot
    // leaves and comes back.
    LaunchedEffect(Unit) {
        onCountdownShown()
    }
    NextEpisodeAutoPlayCountdown(nextEpisode, navigation, countdown, player.isPlaying)
}

private fun openIndexesAction(
    navigation: VideoPlayerNavigation,
    metadata: PlaybackMetadata
): () -> Unit {
    // The indexes are read from metadata when clicked, not when the action is built.
    return {
        navigation.onOpenIndexes(metadata.indexes)
    }
}

/**
 * Reads LocalDensity, so it can only be called during composition. Inside with, toPx() is
 * Density's conversion.
 */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { toPx() }
