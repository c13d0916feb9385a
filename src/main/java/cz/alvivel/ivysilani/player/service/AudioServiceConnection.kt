/*
 * Builds an audio-only playback host around a shared ExoPlayer. The init block gets the player,
 * attaches analytics, a time observer, an event manager and a cast manager to it, and adds the
 * Nielsen and AdScript managers only when their configs are present. It then hands itself and the
 * player to the delegate. Lifecycle resume and pause do nothing. Destroy releases every manager
 * the init block created. Each remember helper is a plain constructor call, made once from init.
 */
package cz.alvivel.ivysilani.player.service

import android.app.Activity
import android.content.Context

import androidx.compose.ui.Modifier
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import cz.alvivel.ivysilani.player.adscript.AdScriptManager
import cz.alvivel.ivysilani.player.analytics.AnalyticsManager
import cz.alvivel.ivysilani.player.analytics.PlayerAnalyticsCollector
import cz.alvivel.ivysilani.player.cast.CastManager
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.events.PlayerEventManager
import cz.alvivel.ivysilani.player.events.PlayerTimerObserver
import cz.alvivel.ivysilani.player.events.TimeObserverDelegate
import cz.alvivel.ivysilani.player.ktx.getActivity
import cz.alvivel.ivysilani.player.nielsen.NielsenManager
import cz.alvivel.ivysilani.player.presentation.PlayerHostLifeCycleDelegate
import cz.alvivel.ivysilani.player.presentation.PlayerViewModel
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation
import cz.alvivel.ivysilani.player.service.audio.ExoPlayerSingletonForAudioOnly

import java.lang.ref.WeakReference
import java.util.Objects

class AudioServiceConnection(
    val context: Context,
    val playlist: PlayerPlaylist,
    val viewModel: PlayerViewModel,
    val videoPlayerNavigation: VideoPlayerNavigation,
    val modifier: Modifier = Modifier,
    val playerConfig: PlayerConfig,
    val mediaType: MediaType,
    val delegate: AudioServiceConnectionDelegate,
    val timeDelegate: TimeObserverDelegate
) : PlayerHostLifeCycleDelegate{

    /**
     * Taken from the audio-only singleton and shared with other users of it, so this class never
     * releases it.
     */
    val exoPlayer: ExoPlayer
    /**
     * All lateinit properties are assigned in init, so they are set once the constructor returns.
     */
    lateinit var eventManager: PlayerEventManager
    lateinit var timeObserver: PlayerTimerObserver
    internal lateinit var analyticsManager: AnalyticsManager
    lateinit var castManager: CastManager
    internal var nielsenManager: NielsenManager? = null
    var adScriptManager: AdScriptManager? = null

    init {
        // Only the application context is passed, so the shared player gets no Activity context
        // from this connection.
        exoPlayer = ExoPlayerSingletonForAudioOnly.getPlayer(context.applicationContext)
        // Must be created before the cast manager, which takes this analytics manager as an
        // argument.
        analyticsManager = rememberAnalyticsManager(player = exoPlayer, analyticsCollectors = playerConfig.analyticsCollectors)
        timeObserver = rememberTimeObserver(exoPlayer, timeDelegate)
        eventManager = rememberEventManager(exoPlayer, viewModel, videoPlayerNavigation)
        // The cast manager receives the playlist's media right after it is built, in
        // rememberCastManager.
        castManager = rememberCastManager(
            context = context,
            playerMediaPlaylist = playlist.media,
            player = exoPlayer,
            castConfig = playerConfig.castConfig,
            analyticsManager = analyticsManager
        )
        // When no Nielsen config is given, nielsenManager stays null.
        playerConfig.nielsenConfig?.let {
            nielsenManager = rememberNielsenManager(context, exoPlayer, it)
        }
        // When no AdScript config is given, or the context has no Activity, adScriptManager stays
        // null.
        playerConfig.adScriptAnalyticsConfig?.let {
            // AdScriptManager holds the Activity only weakly.
            context.getActivity()?.let { activity ->
                adScriptManager = rememberAdScriptManager(exoPlayer, it, mediaType, activity = activity)
            }
        }
        // Only report the connection while the shared player is not already ready
        if (exoPlayer.playbackState != Player.STATE_READY) {
            // This runs last in init, so the delegate gets a connection whose managers are already
            // assigned, even though the constructor has not returned.
            delegate.onConnected(this, exoPlayer)
        }
    }

    /**
     * The media type passed in is forwarded so AdScript reporting can distinguish the kind of
     * content.
     */
    private fun rememberAdScriptManager(
        player: ExoPlayer,
        adScriptConfig: PlayerConfig.AdScriptAnalyticsConfig,
        mediaType: MediaType,
        activity: Activity
    ): AdScriptManager =
        AdScriptManager(player, adScriptConfig, WeakReference(activity), mediaType)

    private fun rememberAnalyticsManager(
        player: ExoPlayer,
        analyticsCollectors: List<PlayerAnalyticsCollector>
    ): AnalyticsManager {
        // Holds the player weakly, in audio-only mode.
        return AnalyticsManager(
            playerReference = WeakReference(player),
            mediaType = mediaType,
            isAudioOnlyMode = true,
            analyticsCollectors = analyticsCollectors
        )
    }

    /**
     * The returned manager already knows the whole playlist, because setPlayerMedia is applied
     * inside also before it is returned.
     */
    private fun rememberCastManager(
        context: Context,
        player: ExoPlayer,
        playerMediaPlaylist: List<PlayerMedia>,
        castConfig: PlayerConfig.CastConfig?,
        analyticsManager: AnalyticsManager
    ): CastManager {
        return CastManager(context, player, castConfig, analyticsManager).also {
            it.setPlayerMedia(playerMediaPlaylist)
        }
    }

    /**
     * isVideo is false, so the event manager treats this as audio playback.
     */
    private fun rememberEventManager(
        player: ExoPlayer,
        viewModel: PlayerViewModel,
        videoPlayerNavigation: VideoPlayerNavigation
    ): PlayerEventManager =
        PlayerEventManager(
            player = player,
            viewModel = viewModel,
            navigation = videoPlayerNavigation,
            isVideo = false
        )

    /**
     * requireNonNull throws if the application context is null, instead of passing null to
     * NielsenManager.
     */
    private fun rememberNielsenManager(
        context: Context,
        player: ExoPlayer,
        nielsenConfig: PlayerConfig.NielsenAnalyticsConfig
    ): NielsenManager {
        return NielsenManager(
            Objects.requireNonNull(context.applicationContext),
            nielsenConfig,
            player
        )
    }

    /**
     * The observer holds the player weakly and reports time updates to the given delegate.
     */
    private fun rememberTimeObserver(
        player: ExoPlayer,
        delegate: TimeObserverDelegate
    ) = PlayerTimerObserver(WeakReference(player), delegate)

    /**
     * Saves the current item index, position and content duration, all read from the player at the
     * moment of the call.
     */
    private fun savePlaybackPosition(player: ExoPlayer, viewModel: PlayerViewModel) {
        viewModel.saveLatestPosition(player.currentMediaItemIndex, player.currentPosition, player.contentDuration)
    }


    /**
     * Resume and pause leave the player and every manager untouched.
     */
    override fun onLifecycleResume() {
    }

    override fun onLifecyclePause() {
    }

    /**
     * Releases the managers in this order. The shared exoPlayer is left running for its other
     * users.
     */
    override fun onLifecycleDestroy() {
        eventManager.release()
        // The Nielsen and AdScript managers exist only when their configs were provided
        nielsenManager?.release()
        adScriptManager?.release()
        analyticsManager.release()
        timeObserver.release()
        castManager.release()
    }
}
