/*
 * Bridges a Media3 ExoPlayer to a list of analytics collectors by turning playback callbacks,
 * periodic ticks and UI actions into PlayerAnalyticsEvent objects. Construction creates one
 * AnalyticsCollectorListener per collector and attaches all of them to the player, and release
 * detaches them. The player is held through a WeakReference, so calls that need it do nothing once
 * it has been collected. Each listener keeps its own played positions, reported progress marks and
 * cached duration, and getMetadata turns them into PlayerStateMetadata. The outer methods are
 * called from the UI and send their event to every collector directly, stamping the
 * picture-in-picture and autoplay flags the manager holds onto the settings of each event they
 * build.
 */
package cz.alvivel.ivysilani.player.analytics

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent
import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.getPlayerSettingsMetadata
import cz.alvivel.ivysilani.player.events.PlayerTimerObserver
import cz.alvivel.ivysilani.player.events.TimeObserverDelegate
import cz.alvivel.ivysilani.player.presentation.OnPlayNextInteractionType
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.Instant
import kotlin.math.abs
import kotlin.math.roundToInt

internal class AnalyticsManager(
    private val playerReference: WeakReference<ExoPlayer>,
    private val mediaType: MediaType,
    private val isAudioOnlyMode: Boolean,
    private val analyticsCollectors: List<PlayerAnalyticsCollector>,
) {

    /**
     * Set only through setAutoPlayEnabled and copied into the autoPlayEnabled setting of every
     * event built here.
     */
    private var isAutoPlayEnabled: Boolean = false
    /**
     * Changed only by setPlayerPipStatus, which emits an event on each real change; the listeners
     * reset it to false when the player goes idle.
     */
    private var isPlayerInPip: Boolean = false
    /**
     * Set by the UI through onPlayerPause and onPlayerResume. While true, the listeners send no
     * automatic pause or resume events.
     */
    private var isPlayerPaused: Boolean = false
    /**
     * Starts as CLOSED, so a first call with CLOSED is treated as no change and emits nothing.
     */
    private var indexesDialogInteractionType: PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType = PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType.CLOSED

    /**
     * One listener per collector, so each collector gets its own tick observer, played-position
     * list and progress marks. Progress is tracked separately for each collector rather than
     * shared.
     */
    private val analyticsListeners: List<AnalyticsListener> = analyticsCollectors.map { AnalyticsCollectorListener(it, playerReference) }

    /**
     * Registration happens only if the player is still reachable at construction. Otherwise no
     * listener is ever attached, and release has nothing to remove.
     */
    init {
        analyticsListeners.forEach {
            playerReference.get()?.addAnalyticsListener(it)
        }
    }

    /**
     * Receives Media3 analytics callbacks for one collector and maps playback state, is-playing
     * changes, seeks and periodic ticks to events for that collector only. Its progress
     * bookkeeping (played positions, reported marks, tick counter, cached duration) belongs to
     * this instance alone.
     */
    inner class AnalyticsCollectorListener(private val analyticsCollector: PlayerAnalyticsCollector, playerReference: WeakReference<ExoPlayer>) : AnalyticsListener {

        /**
         * The observer calls onPlayerTick with the current position. Ticks count only while the
         * player is actually playing, so paused or buffering time adds nothing to playtime or
         * progress.
         */
        private val playerTimeObserver: PlayerTimerObserver = PlayerTimerObserver(
            playerReference = playerReference,
            delegateReference = object : TimeObserverDelegate {
                // Records each distinct position, then decides whether a progress event is due.
                // On-demand content reports at 5 % steps of its duration. Live and timeshift
                // content reports every 60th playing tick. The tick counter goes up at the end of
                // each playing tick.
                override fun onPlayerTick(position: Long, duration: Long) {
                    playerReference.get()?.let {
                        if (it.isPlaying) {
                            // Positions are stored once each, so repeated ticks at the same
                            // position, or replaying after a seek back, do not raise the played
                            // count.
                            if (!playedSeconds.contains(position)) {
                                playedSeconds.add(position)
                            }

                            // Worked example: with a cached duration of 600 s and 30 distinct
                            // positions, 30 / 600 × 100 = 5, so 5 % is reported. At 31 positions
                            // the result rounds to 5 again, and it is skipped as already reported.
                            // The first tick gives 1 / 600 × 100 ≈ 0.17, which rounds to 0, so a 0
                            // % mark is sent once. Nothing is sent while cachedDuration is still
                            // null, and it is filled only by getMetadata.
                            if (mediaType != MediaType.LIVE && mediaType != MediaType.TIMESHIFT) {
                                // report progress in steps of 5 % of the content duration
                                cachedDuration?.let { duration ->
                                    val playedPercentage = ((playedSeconds.size.toDouble() / duration.seconds.toDouble()) * 100).roundToInt()
                                    if (playedPercentage % 5 == 0 && !reportedProgress.contains(playedPercentage.toLong())) {
                                        reportedProgress.add(playedPercentage.toLong())
                                        onPlaybackProgress(getMetadata(it))
                                    }
                                }
                            } else {
                                // live streams report progress every 60 ticks
                                if (analyticsThresholdToHit % 60 == 0) {
                                    // Returning here skips the counter increment below, so the
                                    // next tick is tested against the same multiple of 60 again.
                                    if (reportedProgress.contains(position))
                                        return
                                    reportedProgress.add(position)
                                    onPlaybackProgress(getMetadata(it))
                                }
                            }

                            analyticsThresholdToHit += 1
                        }
                    }
                }
            }
        )

        /**
         * Distinct tick positions seen while playing. Its size is the playtime sent in metadata
         * and the numerator of the on-demand percentage.
         */
        private val playedSeconds = mutableListOf<Long>()
        /**
         * Holds percentage marks for on-demand content and tick positions for live or timeshift
         * content, so each mark produces at most one progress event.
         */
        private val reportedProgress = mutableListOf<Long>()

        /**
         * Filled lazily by getMetadata. It stays null for LIVE, and also while the player reports
         * no known content duration.
         */
        private var cachedDuration: Duration? = null

        /**
         * Counts playing ticks. The live and timeshift branch reports when it is a multiple of 60,
         * starting at 0 with the very first playing tick.
         */
        var analyticsThresholdToHit: Int = 0

        /**
         * Becomes true in onPlaybackStart, and from then on a new is-playing transition counts as
         * a resume instead of a first load.
         */
        private var alreadyPlayed: Boolean = false

        /**
         * Refreshes the cached duration whenever the player reports a positive content duration,
         * or when nothing is cached yet. A negative value, as Media3 reports for an unknown
         * duration, leaves it null. Position is filled only for VOD, and live offset only for
         * TIMESHIFT.
         */
        private fun getMetadata(player: ExoPlayer): PlayerStateMetadata {
            if (cachedDuration == null || player.contentDuration > 0) {
                cachedDuration = if (mediaType != MediaType.LIVE) {
                    if (player.contentDuration < 0) null else Duration.ofMillis(player.contentDuration)
                } else {
                    null
                }
            }
            return PlayerStateMetadata(
                time = PlayerStateMetadata.Time(
                    videoLength = cachedDuration,
                    currentPosition = if (mediaType == MediaType.VOD) Duration.ofMillis(player.currentPosition) else null,
                    currentTimestamp = Instant.now(),
                    timeshift = if (mediaType == MediaType.TIMESHIFT) Duration.ofMillis(player.currentLiveOffset) else null,
                    playtime = playedSeconds.size,
                ),
                settings = getPlayerSettingsMetadata(player),
            )
        }

        /**
         * State changes are handled before is-playing changes from the same batch, so buffering or
         * end events come before start, pause or resume events.
         */
        override fun onEvents(player: Player, events: AnalyticsListener.Events) {
            handlePlaybackStateEvent(events, player)
            handleIsPlayingChangedEvent(events, player)
        }

        /**
         * Only user or app seeks are considered. Both positions are cut to whole seconds before
         * comparing, so 120.4 s to 110.9 s gives 120 and 110, a difference of 10. That fires a
         * seek-back event and also the 10-second-back event, because 10 lies in 9..11.
         */
        override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)

            playerReference.get()?.let { player ->
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    val newMetadata = getMetadata(player)
                    val previousPositionInSeconds = (oldPosition.contentPositionMs / 1000).toInt()
                    val newPositionInSeconds = (newPosition.contentPositionMs / 1000).toInt()
                    val difference = abs(newPositionInSeconds - previousPositionInSeconds)

                    when (mediaType) {
                        // These media types produce no seek analytics.
                        MediaType.LIVE, MediaType.PEGI, MediaType.TRAILER -> {}
                        MediaType.VOD -> {
                            // Any backward move counts as a seek back. Forward moves need more
                            // than 2 whole seconds, so a 1–2 s jump forward is ignored.
                            if (newPositionInSeconds < previousPositionInSeconds) {
                                onPlaybackSeekBack(newMetadata)
                                if (difference in 9..11) {
                                    onPlayback10sBack(newMetadata)
                                }
                            } else if (difference > 2) {
                                onPlaybackSeekForward(newMetadata)
                                if (difference in 9..11) {
                                    onPlayback10sForward(newMetadata)
                                }
                            }
                        }

                        MediaType.TIMESHIFT -> {
                            if (newPositionInSeconds < previousPositionInSeconds) {
                                onPlaybackTimeshitSeekBack(newMetadata)
                                if (difference in 9..11) {
                                    onPlaybackTimeshitSeek10sBack(newMetadata)
                                }
                            } else if (difference > 2) {
                                // A forward jump starting at position 0 skips only the general
                                // seek-forward event. A 9–11 s jump from 0 still sends the
                                // 10-second-forward event below.
                                if (previousPositionInSeconds != 0) { // skip initial "seek"
                                    onPlaybackTimeshitSeekForward(newMetadata)
                                }
                                if (difference in 9..11) {
                                    onPlaybackTimeshitSeek10sForward(newMetadata)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Chooses among three cases: the first time playback starts, a later restart of playback,
         * or playing stopping while the player stays ready.
         */
        private fun handleIsPlayingChangedEvent(events: AnalyticsListener.Events, player: Player) {
            if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                if (player !is ExoPlayer) return
                val newMetadata = getMetadata(player)
                // The first time playing starts sends load, then start. onPlaybackStart sets
                // alreadyPlayed, so this branch runs only once per listener.
                if (!alreadyPlayed && player.isPlaying) {
                    onPlayerLoad(newMetadata)
                    onPlaybackStart(newMetadata)
                } else if (alreadyPlayed && player.isPlaying) {
                    // A resume is skipped when the playback state changed in the same batch, for
                    // example when playing resumes because buffering ended. It is also skipped
                    // while the UI has marked the player paused.
                    if (!events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) && !isPlayerPaused) {
                        onPlaybackResume(newMetadata)
                    }
                } else if (!player.isPlaying && player.playbackState == Player.STATE_READY) {
                    if (!isPlayerPaused) {
                        onPlaybackPause(newMetadata)
                    }
                }
            }
        }

        /**
         * STATE_READY sends nothing here; starts and resumes come from the is-playing handler
         * instead.
         */
        private fun handlePlaybackStateEvent(events: AnalyticsListener.Events, player: Player) {
            if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
                if (player !is ExoPlayer) return
                val newMetadata = getMetadata(player)
                when (player.playbackState) {
                    Player.STATE_READY -> {
                    }

                    Player.STATE_BUFFERING -> {
                        this.onPlaybackBuffering(newMetadata)
                    }

                    Player.STATE_ENDED -> {
                        this.onPlaybackEnd(newMetadata)
                    }

                    Player.STATE_IDLE -> {
                        // STATE_IDLE means the player has been stopped or loading failed
                        if (isPlayerInPip) {
                            // Each listener reaches this call. Because setPlayerPipStatus acts
                            // only on a real change, only the first listener emits the PiP-off
                            // event.
                            setPlayerPipStatus(false)
                        }
                    }
                }
            }
        }

        /**
         * Automatic lifecycle events such as load, start, end, buffering and progress are sent
         * with interaction = false. Pause, resume and seek events use true. For TIMESHIFT, a
         * timeshift-start event follows the load event.
         */
        private fun onPlayerLoad(newMetadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerLoad(
                    timeMetadata = newMetadata.time,
                    settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = false,
                )
            )
            if (mediaType == MediaType.TIMESHIFT) {
                analyticsCollector.onPlayerEvent(
                    PlayerAnalyticsEvent.PlayerTimeshiftStart(
                        timeMetadata = newMetadata.time,
                        settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                        interaction = false,
                    )
                )
            }
        }

        private fun onPlaybackStart(newMetadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlaybackStart(
                    timeMetadata = newMetadata.time,
                    settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = false,
                )
            )
            alreadyPlayed = true
        }

        private fun onPlaybackEnd(newMetadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlaybackEnd(
                    timeMetadata = newMetadata.time,
                    settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = false,
                )
            )
        }

        private fun onPlaybackBuffering(newMetadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlaybackBuffering(
                    timeMetadata = newMetadata.time,
                    settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = false,
                ),
            )
        }

        private fun onPlaybackPause(newMetadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlaybackPause(
                    timeMetadata = newMetadata.time,
                    settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                ),
            )
        }

        private fun onPlaybackResume(newMetadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlaybackResume(
                    timeMetadata = newMetadata.time,
                    settingsMetadata = newMetadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                ),
            )
        }

        /**
         * Called from the tick delegate, which receives the fresh metadata built for that tick.
         */
        fun onPlaybackProgress(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlaybackProgress(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = false,
                ),
            )
        }

        private fun onPlayback10sForward(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.Player10sForward(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                ),
            )
        }

        private fun onPlayback10sBack(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.Player10sBack(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                ),
            )
        }

        private fun onPlaybackSeekForward(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerSeekForward(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                ),
            )
        }

        private fun onPlaybackSeekBack(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerSeekBack(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                ),
            )
        }

        private fun onPlaybackTimeshitSeek10sForward(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerTimeshiftSeek10sForward(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                )
            )
        }

        private fun onPlaybackTimeshitSeek10sBack(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerTimeshiftSeek10sBack(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                )
            )
        }

        private fun onPlaybackTimeshitSeekForward(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerTimeshiftSeekForward(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                )
            )
        }

        private fun onPlaybackTimeshitSeekBack(metadata: PlayerStateMetadata) {
            analyticsCollector.onPlayerEvent(
                PlayerAnalyticsEvent.PlayerTimeshiftSeekBack(
                    timeMetadata = metadata.time,
                    settingsMetadata = metadata.settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled),
                    interaction = true,
                )
            )
        }
    }

    /**
     * Does nothing when the player has already been collected, because no listener can be removed
     * from it then.
     */
    fun release() {
        analyticsListeners.forEach {
            playerReference.get()?.removeAnalyticsListener(it)
        }
    }

    /**
     * Built outside any listener, so there is no cached duration or played count to use.
     * videoLength and playtime are left null, and the time is read straight from the player.
     */
    fun onSettingsOpen() {
        playerReference.get()?.let {
            val time = PlayerStateMetadata.Time(
                currentTimestamp = Instant.now(),
                currentPosition = if (mediaType == MediaType.VOD) Duration.ofMillis(it.currentPosition) else null,
                timeshift = if (mediaType == MediaType.TIMESHIFT) Duration.ofMillis(it.currentLiveOffset) else null,
                videoLength = null,
                playtime = null,
            )
            val settings = getPlayerSettingsMetadata(it)
            // Each collector gets the same event data, built once before the loop.
            analyticsCollectors.forEach { collector ->
                collector.onPlayerEvent(PlayerAnalyticsEvent.PlayerSettingsOpen(time, settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled), true))
            }
        }
    }

    /**
     * Uses the same time snapshot as onSettingsOpen, with an audio-change event.
     */
    fun onSettingsChangeAudio() {
        playerReference.get()?.let {
            val time = PlayerStateMetadata.Time(
                currentTimestamp = Instant.now(),
                currentPosition = if (mediaType == MediaType.VOD) Duration.ofMillis(it.currentPosition) else null,
                timeshift = if (mediaType == MediaType.TIMESHIFT) Duration.ofMillis(it.currentLiveOffset) else null,
                videoLength = null,
                playtime = null,
            )
            val settings = getPlayerSettingsMetadata(it)
            analyticsCollectors.forEach { collector ->
                collector.onPlayerEvent(PlayerAnalyticsEvent.PlayerSettingsChangeAudio(time, settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled), true))
            }
        }
    }

    /**
     * Uses the same time snapshot as onSettingsOpen, with a subtitle-change event.
     */
    fun onSettingsChangeSubtitles() {
        playerReference.get()?.let {
            val time = PlayerStateMetadata.Time(
                currentTimestamp = Instant.now(),
                currentPosition = if (mediaType == MediaType.VOD) Duration.ofMillis(it.currentPosition) else null,
                timeshift = if (mediaType == MediaType.TIMESHIFT) Duration.ofMillis(it.currentLiveOffset) else null,
                videoLength = null,
                playtime = null,
            )
            val settings = getPlayerSettingsMetadata(it)
            analyticsCollectors.forEach { collector ->
                collector.onPlayerEvent(PlayerAnalyticsEvent.PlayerSettingsChangeSubtitles(time, settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled), true))
            }
        }
    }

    /**
     * Carries only settings metadata, with no time data.
     */
    fun onAudioOnlyOn() {
        playerReference.get()?.let { player ->
            getPlayerSettingsMetadata(player)?.let {
                analyticsCollectors.forEach { collector ->
                    collector.onPlayerEvent(PlayerAnalyticsEvent.AudioOnlyOn(it.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled)))
                }
            }
        }
    }

    /**
     * The event is passed on unchanged to every collector. No PiP or autoplay flags are added, and
     * no player is needed.
     */
    fun onCastingEvent(castingEvent: PlayerAnalyticsEvent.CastingEvent) {
        analyticsCollectors.forEach { collector ->
            collector.onPlayerEvent(castingEvent)
        }
    }

    /**
     * Position is always null here. Only the live offset is filled, and only for TIMESHIFT.
     */
    fun onBackToLive() {
        playerReference.get()?.let {
            val time = PlayerStateMetadata.Time(
                currentTimestamp = Instant.now(),
                currentPosition = null,
                timeshift = if (mediaType == MediaType.TIMESHIFT) Duration.ofMillis(it.currentLiveOffset) else null,
                videoLength = null,
                playtime = null,
            )
            val settings = getPlayerSettingsMetadata(it)
            analyticsCollectors.forEach { collector ->
                collector.onPlayerEvent(PlayerAnalyticsEvent.PlayerTimeshiftBackToLive(time, settings.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled), true))
            }
        }
    }

    /**
     * Stops the listeners from emitting automatic pause or resume events until onPlayerResume is
     * called.
     */
    fun onPlayerPause() {
        isPlayerPaused = true
    }

    fun onPlayerResume() {
        isPlayerPaused = false
    }

    /**
     * Settings-only events with no time data: the autoplay preview being shown and the next
     * episode being declined.
     */
    fun onNextEpisodeAutoplayPresented() {
        playerReference.get()?.let { player ->
            getPlayerSettingsMetadata(player)?.let {
                analyticsCollectors.forEach { collector ->
                    collector.onPlayerEvent(PlayerAnalyticsEvent.AutoPlayPreviewDisplayed(it.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled)))
                }
            }
        }
    }

    fun onDontPlayNext() {
        playerReference.get()?.let { player ->
            getPlayerSettingsMetadata(player)?.let {
                analyticsCollectors.forEach { collector ->
                    collector.onPlayerEvent(PlayerAnalyticsEvent.DontPlayNextEpisode(it.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled)))
                }
            }
        }
    }

    /**
     * The boolean sent is true only for a MANUAL interaction type.
     */
    fun onPlayNext(interactionType: OnPlayNextInteractionType) {
        playerReference.get()?.let { player ->
            getPlayerSettingsMetadata(player)?.let {
                analyticsCollectors.forEach { collector ->
                    collector.onPlayerEvent(PlayerAnalyticsEvent.PlayNextEpisode(interactionType == OnPlayNextInteractionType.MANUAL, it.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled)))
                }
            }
        }
    }

    fun onPlayerIndexesDialogInteractionChanged(type: PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType) {
        // Repeated calls with the same type are ignored. The new type is stored before the player
        // check, so it is recorded even when no event can be sent.
        if (indexesDialogInteractionType != type) {
            indexesDialogInteractionType = type
            playerReference.get()?.let { player ->
                getPlayerSettingsMetadata(player)?.let {
                    analyticsCollectors.forEach { collector ->
                        collector.onPlayerEvent(PlayerAnalyticsEvent.PlayerIndexesViewChanged(type, it.copy(isPip = isPlayerInPip, autoPlayEnabled = isAutoPlayEnabled)))
                    }
                }
            }
        }
    }

    /**
     * Emits nothing itself; it only affects the flag on later events.
     */
    fun setAutoPlayEnabled(value: Boolean) {
        isAutoPlayEnabled = value
    }

    /**
     * Stores the new value before emitting, and the event's settings use the value passed in. A
     * call with the current value emits nothing.
     */
    fun setPlayerPipStatus(value: Boolean) {
        if (isPlayerInPip != value) {
            isPlayerInPip = value
            playerReference.get()?.let { player ->
                getPlayerSettingsMetadata(player)?.let {
                    analyticsCollectors.forEach { collector ->
                        collector.onPlayerEvent(PlayerAnalyticsEvent.PipChangedEvent(value, it.copy(isPip = value, autoPlayEnabled = isAutoPlayEnabled)))
                    }
                }
            }
        }
    }
}
