/*
 * Renders a compact audio player bar over a service-bound player, with a live layout or a VOD
 * layout. AudioPlayerNonExpandable creates one AudioServiceConnection, prepares playback on it
 * when the service connects and again for each new playlist, and releases the connection when it
 * leaves composition. A MediaController passed in from outside drives the play/pause buttons. Each
 * layout listens to that controller to keep its own playing state. The VOD layout also polls the
 * controller for position and duration. The button and slider helpers share the colours from
 * AudioPlayerUiSettings.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.cast.CastButton
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.domain.preparePlayback
import cz.alvivel.ivysilani.player.events.TimeObserverDelegate
import cz.alvivel.ivysilani.player.ktx.formatMinSec
import cz.alvivel.ivysilani.player.presentation.model.AudioPlayerUiSettings
import cz.alvivel.ivysilani.player.service.AudioServiceConnection
import cz.alvivel.ivysilani.player.service.AudioServiceConnectionDelegate
import kotlinx.coroutines.delay

@Composable
fun AudioPlayerNonExpandable(
    modifier: Modifier = Modifier,
    uiSettings: AudioPlayerUiSettings,
    playlist: PlayerPlaylist,
    mediaType: MediaType,
    viewModel: PlayerViewModel,
    playerConfig: PlayerConfig,
    audioPlayerNavigation: AudioPlayerNavigation,
    controller: MediaController?,
    metadata: PlaybackMetadata?,
) {
    val context = LocalContext.current
    // This object overrides nothing, so it relies only on the interface's default members. A new
    // instance is made on each recomposition, but only the one from the first composition reaches
    // the connection, because the connection is remembered.
    val nullObserver = object : TimeObserverDelegate {}
    // This state survives recomposition and is seeded from the controller only on the first
    // composition. After that, only the controller listener below updates it.
    var isPlaying = remember { mutableStateOf(controller?.isPlaying ?: false) }
    // This is built once per call site. Later changes to the arguments do not rebuild it, so
    // playlist changes reach the player only through the LaunchedEffect below.
    val serviceConnection = rememberServiceConnection(
        context,
        playlist,
        mediaType,
        viewModel,
        audioPlayerNavigation,
        playerConfig = playerConfig,
        delegate = nullObserver
    )

    // Prepare playback whenever the playlist changes
    LaunchedEffect(
        playlist
    ) {
        // This runs on the first composition and again whenever playlist changes. A change cancels
        // the previous run before the new one starts. The player and managers come from the
        // remembered connection.
        preparePlayback(
            serviceConnection.exoPlayer,
            context,
            playlist,
            playerConfig,
            viewModel,
            serviceConnection.castManager,
            serviceConnection.nielsenManager,
            serviceConnection.analyticsManager,
            mediaType = mediaType
        )
    }

    // Release the service connection on dispose
    DisposableEffect(Unit) {
        onDispose {
            // The effect is keyed on Unit, so this runs once, when the composable leaves
            // composition, and not on recompositions.
            serviceConnection.onLifecycleDestroy()
        }
    }

    // Track the playing state of the current controller
    DisposableEffect(controller) {
        // The listener recomputes from the player on every batch of events, whatever kind they
        // are.
        val listener = object : Player.Listener {
            override fun onEvents(
                player: Player,
                events: Player.Events
            ) {
                super.onEvents(player, events)
                // The bar counts as playing while the player waits to play too. For example, with
                // playWhenReady true during buffering, isPlaying is false but the value here is
                // true, so the live layout shows pause.
                isPlaying.value = player.isPlaying || player.playWhenReady
            }
        }
        // With a null controller no listener is attached, and isPlaying keeps its current value.
        // The effect is keyed on the controller, so a controller that arrives later is picked up.
        controller?.let { isPlaying.value = it.isPlaying || it.playWhenReady }
        controller?.addListener(listener)
        onDispose {
            controller?.removeListener(listener)
        }
    }

    Box(
        modifier = modifier
            .background(uiSettings.backgroundColor),
    ) {
        // Any media type other than VOD gets the live layout. Only the live layout receives the
        // shared isPlaying value and the navigation callbacks.
        if (mediaType != MediaType.VOD) {
            LiveAudioPlayer(
                uiSettings,
                controller = controller,
                metadata = metadata,
                isPlaying = isPlaying.value,
                navigation = audioPlayerNavigation
            )
        } else {
            VodAudioPlayer(
                uiSettings,
                controller = controller,
            )
        }
    }
}

/**
 * The button has zero content padding, so the 16 dp icon sits centred in whatever size the
 * caller's modifier sets, for example 48×32 dp in the live bar.
 */
@Composable
fun AudioPlayerPrimaryButton(
    @DrawableRes iconResId: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color,
    iconColor: Color
) {
    // Every primary button gets this test tag, in both layouts.
    Button(
        modifier = modifier.testTag("play_audio_player"),
        shape = MaterialTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(16.dp)
                .semantics {
                    // The image is marked with a button role for accessibility services, even
                    // though the click is handled by the surrounding Button.
                    this.role = Role.Button
                },
            colorFilter = ColorFilter.tint(
                color = iconColor
            )
        )
    }
}

/**
 * This is an icon-sized button whose tinted image gets its size from the drawable. Every instance
 * gets the same "close_audio_player" test tag, whatever icon it shows.
 */
@Composable
private fun AudioPlayerSecondaryButton(
    @DrawableRes iconResId: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color
) {
    IconButton(
        modifier = modifier.testTag("close_audio_player"),
        onClick = onClick
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = contentDescription,
            modifier = Modifier
                .semantics {
                    this.role = Role.Button
                },
            colorFilter = ColorFilter.tint(
                color = color,
            )
        )
    }
}

/**
 * This is a full-width Material 3 slider. The active track, ticks and thumb use the given colour,
 * the inactive parts use white at 30 % alpha, and the thumb is 18 dp with a circular shadow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AudioPlayerSlider(
    modifier: Modifier = Modifier,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit = {},
    color: Color,
) {
    // The interaction source is handed to the custom thumb. It is remembered so the same instance
    // survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val colors = SliderDefaults.colors(
        thumbColor = color,
        activeTrackColor = color,
        activeTickColor = color,
        inactiveTrackColor = Color.White.copy(alpha = 0.3f),
        inactiveTickColor = Color.White.copy(alpha = 0.3f)
    )

    // The value must lie within valueRange. Callers pass milliseconds as floats, so position 30000
    // in a range of 0 to 120000 puts the thumb a quarter of the way along.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                thumbSize = DpSize(18.dp, 18.dp),
                colors = SliderDefaults.colors(
                    thumbColor = color
                ),
                modifier = Modifier.shadow(6.dp, CircleShape)
            )
        },
        valueRange = valueRange
    )
}

/**
 * The layout is an 80 dp bar with a play/pause button and a one-line title on the left, and cast
 * and close buttons on the right. The playing state comes from the caller rather than from a
 * listener of its own.
 */
@Composable
fun LiveAudioPlayer(
    uiSettings: AudioPlayerUiSettings,
    controller: MediaController?,
    metadata: PlaybackMetadata?,
    isPlaying: Boolean,
    navigation: AudioPlayerNavigation,
) {
    Row(
        modifier = Modifier
            .testTag("audio_player_only")
            .height(80.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets this row take all the width the trailing buttons leave, so a long title
        // is cut with an ellipsis instead of pushing them off screen.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AudioPlayerPrimaryButton(
                modifier = Modifier
                    .height(32.dp)
                    .width(48.dp),
                containerColor = uiSettings.playButtonColor,
                iconColor = uiSettings.playButtonIconColor,
                iconResId = if (isPlaying) {
                    R.drawable.ic_pause
                } else {
                    R.drawable.ic_play
                },
                contentDescription = "",
                onClick = {
                    if (isPlaying) {
                        // The tap is decided from the isPlaying value passed in, which includes
                        // playWhenReady. A tap during buffering therefore pauses. With a null
                        // controller, both branches do nothing.
                        controller?.pause()
                    } else {
                        controller?.play()
                    }
                },
            )
            Spacer(modifier = Modifier.width(21.dp))
            // A missing metadata object or title shows an empty line.
            val title = metadata?.title ?: ""
            Text(
                text = title,
                modifier = Modifier.testTag("audio_broadcast_title"),
                color = uiSettings.headerColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = uiSettings.headerStyle
            )
        }
        // fillMaxHeight with Top alignment pins the cast and close buttons to the top edge of the
        // 80 dp bar.
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            CastButton(
                color = uiSettings.secondaryButtonColor
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Close goes through navigation.onPlayerClose, the same callback the service
            // connection calls on disconnect.
            AudioPlayerSecondaryButton(
                iconResId = R.drawable.ic_close,
                contentDescription = "Zavřít",
                color = uiSettings.secondaryButtonColor,
                onClick = {
                    navigation.onPlayerClose()
                }
            )
        }
    }
}

/**
 * This layout tracks its own playing state and polls position and duration, then shows the elapsed
 * time in the header and a progress slider with elapsed and total times underneath.
 */
@Composable
fun VodAudioPlayer(
    uiSettings: AudioPlayerUiSettings,
    controller: MediaController?,
) {
    val isPlaying = remember { mutableStateOf(controller?.isPlaying ?: false) }
    DisposableEffect(controller) {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // Only isPlaying is read here. During buffering with playWhenReady set, this
                // layout shows the play icon, unlike the live layout.
                isPlaying.value = player.isPlaying
            }
        }
        controller?.let { isPlaying.value = it.isPlaying }
        controller?.addListener(listener)
        onDispose {
            controller?.removeListener(listener)
        }
    }
    // Read every 400 ms while shown, so the times follow playback, seeks and a duration that
    // becomes known later. An unknown duration or a missing controller reads as 0.
    val position = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    // The loop is tied to this composition and to the controller key. It is cancelled at the delay
    // when the composable leaves or the controller changes, and then a new loop starts for the new
    // controller.
    LaunchedEffect(controller) {
        while (true) {
            // A negative position reads as 0, so the slider value never drops below the start of
            // its range.
            position.value = controller?.currentPosition?.coerceAtLeast(0L) ?: 0L
            duration.value = controller?.duration?.coerceAtLeast(0L) ?: 0L
            delay(400)
        }
    }
    // The layout has a header row with elapsed time and the two icon buttons, a row with the play
    // button beside the slider and timers, then 23 dp of bottom spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.padding(top = 18.dp),
                text = position.value.formatMinSec(),
                color = uiSettings.headerColor,
                style = uiSettings.headerStyle
            )
            Spacer(modifier = Modifier.weight(1f))
            AudioPlayerSecondaryButton(
                iconResId = R.drawable.ic_chromecast,
                contentDescription = "Cast",
                color = uiSettings.secondaryButtonColor,
                onClick = {})
            Spacer(modifier = Modifier.width(4.dp))
            AudioPlayerSecondaryButton(
                iconResId = R.drawable.ic_close,
                contentDescription = "Zavřít",
                color = uiSettings.secondaryButtonColor,
                onClick = {})
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(18.dp))
                AudioPlayerPrimaryButton(
                    containerColor = uiSettings.playButtonColor,
                    iconColor = uiSettings.playButtonIconColor,
                    iconResId = if (isPlaying.value) {
                        R.drawable.ic_player_pause
                    } else {
                        R.drawable.ic_play
                    },
                    contentDescription = "",
                    onClick = {
                        if (controller?.isPlaying == true) {
                            controller.pause()
                        } else {
                            controller?.play()
                        }
                    },
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // With duration 0, the range collapses to 0f..0f and the value 0 still fits. When
                // the duration becomes known, the next poll widens the range.
                AudioPlayerSlider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = 0.dp),
                    value = position.value.toFloat(),
                    valueRange = 0f..duration.value.toFloat(),
                    onValueChange = { },
                    color = uiSettings.trackMainColor
                )
                val timerStyle = uiSettings.timerStyle
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = position.value.formatMinSec(),
                        color = uiSettings.timerColor,
                        style = timerStyle
                    )
                    Text(
                        text = duration.value.formatMinSec(),
                        color = uiSettings.timerColor,
                        style = timerStyle
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(23.dp))
    }
}

/**
 * A plain remember with no keys builds the connection once per call site. Its delegate captures
 * the context, playlist, config and navigation from that first composition.
 */
@Composable
private fun rememberServiceConnection(
    context: Context,
    playlist: PlayerPlaylist,
    mediaType: MediaType,
    viewModel: PlayerViewModel,
    navigation: AudioPlayerNavigation,
    modifier: Modifier = Modifier,
    playerConfig: PlayerConfig,
    delegate: TimeObserverDelegate,
): AudioServiceConnection = remember {
    // The connection owns the player and the cast, Nielsen and analytics managers that
    // preparePlayback uses. The delegate below is how it reports that the service has connected or
    // gone away.
    AudioServiceConnection(
        context = context,
        playlist = playlist,
        viewModel = viewModel,
        videoPlayerNavigation = navigation,
        modifier = modifier,
        playerConfig = playerConfig,
        mediaType = mediaType,
        delegate = object : AudioServiceConnectionDelegate {
            // When the service binds, playback is prepared on the freshly connected player, using
            // the playlist captured when the connection was created.
            override fun onConnected(connection: AudioServiceConnection, player: ExoPlayer) {
                preparePlayback(
                    player = player,
                    context = context,
                    playlist = playlist,
                    playerConfig = playerConfig,
                    viewModel = viewModel,
                    castManager = connection.castManager,
                    nielsenManager = connection.nielsenManager,
                    analyticsManager = connection.analyticsManager,
                    mediaType = mediaType
                )
            }

            // Losing the service closes the player through the same navigation callback as the
            // close button.
            override fun onDisconnected(connection: AudioServiceConnection) {
                navigation.onPlayerClose()
            }
        },
        timeDelegate = delegate
    )
}
