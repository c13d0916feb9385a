package cz.alvivel.ivysilani.player.presentation

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.Player
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.ktx.formatMinSec
import cz.alvivel.ivysilani.player.presentation.component.PlayerSecondaryButton
import cz.alvivel.ivysilani.player.ui.SourceSansPro
import cz.alvivel.ivysilani.player.ui.TvSansScreen
import kotlin.time.Duration

private val screenHorizontalPadding = 16.dp

private val nextEpisodeAutoLaunchThresholdMS = 10_000L


/**
 * Draws the title row and the time/seek row under the video for each MediaType. Times are in
 * milliseconds: position and totalDuration for VOD and PEGI, and timeShift within 0..10_980_000
 * for LIVE and TIMESHIFT. dimmed only fades labels and titles, while the sliders and the settings
 * button stay visible.
 */
@Composable
private fun BottomControls(
    modifier: Modifier = Modifier,
    type: MediaType,
    totalDuration: Long,
    position: Long,
    timeShift: Long,
    onSeekDragging: (Boolean) -> Unit,
    navigation: VideoPlayerNavigation,
    player: Player,
    metadata: PlaybackMetadata?,
    isLiveBroadcast: Boolean,
    actions: VideoPlayerUiActions,
    label: String? = null,
    seekPreview: MutableState<SeekPreviewData>,
    dimmed: Boolean,
    seekStep: Duration,
    selectedSegment: Int?,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reading LocalConfiguration makes a rotation recompose this block and swap the title
        // layout.
        val orientation = LocalConfiguration.current.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        Row(
            Modifier
                .fillMaxWidth()
                .alpha(if (dimmed) 0f else 1f),
            verticalAlignment = Alignment.Bottom
        ) {
            when (type) {
                MediaType.VOD -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        Text(
                            text = metadata?.showTitle ?: "",
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = SourceSansPro,
                            lineHeight = 22.sp
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = metadata?.title ?: "",
                                modifier = Modifier.padding(top = 3.dp),
                                color = Color.White,
                                fontSize = 21.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = TvSansScreen,
                                lineHeight = 26.sp,
                            )
                            if (isLandscape && !isLiveBroadcast) {
                                // Index startTime is in seconds and position is in milliseconds,
                                // hence the multiplication by 1000. The comparison is strict, so
                                // at a position exactly on a chapter start the previous chapter is
                                // still shown, and at position 0 nothing is shown. lastOrNull
                                // returns the current chapter only if indexes are ordered by
                                // ascending startTime.
                                metadata?.indexes?.lastOrNull { it.startTime * 1000 < position }
                                    ?.let {
                                        Text(
                                            text = "·  ${it.title}",
                                            modifier = Modifier.padding(top = 4.dp, start = 6.dp),
                                            fontSize = 16.sp,
                                            color = Color.White,
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = SourceSansPro,
                                        )
                                    }
                            }

                        }

                    }
                }

                MediaType.TIMESHIFT,
                MediaType.LIVE -> {
                    // The current media item's tag must be a PlayerMedia or null, because any
                    // other tag type makes this cast throw. A missing media item or configuration
                    // yields null and an empty channel label.
                    val currentChannel = (player.currentMediaItem
                        ?.localConfiguration
                        ?.tag as PlayerMedia?)
                    // Landscape puts the channel or live label above the title, while portrait
                    // puts it below. Both branches must be kept in sync when changing either
                    // label.
                    if (isLandscape) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            // A live broadcast always shows the fixed live label, even when a
                            // channel with a title is present.
                            Text(
                                text = when {
                                    isLiveBroadcast -> "Živé vysílání"
                                    currentChannel != null -> currentChannel.metadata?.title ?: ""
                                    else -> ""
                                },
                                modifier = Modifier
                                    .padding(top = 3.dp),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = SourceSansPro,
                                lineHeight = 26.sp,
                            )

                            Text(
                                text = metadata?.title ?: "",
                                color = Color.White,
                                fontSize = 21.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = TvSansScreen,
                                lineHeight = 26.sp,
                            )
                        }
                    } else {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = metadata?.title ?: "",
                                color = Color.White,
                                fontSize = 21.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = TvSansScreen,
                                lineHeight = 26.sp,
                            )
                            Text(
                                text = when {
                                    isLiveBroadcast -> "Živé vysílání"
                                    currentChannel != null -> currentChannel.metadata?.title ?: ""
                                    else -> ""
                                },
                                modifier = Modifier
                                    .padding(top = 3.dp),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = SourceSansPro,
                                lineHeight = 26.sp,
                            )
                        }
                    }
                }

                // PEGI and TRAILER show no titles. The empty branch still takes the row, so the
                // time row below keeps its top padding.
                MediaType.PEGI,
                MediaType.TRAILER -> {

                }
            }
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 19.dp)
                .padding(bottom = 25.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                when (type) {
                    // PEGI shares the elapsed and total labels with VOD even though its slider
                    // cannot be dragged.
                    MediaType.PEGI,
                    MediaType.VOD -> {
                        Row(
                            modifier = Modifier
                                .alpha(if (dimmed) 0f else 1f)
                                .fillMaxWidth()
                                .padding(start = 0.dp, end = 56.dp, top = 0.dp, bottom = 0.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = formatMinSec(position),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = SourceSansPro,
                                letterSpacing = 0.2.sp,
                                lineHeight = 12.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = formatMinSec(totalDuration),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = SourceSansPro,
                                letterSpacing = 0.2.sp,
                                lineHeight = 12.sp
                            )
                        }
                    }

                    MediaType.TIMESHIFT -> {
                        // The label counts back from the end of the 10_980_000 window. For
                        // example, a timeShift of 10_920_000 shows a dash followed by
                        // formatMinSec(60_000), and a timeShift of 0 shows the full window.
                        Text(
                            text = "-${formatMinSec(10_980_000 - timeShift)}",
                            modifier = Modifier
                                .padding(horizontal = 9.dp)
                                .alpha(if (dimmed) 0f else 1f),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = SourceSansPro,
                            letterSpacing = 0.2.sp,
                            lineHeight = 12.sp
                        )
                    }

                    MediaType.LIVE -> {
                        // A time shift equal to the full timeshift window means playback is at the live edge
                        if (timeShift == 10_980_000L) {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 9.dp)
                                    .alpha(if (dimmed) 0f else 1f),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(6.dp)
                                        .clip(CircleShape)
                                        .background(color = Color(0xFFED1C24))
                                )
                                Text(
                                    text = "ŽIVĚ",
                                    modifier = Modifier
                                        .padding(start = 4.dp),
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = SourceSansPro,
                                    letterSpacing = 0.2.sp,
                                    lineHeight = 12.sp
                                )
                            }
                        } else {
                            // This uses the same offset as the TIMESHIFT label. Unlike that label,
                            // this one has no alpha modifier, so it stays visible while dimmed.
                            Text(
                                text = "-${formatMinSec(10_980_000 - timeShift)}",
                                modifier = Modifier
                                    .padding(horizontal = 9.dp),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = SourceSansPro,
                                letterSpacing = 0.2.sp,
                                lineHeight = 12.sp
                            )
                        }
                    }

                    // TRAILER shows no time label and, further below, no slider, only the settings
                    // button.
                    MediaType.TRAILER -> {

                    }

                }

                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.weight(1f)) {
                        // A live broadcast gets no slider at all. The weighted Box still takes the
                        // row width, so the settings button keeps its place.
                        if (!isLiveBroadcast) {
                            when (type) {
                                MediaType.TRAILER -> {

                                }

                                MediaType.VOD -> {
                                    // Drag state lives only in this VOD branch, so switching type
                                    // discards it. While dragging, the thumb follows sliderValue
                                    // instead of position, so position updates from the player
                                    // don't pull the thumb back under the finger. On release it
                                    // returns to tracking position.
                                    var sliderValue by remember { mutableFloatStateOf(0f) }
                                    var isDragging by remember { mutableStateOf(false) }

                                    // With totalDuration 0 the range collapses to 0f..0f.
                                    PlayerSlider(
                                        modifier = Modifier.fillMaxWidth(),
                                        value = if (isDragging) sliderValue else position.toFloat(),
                                        range = 0f..totalDuration.toFloat(),
                                        indexes = metadata?.indexes ?: emptyList(),
                                        onValueChange = {
                                            onSeekDragging(true)
                                            isDragging = true
                                            sliderValue = it
                                        },
                                        onValueChangeFinished = {
                                            onSeekDragging(false)
                                            isDragging = false
                                        },
                                        seekStep = seekStep,
                                        type = type,
                                        label = label,
                                        selectedSegment = selectedSegment,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                                MediaType.TIMESHIFT -> {
                                    // Here the value is timeShift itself and every drag step goes
                                    // straight to actions.onTimeShiftLiveSeek, with no local drag
                                    // state. The right end of the 0..10_980_000 range is the live
                                    // edge, matching the check that shows the live badge.
                                    PlayerSlider(
                                        modifier = Modifier.fillMaxWidth(),
                                        value = timeShift.toFloat(),
                                        range = 0f..10_980_000f,
                                        onValueChange = {
                                            onSeekDragging(true)
                                            actions.onTimeShiftLiveSeek(it)
                                        },
                                        onValueChangeFinished = {
                                            onSeekDragging(false)
                                            actions.onTimeShiftLiveSeekFinished()
                                        },
                                        seekStep = seekStep,
                                        type = type,
                                        label = label,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                                MediaType.LIVE -> {
                                    PlayerSlider(
                                        modifier = Modifier.fillMaxWidth(),
                                        value = timeShift.toFloat(),
                                        range = 0f..10_980_000f,
                                        onValueChange = {
                                            onSeekDragging(true)
                                            actions.onTimeShiftLiveSeek(it)
                                        },
                                        onValueChangeFinished = {
                                            onSeekDragging(false)
                                            actions.onTimeShiftLiveSeekFinished()
                                        },
                                        seekStep = seekStep,
                                        type = type,
                                        label = label,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                                // PEGI shows progress only. The slider is disabled and its
                                // callbacks do nothing, so playback cannot be seeked here.
                                MediaType.PEGI -> {
                                    PlayerSlider(
                                        modifier = Modifier.fillMaxWidth(),
                                        value = position.toFloat(),
                                        range = 0f..totalDuration.toFloat(),
                                        onValueChange = {},
                                        onValueChangeFinished = {},
                                        seekStep = seekStep,
                                        type = type,
                                        enabled = false,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(4.dp))

                    // The settings button is hidden for live broadcasts and shown for every other
                    // case, including TRAILER and PEGI.
                    if (!isLiveBroadcast) {
                        PlayerSecondaryButton(
                            iconRes = R.drawable.ic_settings,
                            label = "Nastavení",
                            onClick = { navigation.onOpenSettingsClick() }
                        )
                    }
                }
            }
        }
    }
}
