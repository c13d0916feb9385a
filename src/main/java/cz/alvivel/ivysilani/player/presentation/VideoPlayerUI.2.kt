package cz.alvivel.ivysilani.player.presentation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.alvivel.ivysilani.player.ui.SourceSansPro

// The next-episode auto-launch button and the small state accessors that the
// bottom controls use when a VOD seek finishes.

private var MutableFloatState.seekFraction: Float
    get() = value
    set(value) {
        this.value = value
    }

private var MutableState<Boolean>.isSeekActive: Boolean
    get() = value
    set(value) {
        this.value = value
    }

private fun finishSeek(
    onIsSeekModeActiveChanged: (Boolean) -> Unit,
    onVideoPlayerUiActions: VideoPlayerUiActions,
    isSeekActive: MutableState<Boolean>,
    seekFraction: MutableFloatState
) {
    // Seek mode is cleared before the final fraction is reported to the actions.
    onIsSeekModeActiveChanged(false)
    isSeekActive.isSeekActive = false
    onVideoPlayerUiActions.onVodSeekChanged(seekFraction.seekFraction)
}

@Composable
private fun NextEpisodeAutoLaunchButton(
    modifier: Modifier,
    isPlaying: Boolean,
    remainingVodTime: Long,
    remainingVodTimeThreshold: Long,
    onClick: () -> Unit
) {
    val progress = remember { Animatable(0f) }

    // Keyed only on isPlaying, so the duration is the remaining time when playback starts. The bar
    // then fills linearly from its current value and reaches 1 when that time runs out. A negative
    // remaining time becomes a zero-length animation.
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
            // stop() keeps the current value, so resuming continues from where the bar paused.
            progress.stop()
        }
    }

    // While paused, the bar follows the remaining time instead of animating. With a threshold of
    // 10000 ms and 4000 ms left it shows (10000 - 4000) / 10000 = 0.6. The threshold check avoids
    // dividing by zero, and the clamp keeps the value in 0..1 when the remaining time is above the
    // threshold or negative.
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
            LinearProgressIndicator(
                progress = { progress.value },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.BottomCenter)
                    .semantics(mergeDescendants = false) {
                        // Hides the bar from accessibility services, so only the button text is
                        // announced.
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
