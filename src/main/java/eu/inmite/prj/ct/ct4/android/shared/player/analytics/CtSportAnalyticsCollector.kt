/*
 * Turns the player's analytics events into this app's analytics events and passes each one to the
 * analytics service. The single entry point, onPlayerEvent, checks the event's runtime type and
 * hands it to one private handler. Each handler builds one event object and logs it at once, with
 * no buffering and no state kept between calls. Every handler except the casting one adds the same
 * per-instance playback id, plus content metadata looked up again from the playlist's main-content
 * item. The playlist, the audio-only flag and the playback metadata are fixed at construction and
 * read on every event.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.analytics

import cz.alvivel.ivysilani.player.analytics.PlayerAnalyticsCollector
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEventParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.Player10sBackEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.Player10sForwardEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerAudioOnlyOnEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerAutoPlayPreviewDisplayed
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerBufferingEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerDontPlayNextEpisodeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerEndEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerIndexesSelectedEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerIndexesViewChangedEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerLoadEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerPauseEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerPipChangedEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerPlayEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerPlayNextEpisodeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerProgressEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerResumeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerSeekBackEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerSeekForwardEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerSettingsChangeAudioEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerSettingsChangeSubtitlesEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerSettingsOpenEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerTimeshiftBackToLiveEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerTimeshiftSeek10sBackEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerTimeshiftSeek10sForwardEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerTimeshiftSeekBackEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerTimeshiftSeekForwardEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayerTimeshiftStartEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService

import java.util.UUID

/**
 * One collector stands for one playback id, because playbackId is drawn once when the collector is
 * built. A playback that must be reported under its own id needs a new collector. The isAudioOnly
 * value given here is copied unchanged into the load, playback, timeshift, seek and 10-second skip
 * events; it is never read from an incoming event.
 */
class CtSportAnalyticsCollector(
    private val analyticsService: AnalyticsService,
    private val playlist: PlayerPlaylist,
    private val isAudioOnly: Boolean,
    private val playbackMetadata: PlaybackMetadata?,
) : PlayerAnalyticsCollector {
    /**
     * Random UUID string generated once per instance. Every logged event except the casting one
     * carries it, which links all of them to this collector's playback.
     */
    private val playbackId = UUID.randomUUID().toString()

    /**
     * Each incoming event goes to exactly one handler, picked by its runtime type. Branches are
     * checked in order and the first match wins, so order would only matter if one event object
     * could match two of the listed types.
     */
    override fun onPlayerEvent(event: PlayerAnalyticsEvent) {
        when (event) {
            is PlayerAnalyticsEvent.PlayerLoad -> onPlayerLoad(event)
            is PlayerAnalyticsEvent.PlaybackStart -> onPlaybackStart(event)
            is PlayerAnalyticsEvent.PlaybackResume -> onPlaybackResume(event)
            is PlayerAnalyticsEvent.PlaybackPause -> onPlaybackPause(event)
            is PlayerAnalyticsEvent.PlaybackBuffering -> onPlaybackBuffering(event)
            is PlayerAnalyticsEvent.PlaybackProgress -> onPlaybackProgress(event)
            is PlayerAnalyticsEvent.PlaybackEnd -> onPlaybackEnd(event)

            is PlayerAnalyticsEvent.PlayerTimeshiftStart -> onTimeshiftStart(event)
            is PlayerAnalyticsEvent.PlayerTimeshiftSeekBack -> onTimeshiftSeekBack(event)
            is PlayerAnalyticsEvent.PlayerTimeshiftSeekForward -> onTimeshiftSeekForward(event)
            is PlayerAnalyticsEvent.PlayerTimeshiftSeek10sBack -> onTimeshiftSeek10sBack(event)
            is PlayerAnalyticsEvent.PlayerTimeshiftSeek10sForward -> onTimeshiftSeek10sForward(event)
            is PlayerAnalyticsEvent.PlayerTimeshiftBackToLive -> onTimeshiftBackToLive(event)

            is PlayerAnalyticsEvent.PlayerSettingsOpen -> onSettingsOpen(event)
            is PlayerAnalyticsEvent.PlayerSettingsChangeAudio -> onSettingsChangeAudio(event)
            is PlayerAnalyticsEvent.PlayerSettingsChangeSubtitles -> onSettingsChangeSubtitles(event)

            is PlayerAnalyticsEvent.PlayerSeekBack -> onSeekBack(event)
            is PlayerAnalyticsEvent.PlayerSeekForward -> onSeekForward(event)

            is PlayerAnalyticsEvent.Player10sBack -> on10sBack(event)
            is PlayerAnalyticsEvent.Player10sForward -> on10sForward(event)

            is PlayerAnalyticsEvent.CastingEvent -> onCastingEvent(event)
            is PlayerAnalyticsEvent.PipChangedEvent -> onPipEvent(event)

            is PlayerAnalyticsEvent.PlayerIndexesViewChanged -> onIndexesViewChangedEvent(event)

            is PlayerAnalyticsEvent.DontPlayNextEpisode -> onDontPlayNextEpisode(event)
            is PlayerAnalyticsEvent.PlayNextEpisode -> onPlayNextEpisode(event)
            is PlayerAnalyticsEvent.AutoPlayPreviewDisplayed -> onAutoPlayPreviewDisplayed(event)
            is PlayerAnalyticsEvent.AudioOnlyOn -> onAudioOnlyOn(event)
        }
    }

    /**
     * The audio-only switch is logged with settings and content metadata only. Unlike the load and
     * playback events, it carries no isAudioOnly flag and no time metadata.
     */
    private fun onAudioOnlyOn(event: PlayerAnalyticsEvent.AudioOnlyOn) {
        analyticsService.logEvent(
            PlayerAudioOnlyOnEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
            )
        )
    }

    /**
     * Only the event's settings metadata is taken from the player event; the playback id and
     * content metadata are added here.
     */
    private fun onAutoPlayPreviewDisplayed(event: PlayerAnalyticsEvent.AutoPlayPreviewDisplayed) {
        analyticsService.logEvent(
            PlayerAutoPlayPreviewDisplayed(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
            )
        )
    }

    /**
     * isManual is passed through exactly as the player event reports it, next to the usual id,
     * settings and content metadata.
     */
    private fun onPlayNextEpisode(event: PlayerAnalyticsEvent.PlayNextEpisode) {
        analyticsService.logEvent(
            PlayerPlayNextEpisodeEvent(
                playbackId = playbackId,
                isManual = event.isManual,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
            )
        )
    }

    /**
     * Same shape as the play-next handler but without isManual. Neither handler forwards time
     * metadata.
     */
    private fun onDontPlayNextEpisode(event: PlayerAnalyticsEvent.DontPlayNextEpisode) {
        analyticsService.logEvent(
            PlayerDontPlayNextEpisodeEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
            )
        )
    }

    /**
     * One player event type splits into two logged event types, depending on its interaction type.
     */
    private fun onIndexesViewChangedEvent(event: PlayerAnalyticsEvent.PlayerIndexesViewChanged) {
        // SELECTED_ITEM becomes a separate selected event, not a visibility change, so it never
        // reaches the isVisible logic below.
        if (event.interactionType == PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType.SELECTED_ITEM) {
            analyticsService.logEvent(
                PlayerIndexesSelectedEvent(
                    playbackId = playbackId,
                    playerSettingsMetadata = event.settingsMetadata,
                    contentMetadata = getContentMetadata(),
                )
            )
        } else {
            // Every interaction type other than SELECTED_ITEM lands here. isVisible is true only
            // for OPENED; any other remaining type is logged with isVisible = false.
            analyticsService.logEvent(
                PlayerIndexesViewChangedEvent(
                    playbackId = playbackId,
                    isVisible = event.interactionType == PlayerAnalyticsEvent.PlayerIndexesViewChanged.InteractionType.OPENED,
                    playerSettingsMetadata = event.settingsMetadata,
                    contentMetadata = getContentMetadata(),
                )
            )
        }
    }

    /**
     * Picture-in-picture changes are logged through a typed event. isEnabled comes straight from
     * the player event, with settings and content metadata but no time metadata.
     */
    private fun onPipEvent(event: PlayerAnalyticsEvent.PipChangedEvent) {
        analyticsService.logEvent(
            PlayerPipChangedEvent(
                playbackId = playbackId,
                isEnabled = event.isEnabled,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
            )
        )
    }

    /**
     * Casting events do not use a typed event class. They are logged as a generic custom event
     * whose parameters come only from the casting event itself. They carry no playback id,
     * settings metadata or content metadata.
     */
    private fun onCastingEvent(event: PlayerAnalyticsEvent.CastingEvent) {
        analyticsService.logEvent(
            GeneralCustomEvent(
                object : GeneralCustomEventParams {
                    // The map is built from the captured event each time this method is called,
                    // not when the custom event object is created. A null errorCode becomes an
                    // empty string, so the map always has the same three keys with String values.
                    override fun toAnalyticsParameters(): Map<String, String> {
                        return mapOf(
                            "custom_param1" to event.methodName,
                            "custom_param2" to (event.errorCode ?: ""),
                            "custom_param3" to event.deviceIdentification,
                        )
                    }
                },
            ),
        )
    }

    /**
     * Takes the first playlist item flagged as main content and converts it together with the
     * playback metadata. It returns null when the media list is empty or no item is flagged, and
     * events are then logged with null content metadata. If several items are flagged, only the
     * first in list order counts. It is called for every logged event, so the list is searched
     * again each time rather than cached.
     */
    private fun getContentMetadata(): ContentMetadata? {
        val mainContent = playlist.media.firstOrNull { it.isMainContent } ?: return null
        // playbackMetadata is passed exactly as given, null included; what a null value produces
        // is decided inside toContentMetadata.
        return mainContent.toContentMetadata(playbackMetadata)
    }

    /**
     * The load event has the playback id, settings, content metadata and audio-only flag, but no
     * time metadata, unlike start, pause, progress and end.
     */
    private fun onPlayerLoad(event: PlayerAnalyticsEvent.PlayerLoad) {
        analyticsService.logEvent(
            PlayerLoadEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Start forwards the event's time metadata but has no interaction field. Resume, pause,
     * buffering and progress also forward the event's interaction.
     */
    private fun onPlaybackStart(playbackStartEvent: PlayerAnalyticsEvent.PlaybackStart) {
        analyticsService.logEvent(
            PlayerPlayEvent(
                playbackId = playbackId,
                playerSettingsMetadata = playbackStartEvent.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = playbackStartEvent.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * interaction is forwarded unchanged next to the time metadata, so the logged resume keeps
     * whatever interaction value the player attached.
     */
    private fun onPlaybackResume(playbackResumeEvent: PlayerAnalyticsEvent.PlaybackResume) {
        analyticsService.logEvent(
            PlayerResumeEvent(
                playbackId = playbackId,
                playerSettingsMetadata = playbackResumeEvent.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = playbackResumeEvent.timeMetadata,
                interaction = playbackResumeEvent.interaction,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Same fields as resume, with time metadata and interaction both taken from the pause event.
     */
    private fun onPlaybackPause(playbackPauseEvent: PlayerAnalyticsEvent.PlaybackPause) {
        analyticsService.logEvent(
            PlayerPauseEvent(
                playbackId = playbackId,
                playerSettingsMetadata = playbackPauseEvent.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = playbackPauseEvent.timeMetadata,
                interaction = playbackPauseEvent.interaction,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Buffering has the same shape as pause and resume, interaction included, even though it is a
     * playback state and not a user action.
     */
    private fun onPlaybackBuffering(playbackBufferingEvent: PlayerAnalyticsEvent.PlaybackBuffering) {
        analyticsService.logEvent(
            PlayerBufferingEvent(
                playbackId = playbackId,
                playerSettingsMetadata = playbackBufferingEvent.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = playbackBufferingEvent.timeMetadata,
                interaction = playbackBufferingEvent.interaction,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Every progress event received is logged once. Nothing here throttles or merges them, so the
     * logging rate follows the rate at which the player sends them.
     */
    private fun onPlaybackProgress(playbackProgressEvent: PlayerAnalyticsEvent.PlaybackProgress) {
        analyticsService.logEvent(
            PlayerProgressEvent(
                playbackId = playbackId,
                playerSettingsMetadata = playbackProgressEvent.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = playbackProgressEvent.timeMetadata,
                interaction = playbackProgressEvent.interaction,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * End has time metadata but no interaction. playbackId is not reset here, so events reaching
     * this collector after end still carry the same id.
     */
    private fun onPlaybackEnd(playbackEndEvent: PlayerAnalyticsEvent.PlaybackEnd) {
        analyticsService.logEvent(
            PlayerEndEvent(
                playbackId = playbackId,
                playerSettingsMetadata = playbackEndEvent.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = playbackEndEvent.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * The six timeshift handlers all have the same shape: playback id, settings, content and time
     * metadata, plus the audio-only flag. Each maps to its own event type.
     */
    private fun onTimeshiftStart(event: PlayerAnalyticsEvent.PlayerTimeshiftStart) {
        analyticsService.logEvent(
            PlayerTimeshiftStartEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Free timeshift seek backwards, logged with the time metadata the player supplied for the
     * seek.
     */
    private fun onTimeshiftSeekBack(event: PlayerAnalyticsEvent.PlayerTimeshiftSeekBack) {
        analyticsService.logEvent(
            PlayerTimeshiftSeekBackEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Forward counterpart of the timeshift seek back handler, with identical fields.
     */
    private fun onTimeshiftSeekForward(event: PlayerAnalyticsEvent.PlayerTimeshiftSeekForward) {
        analyticsService.logEvent(
            PlayerTimeshiftSeekForwardEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * A fixed 10-second step within timeshift, kept apart from the free timeshift seeks and from
     * the non-timeshift 10-second skips further down.
     */
    private fun onTimeshiftSeek10sBack(event: PlayerAnalyticsEvent.PlayerTimeshiftSeek10sBack) {
        analyticsService.logEvent(
            PlayerTimeshiftSeek10sBackEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Forward 10-second timeshift step, with the same fields as the backward one.
     */
    private fun onTimeshiftSeek10sForward(event: PlayerAnalyticsEvent.PlayerTimeshiftSeek10sForward) {
        analyticsService.logEvent(
            PlayerTimeshiftSeek10sForwardEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Return to the live position from timeshift, logged with the same fields as the other
     * timeshift events.
     */
    private fun onTimeshiftBackToLive(event: PlayerAnalyticsEvent.PlayerTimeshiftBackToLive) {
        analyticsService.logEvent(
            PlayerTimeshiftBackToLiveEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * The three settings handlers carry time metadata but, unlike the playback and seek events, no
     * isAudioOnly flag.
     */
    private fun onSettingsOpen(event: PlayerAnalyticsEvent.PlayerSettingsOpen) {
        analyticsService.logEvent(
            PlayerSettingsOpenEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
            ),
        )
    }

    /**
     * An audio track change is logged as its own event type, with settings metadata taken from the
     * player event.
     */
    private fun onSettingsChangeAudio(event: PlayerAnalyticsEvent.PlayerSettingsChangeAudio) {
        analyticsService.logEvent(
            PlayerSettingsChangeAudioEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
            ),
        )
    }

    /**
     * A subtitle change mirrors the audio change handler field for field.
     */
    private fun onSettingsChangeSubtitles(event: PlayerAnalyticsEvent.PlayerSettingsChangeSubtitles) {
        analyticsService.logEvent(
            PlayerSettingsChangeSubtitlesEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
            ),
        )
    }

    /**
     * Seek outside timeshift has the same shape as the timeshift seeks but maps to a separate
     * event type.
     */
    private fun onSeekBack(event: PlayerAnalyticsEvent.PlayerSeekBack) {
        analyticsService.logEvent(
            PlayerSeekBackEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Forward counterpart of the seek back handler, with identical fields.
     */
    private fun onSeekForward(event: PlayerAnalyticsEvent.PlayerSeekForward) {
        analyticsService.logEvent(
            PlayerSeekForwardEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * 10-second skips outside timeshift map to their own event types, separate from the timeshift
     * 10-second seeks above.
     */
    private fun on10sBack(event: PlayerAnalyticsEvent.Player10sBack) {
        analyticsService.logEvent(
            Player10sBackEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }

    /**
     * Forward 10-second skip, with the same fields as the backward one.
     */
    private fun on10sForward(event: PlayerAnalyticsEvent.Player10sForward) {
        analyticsService.logEvent(
            Player10sForwardEvent(
                playbackId = playbackId,
                playerSettingsMetadata = event.settingsMetadata,
                contentMetadata = getContentMetadata(),
                timeMetadata = event.timeMetadata,
                isAudioOnly = isAudioOnly,
            ),
        )
    }
}
