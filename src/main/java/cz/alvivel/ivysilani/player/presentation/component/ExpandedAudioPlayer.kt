/*
 * Renders a full-screen, scrollable expanded audio player as one composable that the caller drives
 * entirely through parameters. It never owns playback state: position, duration, livePosition and
 * metadata arrive from outside and are redrawn on each recomposition. The layout runs top to
 * bottom through a collapse/close bar, thumbnail, live time window, caption, title and
 * description, slider, timer row and transport buttons. The MediaType value decides the live
 * window, the slider behaviour, the timer text and whether seek buttons appear. VOD seeks go
 * straight to the MediaController, while live and timeshift seeks are passed back through onSeek
 * and onSliderFinished.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import coil.compose.rememberAsyncImagePainter
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.ktx.formatMinSec
import cz.alvivel.ivysilani.player.presentation.LIVE_COLOR
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.ui.formatTimeContentDescription
import cz.alvivel.ivysilani.player.util.WindowSize

/**
 * Draws the expanded player for the given media type; controller may be null, in which case the
 * play button and seek buttons do nothing but still render. The player parameter is used only to
 * read the current media item's tag for the live channel caption, separately from controller.
 */
@Composable
fun ExpandedAudioPlayer(
    settings: AudioPlayerUiSettings,
    controller: MediaController?,
    metadata: PlaybackMetadata?,
    duration: Long,
    position: Long,
    livePosition: Long,
    type: MediaType,
    onClose: () -> Unit,
    onCollapse: () -> Unit,
    onSeek: (Float) -> Unit,
    onSliderFinished: () -> Unit,
    player: Player,
    size: WindowSize,
    modifier: Modifier = Modifier,
) {
    // Read once per composition rather than observed, so the play/pause icon, label and toggle
    // action reflect the controller state as of the latest recomposition.
    val isPlaying = controller?.isPlaying ?: false

    // Compact and Medium share 16dp, while Expanded adds 232dp on each side, which narrows the
    // column on large windows.
    val horizontalPadding =
        when (size) {
            WindowSize.Compact -> 16.dp
            WindowSize.Medium -> 16.dp
            WindowSize.Expanded -> 232.dp
        }

    // The scroll modifier comes before background and padding, so the background scrolls with the
    // content and the paddings sit inside the scrollable area.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(settings.backgroundColor)
                .padding(horizontal = horizontalPadding)
                .padding(top = 32.dp)
                .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top bar - collapse (chevron down) and close
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Each top-bar button is given a fixed 48dp size and the minimum interactive size, so
            // the 24dp icon keeps a full touch target.
            IconButton(
                onClick = onCollapse,
                modifier = Modifier.size(48.dp).minimumInteractiveComponentSize(),
            ) {
                // The chevron collapses the player via onCollapse rather than closing it; the
                // close icon below calls onClose.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = stringResource(R.string.a11y_audio_player_close_expanded_audio_player),
                    modifier = Modifier.size(24.dp),
                    tint = settings.secondaryButtonColor,
                )
            }
            // Takes the remaining row width so the collapse and close buttons sit at opposite
            // ends.
            Spacer(Modifier.weight(1f))

            IconButton(
                onClick = onClose,
                modifier = Modifier.size(48.dp).minimumInteractiveComponentSize(),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.a11y_control_close_audio_player),
                    modifier = Modifier.size(24.dp),
                    tint = settings.secondaryButtonColor,
                )
            }
        }

        Spacer(Modifier.height(8.dp))
        // A null or empty imageUrl skips the network load and shows the local placeholder
        // directly; for a real URL the placeholder is also the error image, while nothing is drawn
        // during loading.
        val thumbnail =
            metadata?.imageUrl.let { url ->
                if (!url.isNullOrEmpty()) {
                    rememberAsyncImagePainter(
                        model = url,
                        placeholder = null,
                        error = painterResource(R.drawable.placeholder),
                    )
                } else {
                    painterResource(R.drawable.placeholder)
                }
            }
        // Decorative image with no content description, cropped to a rounded 16:9 frame across the
        // full width.
        Image(
            painter = thumbnail,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .aspectRatio(1.7777778f),
            contentScale = ContentScale.Crop,
        )

        Spacer(Modifier.height(24.dp))

        // Non-VOD-based types show a "start - end" line; a missing startsAt or endsAt becomes an
        // empty side, so with both missing only " - " is shown.
        if (type.isVodBased().not()) {
            Text(
                text = (metadata?.startsAt ?: "") + " - " + (metadata?.endsAt ?: ""),
                modifier = Modifier.padding(bottom = 16.dp),
                color = settings.descriptionColor,
                style = settings.descriptionStyle,
            )
        }

        // VOD shows the uppercased subtitle and skips both the text and its spacer when the
        // subtitle is null; every other type shows the channel title from the current media item.
        if (type == MediaType.VOD) {
            metadata?.subtitle?.let { subtitle ->
                Text(
                    text = subtitle.uppercase(),
                    modifier = Modifier,
                    color = settings.captionColor,
                    style = settings.captionStyle,
                )
                Spacer(Modifier.height(4.dp))
            }
        } else {
            // The tag must be null or a PlayerMedia, because the cast does not use as?; any
            // missing link in the chain leaves the caption as an empty string.
            val media = player.currentMediaItem?.localConfiguration?.tag as PlayerMedia?
            val channel = media?.metadata?.title ?: ""

            Text(
                text = channel,
                modifier = Modifier,
                color = settings.captionColor,
                style = settings.captionStyle,
            )
            Spacer(Modifier.height(4.dp))
        }

        // Title and description fall back to empty strings, so their Text slots and spacing stay
        // in place even without metadata.
        val title = metadata?.title ?: ""
        Text(
            text = title,
            modifier = Modifier,
            color = settings.headerColor,
            style = settings.headerStyle,
        )

        Spacer(Modifier.height(16.dp))

        val description = metadata?.description ?: ""

        // Long descriptions are cut at five lines with an ellipsis so the slider and controls stay
        // near the bottom.
        Text(
            text = description,
            modifier = Modifier,
            color = settings.descriptionColor,
            style = settings.descriptionStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
        )

        // Pushes the slider, timers and controls down when the content is shorter than the screen.
        Spacer(Modifier.weight(1f))

        when (type) {
            MediaType.VOD -> {
                // Clamps position into the slider range, e.g. position 125000 with duration 120000
                // becomes 120000; a zero duration gives the range 0..0 and value 0.
                val sliderPosition = position.toFloat().coerceIn(0f, duration.toFloat())
                // Every value change seeks the controller immediately to the value truncated to a
                // Long, with no finish callback.
                AudioPlayerSlider(
                    value = sliderPosition,
                    range = 0f..duration.toFloat(),
                    onValueChange = { new -> controller?.seekTo(new.toLong()) },
                    color = settings.trackMainColor,
                    enabled = true,
                )
            }

            MediaType.LIVE, MediaType.TIMESHIFT -> {
                // Live and timeshift share a fixed range of 0 to 10980000 and report changes
                // through onSeek, with onSliderFinished called when the drag ends, so the caller
                // decides when and how to seek.
                AudioPlayerSlider(
                    value = livePosition.toFloat(),
                    range = 0f..10980000f,
                    onValueChange = { onSeek(it) },
                    color = LIVE_COLOR,
                    onValueChangeFinished = { onSliderFinished() },
                    enabled = true,
                )
            }

            else -> {}
        }

        // PEGI gets the timer row but no slider, because the slider branch above handles only VOD,
        // LIVE and TIMESHIFT; all other types get no timer text.
        when (type) {
            MediaType.VOD, MediaType.PEGI -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 9.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Elapsed time on the left and total duration on the right, each with its own
                    // spoken description built from the millisecond value and a Czech label.
                    Text(
                        text = position.formatMinSec(),
                        modifier =
                            Modifier.semantics(mergeDescendants = false) {
                                contentDescription = formatTimeContentDescription(position, "Aktuální čas")
                            },
                        color = settings.timerColor,
                        style = settings.timerStyle,
                    )

                    Spacer(Modifier.weight(1f))

                    Text(
                        text = duration.formatMinSec(),
                        modifier =
                            Modifier.semantics(mergeDescendants = false) {
                                contentDescription = formatTimeContentDescription(duration, "Délka videa")
                            },
                        color = settings.timerColor,
                        style = settings.timerStyle,
                    )
                }
            }

            MediaType.LIVE -> {
                // Only an exact match with the slider maximum shows the live tag; any smaller
                // livePosition shows how far behind live the playback is.
                if (livePosition == 10980000L) {
                    LiveTag(modifier = Modifier.padding(horizontal = 9.dp))
                } else {
                    // Distance from the slider maximum, e.g. livePosition 10920000 gives 60000,
                    // shown as "-" plus formatMinSec of 60000.
                    val left = 10980000L - livePosition
                    Text(
                        text = "-" + left.formatMinSec(),
                        modifier =
                            Modifier.padding(horizontal = 9.dp).semantics(
                                mergeDescendants = false,
                            ) {
                                contentDescription =
                                    formatTimeContentDescription(
                                        left,
                                        suffix = "Za živým vysíláním",
                                    )
                            },
                        color = settings.timerColor,
                        style = settings.timerStyle,
                    )
                }
            }

            // Timeshift always shows the negative offset, even when livePosition equals the
            // maximum (a "-" with formatMinSec of 0), and has no spoken description.
            MediaType.TIMESHIFT -> {
                Text(
                    text = "-" + (10980000L - livePosition).formatMinSec(),
                    modifier = Modifier.padding(horizontal = 9.dp),
                    color = settings.timerColor,
                    style = settings.timerStyle,
                )
            }

            else -> Unit
        }

        Spacer(Modifier.height(24.dp))

        // Controls: back15s, play/pause, forward15s (seek buttons only for VOD-based types)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Seek buttons appear only for VOD-based types; seekBack and seekForward move by the
            // controller's configured increments, and a null controller makes them do nothing.
            if (type.isVodBased()) {
                IconButton(onClick = { controller?.seekBack() }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_15s_back),
                        contentDescription = stringResource(R.string.a11y_audio_player_15_sec_back),
                        modifier = Modifier.size(36.dp).padding(2.dp),
                        tint = settings.secondaryButtonColor,
                    )
                }

                Spacer(Modifier.width(20.dp))
            }

            // Chooses pause or play from the isPlaying value read at the start of this
            // composition.
            val togglePlay = {
                if (isPlaying) {
                    controller?.pause()
                } else {
                    controller?.play()
                }
            }

            // Large main play button
            val resId = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
            val a11y =
                if (isPlaying) {
                    R.string.a11y_control_player_stop
                } else {
                    R.string.a11y_control_player_play
                }

            // The null check skips the toggle entirely when there is no controller. VOD-based
            // types use the themed play colour, and other types use LIVE_COLOR.
            Button(
                onClick = {
                    if (controller != null) togglePlay()
                },
                modifier = Modifier.height(48.dp).width(72.dp).testTag("play_audio_player"),
                shape = MaterialTheme.shapes.extraLarge,
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = if (type.isVodBased()) settings.playButtonColor else LIVE_COLOR,
                    ),
                contentPadding = PaddingValues(0.dp),
            ) {
                // The icon tint follows the container colour choice: the settings colour for
                // VOD-based types and white on the live colour otherwise.
                Image(
                    painter = painterResource(resId),
                    contentDescription = stringResource(a11y),
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(if (type.isVodBased()) settings.playButtonIconColor else Color.White),
                )
            }

            // Mirrors the back button so the play button stays centred between two equally spaced
            // seek buttons.
            if (type.isVodBased()) {
                Spacer(Modifier.width(20.dp))

                IconButton(onClick = { controller?.seekForward() }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_15s_forward),
                        contentDescription = stringResource(R.string.a11y_audio_player_15_sec_forward),
                        modifier = Modifier.size(36.dp).padding(2.dp),
                        tint = settings.secondaryButtonColor,
                    )
                }
            }
        }
    }
}
