/*
 * Draws a collapsed audio player strip: caption and title on the left, then open-video, play/pause
 * and close buttons, with a read-only progress slider underneath when the media type is VOD-based.
 * A tap on the bar outside the buttons calls onClick. The play/pause button calls the
 * MediaController directly, while open-video and close are passed to the caller's callbacks. The
 * caller supplies position and length, so the slider moves only when the caller recomposes with
 * new values.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.util.WindowSize

/**
 * value and maxValue are read as one scale, with value clamped into 0..maxValue for the slider;
 * isPlaying, not the controller, decides which play/pause action is shown.
 */
@Composable
internal fun MiniAudioBar(
  settings: AudioPlayerUiSettings,
  controller: MediaController?,
  metadata: PlaybackMetadata?,
  isPlaying: Boolean,
  onOpenVideoClick: () -> Unit,
  onCloseClick: () -> Unit,
  onClick: () -> Unit,
  maxValue: Long,
  value: Long,
  type: MediaType,
  player: Player,
  size: WindowSize,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(settings.backgroundColor)
      .clickable(onClick = onClick)
      .padding(vertical = 8.dp)
      .then(
        when (size) {
          // The when is used as an expression, so it must cover every WindowSize value; a new size
          // needs its own branch here. Compact and Medium pad only the start, so the trailing
          // buttons sit against the end edge.
          WindowSize.Compact, WindowSize.Medium -> Modifier.padding(start = 16.dp)
          // Expanded pads both sides equally, which centres the content in wide windows.
          WindowSize.Expanded -> Modifier.padding(horizontal = 232.dp)
        },
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        if (type == MediaType.VOD) {
          // With no subtitle, the caption line is skipped and the title moves to the top.
          metadata?.subtitle?.let {
            Text(
              text = it.uppercase(),
              color = settings.captionColor,
              overflow = TextOverflow.Ellipsis,
              softWrap = false,
              maxLines = 1,
              style = settings.captionStyle,
            )
          }
        } else {
          // The tag stored on the current media item is read back as PlayerMedia; a missing item
          // or tag gives an empty caption. Player fields are not Compose state, so this text
          // refreshes only when something else triggers recomposition.
          val media = player.currentMediaItem?.localConfiguration?.tag as PlayerMedia?

          Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            LiveTag()

            Text(
              text = media?.metadata?.title ?: "",
              modifier = Modifier.padding(bottom = 2.dp),
              color = settings.captionColor,
              overflow = TextOverflow.Ellipsis,
              softWrap = false,
              maxLines = 1,
              style = settings.captionStyle,
            )
          }
        }

        // The header shows metadata.title for every media type, or an empty string when metadata
        // is null.
        Text(
          text = metadata?.title ?: "",
          color = settings.headerColor,
          overflow = TextOverflow.Ellipsis,
          softWrap = false,
          maxLines = 1,
          style = settings.headerStyle,
        )
      }

      IconButton(
        onClick = onOpenVideoClick,
        modifier = Modifier
          .size(48.dp)
          .minimumInteractiveComponentSize(),
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_video),
          contentDescription = stringResource(R.string.a11y_control_open_video_player),
          modifier = Modifier.size(24.dp),
          tint = settings.playButtonIconColor,
        )
      }

      // The action, icon and accessibility label are chosen together in one Triple, so they cannot
      // disagree. When controller is null, a tap does nothing.
      val playPause = if (isPlaying) {
        Triple(
          { controller?.pause() },
          R.drawable.ic_pause,
          R.string.a11y_control_player_stop,
        )
      } else {
        Triple(
          { controller?.play() },
          R.drawable.ic_play,
          R.string.a11y_control_player_play,
        )
      }

      IconButton(
        onClick = { playPause.first() },
        modifier = Modifier
          .size(48.dp)
          .minimumInteractiveComponentSize(),
      ) {
        Icon(
          painter = painterResource(playPause.second),
          contentDescription = stringResource(playPause.third),
          modifier = Modifier.size(24.dp),
          tint = settings.playButtonIconColor,
        )
      }

      IconButton(
        onClick = onCloseClick,
        modifier = Modifier
          .size(48.dp)
          .minimumInteractiveComponentSize(),
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_close),
          contentDescription = stringResource(R.string.a11y_control_close_audio_player),
          modifier = Modifier.size(24.dp),
          tint = settings.playButtonIconColor,
        )
      }
    }

    // clearAndSetSemantics hides the slider from accessibility services, since it is display-only:
    // it is disabled and its onValueChange ignores input.
    if (type.isVodBased()) {
      Box(
        modifier = Modifier
          .clearAndSetSemantics { }
          .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
      ) {
        AudioPlayerSlider(
          modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp)
            .offset((-2).dp, (-12).dp),
          value = value.toFloat().coerceIn(0f, maxValue.toFloat()),
          range = 0f..maxValue.toFloat(),
          onValueChange = {},
          color = settings.trackMainColor,
          enabled = false,
        )
      }
    }
  }
}
