package cz.alvivel.ivysilani.player.presentation

import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackSegment
import cz.alvivel.ivysilani.player.domain.safe
import cz.alvivel.ivysilani.player.ui.ThumbnailProvider

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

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
    val isSliding: MutableState<Boolean> = remember {
        mutableStateOf(value = false)
    }
    // Null when there is no thumbnailUrl, and then the effect below registers an empty disposal
    // and never loads previews.
    val thumbnailProvider = remember {
        thumbnailUrl?.let {
            ThumbnailProvider(baseUrl = it, durationSeconds = durationSeconds)
        }
    }
    val scope = rememberCoroutineScope()
    val thumbnailBitmap: MutableState<Bitmap?> = remember {
        mutableStateOf(value = null)
    }

    // Clears the bitmap as soon as a drag ends, so a stale frame is not shown at the next drag
    // start.
    LaunchedEffect(key1 = isSliding.value) {
        if (!isSliding.value) {
            thumbnailBitmap.value = null
        }
    }

    // Keyed on value as well as isSliding, so each new drag position disposes the previous effect
    // and cancels its load. Only the newest position's thumbnail can be stored.
    DisposableEffect(key1 = value, key2 = isSliding.value) {
        thumbnailProvider?.let {
            if (isSliding.value && mediaType == MediaType.VOD) {
                // The fetch and the assignment are separate jobs, and disposal cancels both.
                val job: Deferred<Bitmap?> = scope.async {
                    thumbnailProvider.getThumbnail(position = value)
                }
                val loadJob = scope.launch {
                    thumbnailBitmap.value = job.await()
                }
                onDispose {
                    loadJob.cancel()
                    job.cancel()
                }
            } else {
                // Not sliding, or not VOD: any shown thumbnail is cleared.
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

    // The range is in milliseconds, and division truncates to whole seconds, e.g. 90500 ms becomes
    // 90 s.
    val rangeStartSeconds = (range.start.toLong() / 1000)
    val rangeEndSeconds = (range.endInclusive.toLong() / 1000)
    val orientation = LocalConfiguration.current.orientation
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    // Caps how many segments safe may return: 40 in landscape, 10 in portrait.
    val count = if (isLandscape) 40 else 10
    val safeSegments = segments.safe(
        rangeStartSeconds = rangeStartSeconds,
        rangeEndSeconds = rangeEndSeconds,
        maxSegments = count,
    )

    val interactionSource = remember { MutableInteractionSource() }
    val segmentsHorizontalPaddings = 9.dp
    val horizontalPadding = segmentsHorizontalPaddings * 2
    val slidingWidth: MutableFloatState = remember { mutableFloatStateOf(0f) }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        val segmentHeight = 4.dp
        val gapWidth = 2.dp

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

                // Gaps sit only between segments, so n segments have n - 1 gaps. For example, 3
                // segments with 2 px gaps leave size.width - 4 px for the bars.
                val totalGapWidth = (safeSegments.size - 1) * gapPx
                val availableWidth = size.width - totalGapWidth
                var currentX = 0f
                // Converts to seconds to match segment startTime and duration.
                val currentValue = value / 1000f

                safeSegments.forEachIndexed { index, segment ->
                    val segmentDurationSeconds = segment.duration
                    // Width is proportional to the segment's share of the whole range, not of the
                    // summed segment durations.
                    val segmentRatio = segmentDurationSeconds.toFloat() / totalDurationSeconds
                    val segmentWidth = segmentRatio * availableWidth
                    val spaceWidth = gapPx

                    drawRoundRect(
                        color = Color.Gray,
                        topLeft = Offset(x = currentX, y = rectY + 1),
                        size = Size(width = segmentWidth, height = heightPx),
                    )

                    val durationSeconds: Float = segment.duration.toFloat()
                    val startSeconds: Float = segment.startTime.toFloat()

                    // Share of this segment already played, from 0 to 1
                    val fillableWidth = when {
                        // For example, a segment starting at 60 s lasting 30 s, with playback at
                        // 75 s, is half filled, giving 0.5.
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
                    // No gap follows the last segment, so the bars end at the right edge when
                    // durations cover the range.
                    if (index < safeSegments.lastIndex) {
                        currentX += spaceWidth
                    }
                }
            }
        }
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 6.dp, vertical = 12.dp),
            onDraw = drawFunc,
        )

        // All track and tick colours are transparent, so only the thumb shows over the segmented
        // canvas drawn underneath.
        Slider(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    slidingWidth.floatValue = coordinates.size.width.toFloat()
                },
            value = value,
            onValueChange = { newValue ->
                if (isSliding.value) {
                    // The first change of a drag sets isSliding, which starts thumbnail loading.
                    // Every change, including that first one, is forwarded.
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
                    // Without enabled, no thumb is drawn at all.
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

        // The preview is shown only while sliding and after a thumbnail has arrived.
        val previewData = SeekPreviewData(
            show = isSliding.value && thumbnailBitmap.value != null,
            value = value,
            slidingWidth = slidingWidth.floatValue,
            sliderHorizontalPadding = horizontalPadding,
            bitmap = thumbnailBitmap.value,
            rangeMs = range,
        )

        // Runs on every recomposition of this box, not only when the preview changes.
        onSeekPreview(previewData)
    }
}
