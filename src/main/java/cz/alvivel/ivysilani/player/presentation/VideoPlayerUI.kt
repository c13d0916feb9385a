/*
 * Builds the video player overlay in Jetpack Compose, with VideoPlayerUI as the entry point. It
 * stacks animated layers in one full-size Box: a visibility toggle, a top bar, centre play and
 * seek buttons, a segments button and title, a next-episode or live button, bottom controls with a
 * segmented seek bar, a floating seek preview and a next-episode countdown. Values flow down as
 * parameters, and user input flows back through VideoPlayerUiActions, VideoPlayerNavigation and
 * onSeek. The one shared state is seekPreviewState: PlayerSlider writes a SeekPreviewData into it
 * on every composition, and VideoPlayerUI reads it to draw SeekPreview and to hide the other
 * layers while a thumbnail shows. Several branches treat 10_980_000 ms as the full timeshift
 * window, and a timeShift equal to it means the live edge.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.media3.common.C
import androidx.media3.common.Player
import coil.compose.rememberAsyncImagePainter
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlaybackSegment
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.safe
import cz.alvivel.ivysilani.player.ktx.formatMinSec
import cz.alvivel.ivysilani.player.ktx.getRemainingSec
import cz.alvivel.ivysilani.player.presentation.component.PlayerButtonForward
import cz.alvivel.ivysilani.player.presentation.component.PlayerPrimaryButton
import cz.alvivel.ivysilani.player.presentation.component.PlayerSecondaryButton
import cz.alvivel.ivysilani.player.presentation.component.TopControls
import cz.alvivel.ivysilani.player.ui.SourceSansPro
import cz.alvivel.ivysilani.player.ui.ThumbnailProvider
import cz.alvivel.ivysilani.player.ui.TvSansScreen
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Horizontal inset for the side-anchored layers and the bottom controls. SeekPreview also adds it
 * to its x offset, so the preview lines up with a slider that is inset by the same amount inside a
 * full-width parent.
 */
private val screenHorizontalPadding = 16.dp

/**
 * Window in ms before the end of main content in which the next-episode countdown shows. It is
 * also the span the paused auto-launch bar is normalized against. Example: duration 3_600_000 and
 * position 3_595_000 leave 5_000 ms, which is inside the window.
 */
private val nextEpisodeAutoLaunchThresholdMS = 10_000L


/**
 * Draws the title area above a second row that holds the time labels, the seek bar and the
 * settings button, choosing each part by MediaType. dimmed sets the titles and time labels to
 * alpha 0 while a seek preview shows. Alpha keeps their layout size, so the slider does not move
 * under the user's finger. The timeShift parameter receives positionOfMainContent from
 * VideoPlayerUI and drives the TIMESHIFT and LIVE labels and sliders.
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
    thumbnailUrl: String? = null,
    seekPreview: MutableState<SeekPreviewData?>,
    dimmed: Boolean,
    color: Color,
    thumbnailOffset: Int?,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val orientation = LocalConfiguration.current.orientation
        // Orientation decides whether the current segment title appears beside the VOD title, and
        // in which order the channel line and programme title stack for live and timeshift media.
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        // First row holds the titles only. Its alpha is tied to dimmed, so it vanishes during a
        // preview without changing the height of the controls.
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
                                // lastOrNull keeps the last index in list order whose start time,
                                // given in seconds and multiplied by 1000 to get ms, lies before
                                // the position. Example: starts of 0, 120 and 300 s with a
                                // position of 200_000 ms pick the 120 s index. If no index has
                                // started yet, nothing is added after the title.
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
                    // The channel is read from the tag of the current media item's local
                    // configuration and cast to PlayerMedia?. The result is null when there is no
                    // item, no local configuration or no tag.
                    val currentChannel = (player.currentMediaItem
                        ?.localConfiguration
                        ?.tag as PlayerMedia?)
                    // In landscape the channel line sits above the programme title, and in
                    // portrait the order is reversed. In both orders isLiveBroadcast replaces the
                    // channel name with a fixed label, and with no channel the line is empty.
                    if (isLandscape) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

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

                // PEGI and TRAILER media draw no titles, but the empty Row still occupies the
                // first slot of the Column.
                MediaType.PEGI,
                MediaType.TRAILER -> {

                }
            }
        }

        // Second row: the time labels or live badge, then the slider with the settings button to
        // its right. The fixed top and bottom padding keeps the bar clear of the titles and the
        // screen edge.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 19.dp)
                .padding(bottom = 25.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets this column take all width left in the row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                when (type) {
                    MediaType.PEGI,
                    MediaType.VOD -> {
                        // The end padding of 56 dp lines the duration label up with the end of the
                        // slider, because the settings button sits beside the slider in the row
                        // below.
                        Row(
                            modifier = Modifier
                                .alpha(if (dimmed) 0f else 1f)
                                .fillMaxWidth()
                                .padding(start = 0.dp, end = 56.dp, top = 0.dp, bottom = 0.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = position.formatMinSec(),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = SourceSansPro,
                                letterSpacing = 0.2.sp,
                                lineHeight = 12.sp
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = totalDuration.formatMinSec(),
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                fontFamily = SourceSansPro,
                                letterSpacing = 0.2.sp,
                                lineHeight = 12.sp
                            )
                        }
                    }

                    // Timeshift shows how far playback is behind the end of the window: 10_980_000
                    // minus timeShift, prefixed with a minus sign. Example: timeShift 10_380_000
                    // gives 600_000 ms, shown through formatMinSec.
                    MediaType.TIMESHIFT -> {
                        Text(
                            text = "-${(10_980_000 - timeShift).formatMinSec()}",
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
                            // At the live edge a dot in LIVE_COLOR and a fixed text replace the
                            // offset label.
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
                                        .background(color = LIVE_COLOR)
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
                            // Away from the live edge, LIVE shows the same minus offset as
                            // TIMESHIFT, but this Text has no alpha modifier, so it stays visible
                            // when dimmed.
                            Text(
                                text = "-${(10_980_000 - timeShift).formatMinSec()}",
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

                    MediaType.TRAILER -> {

                    }

                }

                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.weight(1f)) {
                        // Live broadcasts get neither a slider nor a settings button. The weighted
                        // Box still takes up the row width.
                        if (!isLiveBroadcast) {
                            when (type) {
                                MediaType.TRAILER -> {

                                }

                                MediaType.VOD -> {
                                    // While dragging, the VOD slider shows its own sliderValue and
                                    // ignores incoming positions, so player position updates
                                    // cannot snap the thumb back mid-drag. When the drag finishes,
                                    // the flag is cleared and onSeekDragging(false) is reported,
                                    // but this branch issues no seek call of its own. Both states
                                    // are kept by remember without keys.
                                    var sliderValue by remember { mutableFloatStateOf(0f) }
                                    var isDragging by remember { mutableStateOf(false) }

                                    PlayerSlider(
                                        modifier = Modifier.fillMaxWidth(),
                                        value = if (isDragging) sliderValue else position.toFloat(),
                                        range = 0f..totalDuration.toFloat(),
                                        segments = metadata?.indexes ?: emptyList(),
                                        onValueChange = {
                                            onSeekDragging(true)
                                            isDragging = true
                                            sliderValue = it
                                        },
                                        onValueChangeFinished = {
                                            onSeekDragging(false)
                                            isDragging = false
                                        },
                                        color = color,
                                        mediaType = type,
                                        thumbnailUrl = thumbnailUrl,
                                        durationSeconds = thumbnailOffset,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                                // TIMESHIFT and LIVE sliders show timeShift over the fixed
                                // 0..10_980_000 range. Every drag step goes straight to
                                // onTimeShiftLiveSeek, so the thumb only moves as far as the
                                // timeShift the caller sends back.
                                MediaType.TIMESHIFT -> {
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
                                        color = color,
                                        mediaType = type,
                                        thumbnailUrl = thumbnailUrl,
                                        durationSeconds = thumbnailOffset,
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
                                        color = color,
                                        mediaType = type,
                                        thumbnailUrl = thumbnailUrl,
                                        durationSeconds = thumbnailOffset,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                                // PEGI gets a disabled slider that only shows progress, and its
                                // callbacks do nothing. No thumbnailUrl is passed, so no thumbnail
                                // bitmap is ever loaded and shouldShow in its preview data stays
                                // false.
                                MediaType.PEGI -> {
                                    PlayerSlider(
                                        modifier = Modifier.fillMaxWidth(),
                                        value = position.toFloat(),
                                        range = 0f..totalDuration.toFloat(),
                                        onValueChange = {},
                                        onValueChangeFinished = {},
                                        color = color,
                                        mediaType = type,
                                        enabled = false,
                                        onSeekPreview = { seekPreview.value = it },
                                    )
                                }

                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(4.dp))

                    // The settings button is skipped for live broadcasts, matching the missing
                    // slider.
                    if (!isLiveBroadcast) {
                        PlayerSecondaryButton(
                            iconRes = R.drawable.ic_settings,
                            contentDescription = "Nastavení",
                            onClick = { navigation.onOpenSettingsClick() }
                        )
                    }
                }
            }
        }
    }
}

// The next-episode auto-launch button and the small state accessors that the
// bottom controls use when a VOD seek finishes.

private var MutableFloatState.seekFraction: Float
    get() = value
    set(value) {
        // The setter writes through to the state value, so composables that read that state
        // recompose.
        this.value = value
    }

/**
 * Same write-through alias, here for a Boolean state.
 */
private var MutableState<Boolean>.isSeekActive: Boolean
    get() = value
    set(value) {
        this.value = value
    }

/**
 * Ends a VOD seek in a fixed order. It first reports that seek mode is off, then clears the flag,
 * and only then sends the stored seekFraction value to onVodSeekChanged, which receives the value
 * unchanged.
 */
private fun finishSeek(
    onIsSeekModeActiveChanged: (Boolean) -> Unit,
    onVideoPlayerUiActions: VideoPlayerUiActions,
    isSeekActive: MutableState<Boolean>,
    seekFraction: MutableFloatState
) {
    onIsSeekModeActiveChanged(false)
    isSeekActive.isSeekActive = false
    onVideoPlayerUiActions.onVodSeekChanged(seekFraction.seekFraction)
}

/**
 * Progress bar behind a label that fills toward the automatic start of the next episode.
 * remainingVodTime is the time left in ms, and remainingVodTimeThreshold is the window the bar
 * represents.
 */
@Composable
private fun NextEpisodeAutoLaunchButton(
    modifier: Modifier,
    isPlaying: Boolean,
    remainingVodTime: Long,
    remainingVodTimeThreshold: Long,
    onClick: () -> Unit
) {
    // Animatable is remembered without keys, so its progress survives recompositions and changes
    // of isPlaying.
    val progress = remember { Animatable(0f) }

    // Keyed on isPlaying. On play it animates linearly from the current value to 1 over
    // remainingVodTime ms, so the bar fills as the content ends. A negative remaining time is
    // clamped to 0 and finishes at once. The duration is fixed when the effect starts, and only a
    // restart on the next play picks up a new remaining time. On pause, stop freezes the bar where
    // it is.
    LaunchedEffect(isPlaying) {
        if (isPlaying) {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = remainingVodTime.toInt().coerceAtLeast(0),
                    easing = LinearEasing
                )
            )
        } else {
            progress.stop()
        }
    }

    // While paused, each new remaining time snaps the bar to the elapsed share of the threshold,
    // clamped to 0..1. Example: threshold 10_000 and remaining 4_000 give 0.6. Skipping this while
    // playing keeps the snap from cutting into the running animation. The check that the threshold
    // is above zero prevents a division by zero.
    LaunchedEffect(remainingVodTime) {
        if (!isPlaying && remainingVodTimeThreshold > 0L) {
            val fraction =
                (remainingVodTimeThreshold - remainingVodTime).toFloat() / remainingVodTimeThreshold
            progress.snapTo(fraction.coerceIn(0f, 1f))
        }
    }

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The indicator fills the whole button as its background. It is hidden from
            // accessibility, so only the label is read. An empty drawStopIndicator removes the end
            // marker.
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .semantics(mergeDescendants = false) {
                        invisibleToUser()
                    },
                color = Color(0xffed1c24),
                trackColor = Color(0xff181c32),
                strokeCap = StrokeCap.Square,
                drawStopIndicator = {}
            )
            Text(
                text = "Spouští se další díl",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSansPro,
                lineHeight = 18.sp
            )
        }
    }
}

/**
 * A 174×138 dp card: cover image with a dark gradient, close button and title, and below them a 40
 * dp auto-launch bar. positionMs is handed to the bar as its remaining time, and enabled decides
 * whether the bar animates.
 */
@Composable
private fun NextEpisodeAutoPlayCountdown(
    ui: NextEpisodeUI,
    navigation: VideoPlayerNavigation,
    positionMs: Long,
    enabled: Boolean
) {
    Column(
        modifier = Modifier
            .height(138.dp)
            .width(174.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            Image(
                painter = rememberAsyncImagePainter(ui.episode.imageUrl),
                contentDescription = ui.episode.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .matchParentSize()
                    .semantics { invisibleToUser() }
            )
            // The transparent-to-75%-black gradient keeps the white title readable on bright
            // images.
            Box(
                Modifier.matchParentSize().background(
                    Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black.copy(alpha = .75f)))
                )
            )
            // remember keyed on navigation keeps the same click lambda across recompositions
            // unless navigation changes.
            PlayerSecondaryButton(
                iconRes = R.drawable.ic_close,
                contentDescription = "Nepřehrávat další díl",
                onClick = remember(navigation) { { navigation.onDontPlayNext() } },
                modifier = Modifier.align(Alignment.TopStart)
            )
            Text(
                ui.episode.title,
                color = Color.White,
                fontSize = 14f.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSansPro,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(8.dp),
            )
        }
        // Tapping the bar starts the next episode at once with the MANUAL interaction type. The
        // lambda is rebuilt only when navigation or ui changes.
        NextEpisodeAutoLaunchButton(
            Modifier.height(40.dp),
            enabled,
            positionMs,
            nextEpisodeAutoLaunchThresholdMS,
            remember(navigation, ui) { { navigation.onPlayNext(ui.episode.id, OnPlayNextInteractionType.MANUAL) } },
        )
    }
}

/**
 * Each when branch either emits a forward button or evaluates to Unit. For VOD, positionMs is the
 * remaining time, and the button appears only when autoplay is disabled or more than the threshold
 * is left. Example: with autoplay on, 20_000 ms left shows the button and 8_000 ms hides it. PEGI
 * and TRAILER get nothing.
 */
@Composable
private fun NextEpisodeOrLiveButtons(type: MediaType, ui: NextEpisodeUI?, onNext: () -> Unit, onLive: () -> Unit, isLive: Boolean, positionMs: Long) = when (type) {
    // Near the end with autoplay on, the countdown takes over from this button
    MediaType.VOD -> ui?.takeIf {
        it.disableAutoplay || positionMs > nextEpisodeAutoLaunchThresholdMS
    }?.let {
        PlayerButtonForward(text = "", onClick = onNext, contentDescription = "Další díl")
    } ?: Unit
    // Unit.takeIf turns the Boolean into a nullable value for ?.let. LIVE shows the button only
    // when isLive is true, which NextEpisodeOrLiveSlot passes when playback is off the live edge.
    // TIMESHIFT always shows its button.
    MediaType.LIVE -> Unit.takeIf { isLive }?.let {
        PlayerButtonForward(text = "", onClick = onLive, contentDescription = "Živé vysílání")
    } ?: Unit
    MediaType.TIMESHIFT -> PlayerButtonForward(text = "", onClick = onLive, contentDescription = "Přejít na živě")
    else -> Unit
}

/**
 * Centre row with seek back, play/pause and seek forward. The fixed 56 dp spacers are always
 * composed, so the play button keeps its place when the seek buttons are left out.
 */
@Composable
private fun PlaybackControls(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    hideSeek: Boolean,
    type: MediaType,
    actions: VideoPlayerUiActions,
    position: Long
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // région Seek back
        val seekMillis = MediaType.getSeekMsValue(type) / 1000
        // Seek buttons are left out when hideSeek is set and for PEGI and LIVE media. Each click
        // reports a UI interaction before the seek action.
        if (!hideSeek && type != MediaType.PEGI && type != MediaType.LIVE) {
            PlayerSecondaryButton(
                iconRes = when (seekMillis) {
                    10L -> R.drawable.ic_10s_back
                    else ->R.drawable.ic_60s_back
                },
                contentDescription = stringResource(R.string.a11y_control_play_back, seekMillis),
                onClick = {
                    actions.onUiClick()
                    actions.onSeekBackButtonClick()
                }
            )
        }
        Spacer(Modifier.width(56.dp))
        // The icon and the accessibility text both follow isPlaying, and the click calls pause or
        // play to match.
        PlayerPrimaryButton(
            iconRes = if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play,
            contentDescription = if (isPlaying) stringResource(R.string.a11y_control_player_stop) else stringResource(R.string.a11y_control_player_play),
            onClick = {
                actions.onUiClick()
                if (isPlaying) actions.onPauseClick() else actions.onPlayClick()
            },
            modifier = Modifier.size(56.dp)
        )
        Spacer(Modifier.width(56.dp))
        if (!hideSeek && type != MediaType.PEGI && type != MediaType.LIVE) {
            // The forward button is disabled only when position equals 11_080_000 - 100_000 =
            // 10_980_000, the full timeshift window. VideoPlayerUI passes positionOfMainContent as
            // this position.
            PlayerSecondaryButton(
                iconRes = when (seekMillis) {
                    10L -> R.drawable.ic_10s_forward
                    else ->R.drawable.ic_60s_forward
                },
                contentDescription = stringResource(R.string.a11y_control_play_forward, seekMillis),
                onClick = {
                    actions.onUiClick()
                    actions.onSeekForwardButtonClick()
                },
                enabled = position != 11080000L - 100000L,
            )
        }
    }
}

/**
 * Text button with the indexes icon and a label. The modifier is applied to both the TextButton
 * and its inner Row, and the Row is marked with the Button role. The accessibility text sits on
 * the icon.
 */
@Composable
private fun PlayerButtonIndexes(
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String,
) {
    TextButton(
        modifier = modifier,
        onClick = onClick,
    ) {
        Row(
            modifier = modifier.semantics {
                role = Role.Button
            },
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(painter = painterResource(id = R.drawable.ic_indexes), contentDescription = contentDescription)
            Spacer(Modifier.width(11.dp))
            Text(
                text = label,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSansPro,
                lineHeight = 22.sp,
            )
        }
    }
}

/**
 * Segmented seek bar. A Canvas draws the segments, and a Material3 Slider with transparent tracks
 * lies on top, so only its thumb is visible. value and range are in ms, while segment start times
 * and durations are in seconds. While the user slides on VOD media, thumbnails are fetched, and on
 * every composition a SeekPreviewData is sent to onSeekPreview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSlider(
    modifier: Modifier,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    segments: List<PlaybackSegment> = listOf(),
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit = {},
    color: Color,
    mediaType: MediaType,
    enabled: Boolean = true,
    thumbnailUrl: String? = null,
    durationSeconds: Int? = null,
    onSeekPreview: (SeekPreviewData) -> Unit,
) {
    // Set on the first onValueChange of a drag and cleared in onValueChangeFinished. It controls
    // thumbnail loading and the preview's shouldShow.
    val isSliding: MutableState<Boolean> = remember {
        mutableStateOf(value = false)
    }
    // Remembered without keys: the provider is built once from the first thumbnailUrl and
    // durationSeconds, and later changes to either are ignored. When the url is null there is no
    // provider and no thumbnail ever loads.
    val thumbnailProvider = remember {
        thumbnailUrl?.let {
            ThumbnailProvider(baseUrl = it, offset = durationSeconds)
        }
    }
    val scope = rememberCoroutineScope()
    val thumbnailBitmap: MutableState<Bitmap?> = remember {
        mutableStateOf(value = null)
    }

    // Clearing the bitmap when sliding stops keeps the next drag from opening with a stale
    // thumbnail.
    LaunchedEffect(key1 = isSliding.value) {
        if (!isSliding.value) {
            thumbnailBitmap.value = null
        }
    }

    // Restarts on every value change during a drag. onDispose cancels the previous fetch, so only
    // the thumbnail for the newest position is stored. Fetches run only for VOD media, and in any
    // other case the bitmap is cleared. Without a provider it registers an empty dispose.
    DisposableEffect(key1 = value, key2 = isSliding.value) {
        thumbnailProvider?.let {
            if (isSliding.value && mediaType == MediaType.VOD) {
                val job: Deferred<Bitmap?> = scope.async {
                    thumbnailProvider.getThumbnail(positionMs = value.toLong())
                }
                val loadJob = scope.launch {
                    thumbnailBitmap.value = job.await()
                }
                onDispose {
                    loadJob.cancel()
                    job.cancel()
                }
            } else {
                val loadJob = scope.launch {
                    thumbnailBitmap.value = null
                }
                onDispose {
                    loadJob.cancel()
                }
            }
        } ?: run {
            onDispose { }
        }
    }

    // Converts the ms range to whole seconds to match the segment units. Example: 0f..3_600_000f
    // gives 0..3600.
    val rangeStartSeconds = (range.start.toLong() / 1000)
    val rangeEndSeconds = (range.endInclusive.toLong() / 1000)
    val orientation = LocalConfiguration.current.orientation
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    // Landscape allows up to 40 segments and portrait up to 10. This limit and the second-based
    // range go to safe, which produces the list actually drawn.
    val count = if (isLandscape) 40 else 10
    val safeSegments = segments.safe(
        valueRangeStart = rangeStartSeconds,
        valueRangeEnd = rangeEndSeconds,
        segmentsLimit = count,
    )

    val interactionSource = remember { MutableInteractionSource() }
    val segmentsHorizontalPaddings = 9.dp
    // 9 dp × 2 = 18 dp. It is passed to SeekPreview as thumbDiameter, the part of the slider width
    // the thumb centre cannot reach.
    val horizontalPadding = segmentsHorizontalPaddings * 2
    // Slider width in px, updated by onGloballyPositioned. SeekPreview uses it to place the
    // preview above the thumb.
    val slidingWidth: MutableFloatState = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        val segmentHeight = 4.dp
        val gapWidth = 2.dp

        // The draw lambda is remembered with every value it captures as a key, so the Canvas gets
        // a new lambda only when one of them changes.
        val drawFunc: DrawScope.() -> Unit = remember(
            value,
            color,
            rangeStartSeconds,
            rangeEndSeconds,
            safeSegments
        ) {
            {
                val gapPx = gapWidth.toPx()
                val heightPx = segmentHeight.toPx()
                val centerY = center.y
                val rectY = centerY - (heightPx / 2)
                val totalDurationSeconds = rangeEndSeconds - rangeStartSeconds

                // Gaps go only between segments, and the remaining width is shared out by each
                // segment's duration divided by the full range. Example: 1000 px wide, 3 segments
                // and 4 px gaps leave 992 px. A 900 s segment of a 3600 s range then gets 0.25 ×
                // 992 = 248 px.
                val totalGapWidth = (safeSegments.size - 1) * gapPx
                val availableWidth = size.width - totalGapWidth
                var currentX = 0f
                // Converts the ms value to seconds so it can be compared with segment start times.
                val currentValue = value / 1000f

                safeSegments.forEachIndexed { index, segment ->
                    val segmentDurationSeconds = segment.duration
                    val segmentRatio = segmentDurationSeconds.toFloat() / totalDurationSeconds
                    val segmentWidth = segmentRatio * availableWidth

                    // A gray rect for the whole segment is drawn first, then the played part is
                    // painted over it in the accent color. Both are shifted down 1 px.
                    drawRoundRect(
                        color = Color.Gray,
                        topLeft = Offset(x = currentX, y = rectY + 1),
                        size = Size(width = segmentWidth, height = heightPx),
                    )

                    // Example: a segment that starts at 120 s and lasts 60 s, with the current
                    // value at 150 s, gives (150 − 120) / 60 = 0.5, half filled. At 200 s it is
                    // fully filled, and at 100 s it is empty.
                    val durationSeconds: Float = segment.duration.toFloat()
                    val startSeconds: Float = segment.startTime.toFloat()

                    // Share of this segment already played, from 0 to 1
                    val fillableWidth = when {
                        currentValue >= durationSeconds + startSeconds -> 1f
                        currentValue <= startSeconds -> 0f
                        else -> (currentValue - startSeconds) / durationSeconds
                    }.coerceIn(0f, 1f)

                    if (fillableWidth > 0) {
                        drawRoundRect(
                            color = color,
                            topLeft = Offset(x = currentX, y = rectY + 1),
                            size = Size(width = fillableWidth * segmentWidth, height = heightPx),
                        )
                    }
                    currentX += segmentWidth
                    // No gap follows the last segment, which matches the (size − 1) gaps reserved
                    // in totalGapWidth.
                    if (index < safeSegments.lastIndex) {
                        currentX += gapPx
                    }
                }
            }
        }
        // The Canvas and the Slider share one Box. The Canvas is inset 6 dp on each side and 12 dp
        // vertically, so the 4 dp bar stays centred under the slider.
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 6.dp, vertical = 12.dp),
            onDraw = drawFunc,
        )

        // onValueChange calls the caller exactly once per event. The first event of a drag also
        // sets isSliding, and later ones only forward the value.
        Slider(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    slidingWidth.floatValue = coordinates.size.width.toFloat()
                },
            value = value,
            onValueChange = { newValue ->
                if (isSliding.value) {
                    onValueChange(newValue)
                }
                if (!isSliding.value) {
                    isSliding.value = true
                    onValueChange(newValue)
                }
            },
            onValueChangeFinished = {
                isSliding.value = false
                onValueChangeFinished()
            },
            colors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = Color.Transparent,
                activeTickColor = Color.Transparent,
                inactiveTickColor = Color.Transparent,
                inactiveTrackColor = Color.Transparent,
                disabledActiveTrackColor = Color.Transparent,
                disabledInactiveTrackColor = Color.Transparent,
                disabledActiveTickColor = Color.Transparent,
                disabledInactiveTickColor = Color.Transparent
            ),
            interactionSource = interactionSource,
            valueRange = range,
            enabled = enabled,
            thumb = { sliderState ->
                if (enabled) {
                    val thumbModifier = Modifier
                        .shadow(
                            elevation = 6.dp,
                            shape = CircleShape,
                        )
                    SliderDefaults.Thumb(
                        interactionSource = interactionSource,
                        colors = SliderDefaults.colors(
                            thumbColor = color,
                        ),
                        thumbSize = DpSize(width = 18.dp, height = 18.dp),
                        modifier = thumbModifier,
                    )
                }
            },
        )

        // Rebuilt on every composition and pushed to the parent. shouldShow is true only during a
        // drag once a thumbnail has loaded. sliderWidth and thumbDiameter let SeekPreview place
        // itself over the thumb.
        val previewData = SeekPreviewData(
            shouldShow = isSliding.value && thumbnailBitmap.value != null,
            value = value,
            sliderWidth = slidingWidth.floatValue,
            thumbDiameter = horizontalPadding,
            bitmap = thumbnailBitmap.value,
            valueRange = range,
        )

        onSeekPreview(previewData)
    }
}


/**
 * Compact Box preview next to a slider's thumb.
 *
 * @param data  value, value range, slider geometry and thumbnail bitmap.
 * @param type  determines the time format shown in the preview.
 * @param modifier  base modifier; the preview is offset above the slider's thumb.
 * @param segment  optional segment whose title is shown below the time.
 */
@Composable
fun SeekPreview(
    data: SeekPreviewData,
    type: MediaType,
    modifier: Modifier,
    segment: PlaybackSegment?,
) {
    // The preview box is 174×98 dp. Its half width in px is used to centre the box over the thumb
    // and to keep it from running off the left edge.
    val thumbWidth = 174.dp
    val thumbHeight = 98.dp
    val halfBoxWidthPx = (thumbWidth / 2).toPx()
    // The thumb centre travels the slider width minus thumbDiameter, starting half a thumbDiameter
    // in. Example: a 1000 px slider, thumbDiameter 36 px and a value halfway through the range
    // give track 964 and x = 18 + 482 = 500.
    val trackWidthPx = data.sliderWidth - data.thumbDiameter.toPx()
    val valueRatio = (data.value - data.valueRange.start) /
            (data.valueRange.endInclusive - data.valueRange.start)
    val thumbXInTrack = valueRatio * trackWidthPx
    val thumbXPx = data.thumbDiameter.toPx() / 2 + thumbXInTrack

    // Clamps on the left only, so the box never starts closer than 4 dp to the slider's start.
    val safeThumbXPx = maxOf(thumbXPx, 4.dp.toPx() + halfBoxWidthPx)
    // screenHorizontalPadding is added because the preview is anchored in the full-width parent,
    // while the slider sits inside controls inset by that padding.
    val xOffsetPx = screenHorizontalPadding.toPx() + safeThumbXPx

    // The lambda form of absoluteOffset is evaluated at placement. It moves the box left by half
    // its width so it is centred on the thumb, and 70 dp up from the BottomStart anchor.
    val f: Density.() -> IntOffset = remember(xOffsetPx, halfBoxWidthPx) {
        { IntOffset((xOffsetPx - halfBoxWidthPx).toInt(), (-70).dp.toPx().toInt()) }
    }

    // VOD shows the plain position. Other types show the distance from the end of the window with
    // a leading minus.
    val timeStr = if (type == MediaType.VOD)
        data.value.toLong().formatMinSec()
    else
        // 10980000 ms = 183 minutes
        "- " + (10980000L - data.value.toLong()).formatMinSec()

    // A known segment adds its title on a second line under the time.
    val previewText = if (segment != null) "$timeStr\n${segment.title}" else timeStr

    Box(
        modifier = modifier
            .absoluteOffset(f)
            .size(thumbWidth, thumbHeight)
            .zIndex(2f)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black.copy(alpha = 0.8f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The thumbnail is stretched to the box with FillBounds, and a gradient darkens its lower
        // part behind the centred text. Without a bitmap only the text is drawn on the translucent
        // black box.
        data.bitmap?.let { bmp ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Image(
                    bitmap = bmp.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.75f))
                            )
                        )
                )
            }
        }
        Text(
            text = previewText,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(all = 4.dp)
                .padding(horizontal = 6.dp, vertical = 2.dp)
        )
    }
}

/**
 * Skip button that becomes active once the player's contentPosition passes duration, then calls
 * seekToNext. Position is read once per composition, so progress only moves when the caller
 * recomposes. Example: duration 2000 and elapsed 500 give a progress of 0.25 with the button
 * disabled and 1500 ms shown through getRemainingSec. The opt-in covers invisibleToUser.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SkipButton(
    modifier: Modifier,
    player: Player,
    duration: Long
) {
    val elapsed = player.contentPosition
    val progressValue by animateFloatAsState(targetValue = elapsed.toFloat() / duration)
    val isEnabled = elapsed > duration

    Button(
        enabled = isEnabled,
        onClick = { player.seekToNext() },
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            LinearProgressIndicator(
                progress = { progressValue },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .semantics { invisibleToUser() },
                color = Color(0xFFED1C24),
                trackColor = Color(0xFF181C32),
                strokeCap = androidx.compose.ui.graphics.StrokeCap.Square
            )
            Text(
                text = if (elapsed > duration) "Přeskočit" else "Přeskočit za ${(duration - elapsed).getRemainingSec()}",
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SourceSansPro,
                lineHeight = 18.sp,
            )
        }
    }
}

/**
 * Top-level player overlay. Each layer sits in its own AnimatedVisibility tied to controlsVisible.
 * The top bar, centre controls and side buttons also hide while a seek thumbnail shows. The bottom
 * controls stay visible and only dim, because the active slider lives in them. Layers are aligned
 * in one full-size Box and drawn in declaration order.
 */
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
  onNextEpisodeShown: () -> Unit
) {

  // The next episode card is shown only shortly before the end of the main content
  val showNextEpisode = if (media != null && media.isMainContent && nextEpisode != null && type == MediaType.VOD) {
    // The card shows only when the time left is at least 1 ms and under the threshold, and
    // autoplay is not disabled. Example: 9_000 ms left shows it, while exactly 0 or 10_000 does
    // not.
    val timeUntilEnd = duration - position
    timeUntilEnd in 1 until nextEpisodeAutoLaunchThresholdMS && !nextEpisode.disableAutoplay
  } else {
    false
  }

  // Created once. Setting targetState on every composition lets AnimatedVisibility run the enter
  // and exit animations, so the card fades out instead of vanishing.
  val nextEpisodeVisible = remember { MutableTransitionState(false) }
  nextEpisodeVisible.targetState = showNextEpisode

  // When the toggle button is present, it takes the top 40 dp, and the top layers are pushed down
  // by that amount.
  val toggleButtonPadding = if (showToggleButton) 40.dp else 0.dp

  Box(modifier = modifier.fillMaxSize()) {

    val seekPreviewState = remember { mutableStateOf<SeekPreviewData?>(null) }
    // True only while PlayerSlider reports an active drag with a loaded thumbnail.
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
      // clearAndSetSemantics replaces the button's text with a description of the action. The
      // polite live region announces the new description after each toggle.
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

    AnimatedVisibility(
      visible = controlsVisible && !isSeekPreviewShown,
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, top = 12.dp + toggleButtonPadding, end = 12.dp)
        .align(Alignment.TopCenter),
      enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
      exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
    ) {
      TopControlsSlot(
        navigation = navigation,
        actions = actions,
        isInPipMode = false,
      )
    }

    // PEGI media get a skip button with a fixed 2000 ms threshold, placed under the top bar and
    // offset by the toggle padding.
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
            duration = 2000L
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
        // isPreviewing is passed as isPlaying, hideSegments as isEnabled (which PlaybackControls
        // takes as hideSeek), and positionOfMainContent as the position checked by the forward
        // button.
        PlaybackControlsSlot(
          isPlaying = isPreviewing,
          isEnabled = hideSegments,
          media = media,
          actions = actions,
          position = positionOfMainContent
        )
      }
    }

    media?.let {
      // The segments button appears only for non-PEGI media with at least one index. Its top
      // padding is a third of the screen height minus 40 dp. Example: screenHeightDp 800 gives 226
      // dp.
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
              label = "",
              contentDescription = "Části",
              onClick = openIndexesAction(navigation, metadata),
            )
          }
        }

        if (isPortrait && !hideSegments) {
          // In portrait, the title of the segment now playing is shown at the bottom left. It is
          // found like the landscape title in BottomControls: the last index whose start in ms
          // precedes the position.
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
          // offset receives positionOfMainContent, which is compared with the timeshift window for
          // LIVE. endPosition − startPosition gives the time left that NextEpisodeOrLiveButtons
          // checks against the threshold.
          NextEpisodeOrLiveSlot(
            isHidden = hideSegments,
            type = type,
            nextEpisode = nextEpisode,
            navigation = navigation,
            actions = actions,
            player = player,
            offset = positionOfMainContent,
            endPosition = duration,
            startPosition = position
          )
        }
      }
    }

    // This layer ignores isSeekPreviewShown, because it holds the slider being dragged.
    // BottomControls dims its labels instead.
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
        // positionOfMainContent becomes BottomControls' timeShift, and isSeekPreviewShown becomes
        // its dimmed flag.
        BottomControlsSlot(
          media = media,
          duration = duration,
          position = position,
          availableEndPosition = positionOfMainContent,
          onSeek = onSeek,
          seekPreview = seekPreviewState,
          navigation = navigation,
          player = player,
          metadata = metadata,
          isSeekPreviewShown = isSeekPreviewShown,
          trackColor = trackColor,
          actions = actions,
        )
      }
    }

    // Drawn after the bottom controls and with zIndex 2, so it lies on top of them. The segment
    // title is looked up at the preview's ms value, not at the playing position.
    seekPreviewState.value?.let { preview ->
      if (preview.shouldShow) {
        val currentIndex = metadata?.indexes?.findLast { index ->
          index.startTime * 1000 < preview.value
        }

        SeekPreview(preview, type, Modifier.align(Alignment.BottomStart), currentIndex)
      }
    }

    // The card is composed whenever the VOD, main-content and next-episode conditions hold, and
    // nextEpisodeVisible controls whether it shows. Portrait adds 276 dp of bottom padding to lift
    // it above the bottom controls. timeUntilEnd becomes the remaining time of the auto-launch
    // bar.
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
        // The countdown's own close button declines the next episode through navigation.
        NextEpisodeCountdownSlot(
          onCountdownShown = onNextEpisodeShown,
          nextEpisode = nextEpisode,
          navigation = navigation,
          countdown = timeUntilEnd,
          player = player
        )
      }
    }
  }
}

// Top bar of the player; any click on it counts as UI interaction.
@Composable
private fun AnimatedVisibilityScope.TopControlsSlot(
    navigation: VideoPlayerNavigation,
    actions: VideoPlayerUiActions,
    isInPipMode: Boolean,
) {
    // The lambda is remembered against actions, so TopControls keeps the same callback across
    // recompositions.
    TopControls(navigation, remember(actions) { { actions.onUiClick() } }, Modifier, isInPipMode)
}

/**
 * Passes its arguments on by position: isEnabled lands in the hideSeek parameter of
 * PlaybackControls.
 */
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
        // Does nothing when there is no next episode. Otherwise it plays the next episode with the
        // MANUAL interaction type.
        val onPlayNext = remember<() -> Unit>(nextEpisode, navigation) {
            {
                if (nextEpisode != null) {
                    navigation.onPlayNext(nextEpisode.episode.id, OnPlayNextInteractionType.MANUAL)
                }
            }
        }
        // In TIMESHIFT this asks navigation to seek forward with null. In every other type it
        // reports a UI click and a live click, then seeks the player to C.TIME_UNSET, which Media3
        // treats as the default position of the current item.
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
        // isLive is true whenever offset differs from the 10_980_000 window, so the LIVE button
        // shows only off the live edge.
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
    duration: Long,
    position: Long,
    availableEndPosition: Long,
    onSeek: (Boolean) -> Unit,
    seekPreview: MutableState<SeekPreviewData?>,
    navigation: VideoPlayerNavigation,
    player: Player,
    metadata: PlaybackMetadata?,
    isSeekPreviewShown: Boolean,
    trackColor: Color,
    actions: VideoPlayerUiActions,
) {
    // Maps PlayerMedia onto BottomControls: metadata.isLive becomes isLiveBroadcast,
    // previewTrackBaseUrl the thumbnail base url, and seekPreviewOffset the offset the slider
    // hands to ThumbnailProvider.
    BottomControls(
        Modifier,
        media.mediaType,
        duration,
        position,
        availableEndPosition,
        onSeek,
        navigation,
        player,
        metadata,
        media.metadata.isLive,
        actions,
        media.previewTrackBaseUrl,
        seekPreview,
        isSeekPreviewShown,
        trackColor,
        media.seekPreviewOffset,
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
    // A Unit key runs this once each time the card enters composition. AnimatedVisibility drops
    // its content after exit, so every new appearance calls onCountdownShown again.
    LaunchedEffect(Unit) {
        onCountdownShown()
    }
    // player.isPlaying is read at composition and decides whether the auto-launch bar animates or
    // stays frozen.
    NextEpisodeAutoPlayCountdown(nextEpisode, navigation, countdown, player.isPlaying)
}

/**
 * Builds a click lambda that opens the indexes of the metadata given when it was built. It is
 * rebuilt on each call, so it uses the metadata of the latest composition.
 */
private fun openIndexesAction(
    navigation: VideoPlayerNavigation,
    metadata: PlaybackMetadata
): () -> Unit {
    return {
        navigation.onOpenIndexes(metadata.indexes)
    }
}

/**
 * Reads density from LocalDensity, so it can only be called from composable code. Inside with, the
 * call resolves to Density's own Dp.toPx, which takes precedence over this top-level extension, so
 * it does not recurse.
 */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { toPx() }
