package cz.alvivel.ivysilani.player.presentation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.media3.common.Player
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackSegment
import cz.alvivel.ivysilani.player.ktx.formatMinSec
import cz.alvivel.ivysilani.player.ktx.getRemainingSec
import cz.alvivel.ivysilani.player.ui.SourceSansPro

/**
 * Added to slider-local x so the preview offset is measured from the screen edge.
 */
private val screenHorizontalPadding = 16.dp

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
    val thumbWidth = 174.dp
    val thumbHeight = 98.dp
    val halfBoxWidthPx = (thumbWidth / 2).toPx()
    val trackWidthPx = data.sliderWidth - data.thumbDiameter.toPx()
    // Position of the value within its range as 0..1; an empty range (start equal to end) divides
    // by zero.
    val valueRatio = (data.value - data.valueRange.start) /
            (data.valueRange.endInclusive - data.valueRange.start)
    val thumbXInTrack = valueRatio * trackWidthPx
    // Thumb centre in slider pixels: the track is shortened by one thumb diameter and begins half
    // a diameter in. E.g. slider 400 px, thumb 20 px, ratio 0.5: 10 + 0.5 * 380 = 200.
    val thumbXPx = data.thumbDiameter.toPx() / 2 + thumbXInTrack

    // Keeps the preview's left edge at least 4dp inside the slider start. At density 1 a thumb at
    // 10 px is raised to 4 + 87 = 91, so the box starts at 16 + 91 - 87 = 20 px.
    val safeThumbXPx = maxOf(thumbXPx, 4.dp.toPx() + halfBoxWidthPx)
    val xOffsetPx = screenHorizontalPadding.toPx() + safeThumbXPx

    // Keyed on both inputs so the offset lambda is rebuilt whenever the thumb moves.
    val f: Density.() -> IntOffset = remember(xOffsetPx, halfBoxWidthPx) {
        { IntOffset((xOffsetPx - halfBoxWidthPx).toInt(), (-70).dp.toPx().toInt()) }
    }

    val timeStr = if (type == MediaType.VOD)
        formatMinSec(data.value.toLong())
    else
        // 10980000 ms = 183 minutes
        "- " + formatMinSec(10980000L - data.value.toLong())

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
        data.bitmap?.let { bmp ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Image(
                    bitmap = bmp.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                // Darkens the lower part of the thumbnail so the white text at the bottom stays
                // readable.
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

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun SkipButton(
    modifier: Modifier,
    player: Player,
    duration: Long
) {
    val elapsed = player.contentPosition
    // Expects a positive duration; zero makes the ratio non-finite.
    val progressValue by animateFloatAsState(targetValue = elapsed.toFloat() / duration)
    // Enabled only once elapsed strictly exceeds duration; equality still shows the countdown.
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
                text = if (elapsed > duration) "Přeskočit" else "Přeskočit za ${getRemainingSec(duration - elapsed)}",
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
