package cz.alvivel.ivysilani.player.analytics.events

/**
 * Should contain all video player analytics events.
 * Describes ways to start and stop playback (play, stop, pause, resume), 10 s. back/forward,
 * start/end of Timeshift program, changes in Timeshift program, Seek back/forward, audio only on.
 */
sealed class PlayerAnalyticsEvent {

    /**
     * Because the class is sealed, every event type must be declared in this file. An exhaustive
     * when over PlayerAnalyticsEvent stops compiling once a new subclass is added and left
     * unhandled. As data classes, two loads with equal metadata and the same interaction flag
     * compare equal and hash alike, so any de-duplication by equality treats them as one event.
     * PlayerLoad carries the same three fields as the playback events below.
     */
    data class PlayerLoad(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        /**
         * Annotates whether the action was triggered by the user.
         * `true` when triggered by the user, `false` otherwise.
         */
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Play user event.
     * Called when playback begins.
     */
    data class PlaybackStart(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Play user event.
     * Called when playback ends.
     */
    data class PlaybackEnd(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Play user event.
     * Called when playback enters the buffering state.
     */
    data class PlaybackBuffering(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Pause user event.
     * Called when playback is paused.
     */
    data class PlaybackPause(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Resume user event.
     * Called when playback is resumed
     */
    data class PlaybackResume(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when seeked back manually.
     */
    data class PlayerSeekBack(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when seeked forward manually.
     */
    data class PlayerSeekForward(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when playback is forwarded by 10 seconds.
     */
    data class Player10sForward(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when playback is rewound by 10 seconds.
     */
    data class Player10sBack(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Play user event.
     * Called when the next episode is played; [isManual] tells whether the user started it.
     */
    data class PlayNextEpisode(
        val isManual: Boolean,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata
    ) : PlayerAnalyticsEvent()

    /**
     * Called when AutoPlay card is displayed to the user.
     */
    data class AutoPlayPreviewDisplayed(
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata
    ) : PlayerAnalyticsEvent()

    /**
     * Pause user event.
     * Called when we stop to autoplay
     */
    data class DontPlayNextEpisode(
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata
    ) : PlayerAnalyticsEvent()

    /**
     * Indicates use of audio only feature.
     * Called when audio only is enabled.
     */
    data class AudioOnlyOn(
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata
    ) : PlayerAnalyticsEvent()

    /**
     * ActionSheet
     * Called when player ActionSheet is opened, user changes LanguageType or Subtitles, or closes it.
     */
    data class PlayerIndexesViewChanged(
        val interactionType: InteractionType,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata
    ) : PlayerAnalyticsEvent() {

        // The three values follow the class comment: the sheet is opened, an item is picked
        // (language type or subtitles), or the sheet is closed. Renaming a value changes its
        // name() string. Reordering the values changes their ordinal. Either affects any code that
        // stores or compares these.
        enum class InteractionType {
            /**
             * The sheet became visible.
             */
            OPENED,
            CLOSED,
            /**
             * The user picked an entry while the sheet was open. It is reported with the same
             * settings metadata type as opening and closing.
             */
            SELECTED_ITEM
        }
    }

    /**
     * This carries time metadata and an interaction flag, like the playback events.
     * PlayerIndexesViewChanged reports an opened sheet with settings metadata only.
     */
    data class PlayerSettingsOpen(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Unlike PlayerIndexesViewChanged, which has no time metadata, this event records the playback
     * time and the interaction flag at the moment the audio setting changes.
     */
    data class PlayerSettingsChangeAudio(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * This carries the same time, settings and interaction fields as PlayerSettingsChangeAudio, so
     * subtitle and audio changes can be told apart only by their type.
     */
    data class PlayerSettingsChangeSubtitles(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Called when we are PiP enabling/disabling
     */
    data class PipChangedEvent(
        val isEnabled: Boolean,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata
    ) : PlayerAnalyticsEvent()

    /**
     * Called when we are streaming/casting video
     */
    data class CastingEvent(
        val methodName: String,
        // If null, event was success
        val errorCode: String? = null,
        val deviceIdentification: String
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when playback is forwarded by 10 seconds in Timeshift.
     */
    data class PlayerTimeshiftSeek10sForward(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when playback is rewound by 10 seconds in Timeshift.
     */
    data class PlayerTimeshiftSeek10sBack(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when playback is seeked forward in Timeshift.
     */
    data class PlayerTimeshiftSeekForward(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Seek user event.
     * Called when playback is seeked back in Timeshift.
     */
    data class PlayerTimeshiftSeekBack(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Play user event.
     * Called when playback snaps to live in Timeshift.
     */
    data class PlayerTimeshiftBackToLive(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Play user event.
     * Called when we change between programs in Timeshift.
     */
    data class PlayerTimeshiftStart(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()

    /**
     * Playback progress event.
     */
    data class PlaybackProgress(
        val timeMetadata: PlayerStateMetadata.Time,
        val settingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val interaction: Boolean,
    ) : PlayerAnalyticsEvent()
}
