package cz.alvivel.ivysilani.player.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.presentation.component.PlayerButtonForward
import cz.alvivel.ivysilani.player.presentation.component.PlayerSecondaryButton
import cz.alvivel.ivysilani.player.ui.SourceSansPro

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
        // weight(1f) gives the thumbnail whatever height the 40dp button leaves: 138 - 40 = 98dp.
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
            // The gradient darkens the lower part of the thumbnail so the white title stays
            // readable on light images.
            Box(
                Modifier.matchParentSize().background(
                    Brush.verticalGradient(colors = listOf(Color.Transparent, Color.Black.copy(alpha = .75f)))
                )
            )
            PlayerSecondaryButton(
                iconId = R.drawable.ic_close,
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
        NextEpisodeAutoLaunchButton(
            Modifier.height(40.dp),
            enabled,
            positionMs,
            nextEpisodeAutoLaunchThresholdMS,
            remember(navigation, ui) { { navigation.onPlayNext(ui.episode.id, OnPlayNextInteractionType.MANUAL) } },
        )
    }
}

@Composable
private fun NextEpisodeOrLiveButtons(type: MediaType, ui: NextEpisodeUI?, onNext: () -> Unit, onLive: () -> Unit, isLive: Boolean, positionMs: Long) = when (type) {
    // Near the end with autoplay on, the countdown takes over from this button
    MediaType.VOD -> ui?.takeIf {
        // Without an episode nothing shows. Otherwise the button appears when autoplay is disabled
        // or once positionMs passes nextEpisodeAutoLaunchThresholdMS; at exactly the threshold it
        // stays hidden.
        it.disableAutoplay || positionMs > nextEpisodeAutoLaunchThresholdMS
    }?.let {
        PlayerButtonForward(text = "", onClick = onNext, contentDescription = "Další díl")
    } ?: Unit
    // The live button shows only while isLive is true.
    MediaType.LIVE -> Unit.takeIf { isLive }?.let {
        PlayerButtonForward(text = "", onClick = onLive, contentDescription = "Živé vysílání")
    } ?: Unit
    // Timeshift always offers the jump to live.
    MediaType.TIMESHIFT -> PlayerButtonForward(text = "", onClick = onLive, contentDescription = "Přejít na živě")
    else -> Unit
}
