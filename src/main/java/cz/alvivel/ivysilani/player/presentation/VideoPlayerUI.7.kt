package cz.alvivel.ivysilani.player.presentation

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.ui.SourceSansPro

private val nextEpisodeAutoLaunchThresholdMS = 0L

private val screenHorizontalPadding = 16.dp

@Composable
fun VideoPlayerUI(
  modifier: Modifier,
  controlsVisible: Boolean,
  showToggleButton: Boolean,
  navigation: VideoPlayerNavigation,
  player: Player,
  scaleText: String,
  duration: Long,
  position: Long,
  positionOfMainContent: Long,
  activeSegment: () -> Int,
  type: MediaType,
  nextEpisode: NextEpisodeUI?,
  isPreviewing: Boolean,
  onSeek: (Boolean) -> Unit,
  metadata: PlaybackMetadata?,
  hideSegments: Boolean,
  actions: VideoPlayerUiActions,
  media: PlayerMedia?,
  trackColor: Color,
  onBack: () -> Unit
) {

  // The next episode card is shown only shortly before the end of the main content
  val showNextEpisode = if (media != null && media.isMainContent && nextEpisode != null && type == MediaType.VOD) {
    val timeUntilEnd = duration - position
    // The range excludes 0 and anything below, so the card is never requested once the remaining
    // time reaches zero or the position runs past the duration. Episodes with disableAutoplay
    // never request it.
    timeUntilEnd in 1 until nextEpisodeAutoLaunchThresholdMS && !nextEpisode.disableAutoplay
  } else {
    false
  }

  // Kept across recompositions so that a change of targetState runs the fade instead of recreating
  // the state. The target is reassigned on every recomposition from showNextEpisode.
  val nextEpisodeVisible = remember { MutableTransitionState(false) }
  nextEpisodeVisible.targetState = showNextEpisode

  // When the toggle button is present, the header and the PEGI skip button are shifted down by
  // this amount.
  val toggleButtonPadding = if (showToggleButton) 40.dp else 0.dp

  Box(modifier = modifier.fillMaxSize()) {

    val seekPreviewState = remember { mutableStateOf<SeekPreviewData?>(null) }
    // A null preview counts as not shown.
    val isSeekPreviewShown = seekPreviewState.value?.shouldShow == true

    AnimatedVisibility(
      controlsVisible, enter = fadeIn(), exit = fadeOut()
    ) {
      Box(
        modifier = Modifier
          .fillMaxSize()
      )
    }

    if (showToggleButton) {
      val toggleDescription = stringResource(
        if (controlsVisible) R.string.a11y_control_hide_player_controls
        else R.string.a11y_control_show_player_controls
      )
      Button(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, end = 12.dp)
        .clearAndSetSemantics {
          contentDescription = toggleDescription
          role = Role.Button
          liveRegion = LiveRegionMode.Polite
        },
        onClick = {
          actions.onManualVisibilityToggle()
        },
        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black)) {
        Text(text = stringResource(
          if (controlsVisible) R.string.control_hide_player_controls
          else R.string.control_show_player_controls
        ))
      }
    }

    // The header, center, index and side controls hide while a seek preview is up. The footer
    // stays visible because it drives the seek.
    AnimatedVisibility(
      visible = controlsVisible && !isSeekPreviewShown,
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, top = 12.dp + toggleButtonPadding, end = 12.dp)
        .align(Alignment.TopCenter),
      enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
      exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
    ) {
      PlayerControlsHeader(
        navigation = navigation,
        actions = actions,
        fitForDevice = showToggleButton,
      )
    }

    media?.let {
      if (media.mediaType == MediaType.PEGI) {
        AnimatedVisibility(
          visible = controlsVisible,
          modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 88.dp + toggleButtonPadding),
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          SkipButton(
            modifier = Modifier
              .height(40.dp)
              .width(166.dp),
            player = player,
            by = 2000L
          )
        }
      }
    }

    media?.let {
      AnimatedVisibility(
        visible = controlsVisible && !isSeekPreviewShown,
        modifier = Modifier.align(Alignment.Center),
        enter = fadeIn(),
        exit = fadeOut()
      ) {
        PlayerCenterContent(
          isPreviewing = isPreviewing,
          hideSegments = hideSegments,
          media = media,
          actions = actions,
          positionOfMainContent = positionOfMainContent
        )
      }
    }

    media?.let {
      if (media.mediaType != MediaType.PEGI && metadata != null && metadata.indexes.isNotEmpty()) {
        val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
        AnimatedVisibility(
          visible = controlsVisible && !isSeekPreviewShown,
          modifier = Modifier
            .align(Alignment.TopStart)
            .padding(
              start = screenHorizontalPadding,
              top = (LocalConfiguration.current.screenHeightDp / 3 - 40).dp
            ),
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          if (!hideSegments) {
            PlayerButtonIndexes(
              count = "",
              hint = "Části",
              onClick = {
                if (navigation is VideoPlayerNavigation.VOD) {
                  navigation.onClickIndexList(metadata.indexes, metadata.title, navigation.showId)
                }
              },
            )
          }
        }

        if (isPortrait && !hideSegments) {
          // Index start times are multiplied by 1000 before being compared with the position. For
          // example, a start time of 90 becomes 90000. findLast takes the last entry starting
          // strictly before the position, which relies on the indexes being in ascending start
          // order. If nothing matches, no title is shown.
          val mainSegment = metadata.indexes.findLast { it.startTime * 1000 < position }

          mainSegment?.let {
            AnimatedVisibility(
              visible = controlsVisible && !isSeekPreviewShown,
              modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                  start = screenHorizontalPadding,
                  bottom = (LocalConfiguration.current.screenHeightDp / 3 - 20).dp
                ),
              enter = fadeIn(),
              exit = fadeOut()
            ) {
              Text(
                text = mainSegment.title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSansPro
              )
            }
          }
        }
      }
    }

    media?.let {
      if (media.mediaType != MediaType.PEGI) {
        AnimatedVisibility(
          visible = controlsVisible && !isSeekPreviewShown,
          modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(
              top = (LocalConfiguration.current.screenHeightDp / 3 - 40).dp,
              end = screenHorizontalPadding
            ),
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          PlayerSideControls(
            hideSegments = hideSegments,
            type = type,
            nextEpisode = nextEpisode,
            navigation = navigation,
            actions = actions,
            player = player,
            positionOfMainContent = positionOfMainContent,
            duration = duration,
            position = position
          )
        }
      }
    }

    media?.let {
      AnimatedVisibility(
        visible = controlsVisible,
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = screenHorizontalPadding)
          .align(Alignment.BottomCenter),
        enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
        exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
      ) {
        PlayerControlsFooter(
          media = media,
          duration = duration,
          position = position,
          availableEndPosition = positionOfMainContent,
          onSeek = onSeek,
          onSeekDirectly = { seekPreviewState.value = it },
          navigation = navigation,
          player = player,
          metadata = metadata,
          hideSegments = hideSegments,
          isSeekPreviewShown = isSeekPreviewShown,
          trackColor = trackColor,
          actions = actions,
        )
      }
    }

    seekPreviewState.value?.let { preview ->
      if (preview.shouldShow) {
        // This is the same lookup as the segment title, but against the previewed seek value
        // instead of the playback position. If metadata is null, the index is null.
        val currentIndex = metadata?.indexes?.findLast { index ->
          index.startTime * 1000 < preview.value
        }

        SeekPreview(preview, type, Modifier.align(Alignment.BottomStart), currentIndex)
      }
    }

    // These are the same conditions as showNextEpisode. Whether the timer is actually visible is
    // decided by nextEpisodeVisible.
    if (media != null && media.isMainContent && nextEpisode != null && type == MediaType.VOD) {
      val timeUntilEnd = duration - position
      val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

      AnimatedVisibility(
        visibleState = nextEpisodeVisible,
        modifier = Modifier
          .align(Alignment.CenterEnd)
          .padding(
            end = screenHorizontalPadding,
            bottom = if (isPortrait) 276.dp else 0.dp
          ),
        enter = fadeIn(),
        exit = fadeOut()
      ) {
        // On cancel, the playlist item at index 1 is removed first and then the player is left
        // through onBack.
        AutoplayTimer(
          timeUntilStart = timeUntilEnd,
          cancelNextEpisode = {
            player.removeMediaItem(1)
            onBack()
          },
          navigation = navigation,
          track = nextEpisode
        )
      }
    }
  }
}
