/*
 * Bundles player settings into one immutable value: playback options, optional cast and analytics
 * configs, collectors, track and style choices, and UI flags. Changes go through the data-class
 * copy().
 */
package cz.alvivel.ivysilani.player.domain

import androidx.compose.ui.graphics.Color
import androidx.media3.ui.CaptionStyleCompat
import cz.alvivel.ivysilani.player.adscript.model.AdScriptContentMetadata
import cz.alvivel.ivysilani.player.adscript.model.AdScriptMetadata
import cz.alvivel.ivysilani.player.analytics.PlayerAnalyticsCollector
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenChannelInfo
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenMetadata

/**
 * Callers must pass nielsenConfig, adScriptAnalyticsConfig and enableNextEpisodeAutoPlay, which
 * have no defaults; castConfig defaults to a CastConfig but may be null.
 */
data class PlayerConfig(
    val playbackConfig: PlaybackConfig = PlaybackConfig(),
    val castConfig: CastConfig? = CastConfig(),
    val nielsenConfig: NielsenAnalyticsConfig?,
    val adScriptAnalyticsConfig: AdScriptAnalyticsConfig?,
    val analyticsCollectors: List<PlayerAnalyticsCollector> = emptyList(),
    val isFullscreen: Boolean = true,
    val selectedAudioTrack: AudioTrack? = null,
    val selectedVideoTrack: VideoTrack? = null,
    val selectedSubtitleTrack: SubtitleTrack? = null,
    val selectedSubtitleSize: Float? = null,
    val selectedSubtitleStyle: CaptionStyleCompat? = null,
    val selectedPlaybackSpeed: Float? = null,
    val hideControls: Boolean = false,
    val applyDrmL3: Boolean = false,
    val sliderColor: Color = Color(0xFFED1C24),
    val enableNextEpisodeAutoPlay: Boolean,
) {
    data class PlaybackConfig(
        val subtitlesEnabled: Boolean = true,
        val isAdMode: Boolean = false,
        val initialPosition: InitialPosition? = null,
    ) {
        /**
         * videoIndex defaults to 0 while positionMs may stay null, so a video can be chosen
         * without a start position.
         */
        data class InitialPosition(
            val positionMs: Long? = null,
            val videoIndex: Int = 0,
        )
    }

    /**
     * Equality compares connectionCallback by reference, so two configs holding separately created
     * lambdas are unequal.
     */
    data class CastConfig(
        val closeParentActivity: Boolean = true,
        val connectionCallback: (() -> Unit)? = null,
    )

    /**
     * appId, channelInfo, allMetadata and mainContentMetadata are required; enabled defaults to
     * true and debug to false.
     */
    data class NielsenAnalyticsConfig(
        val appId: String,
        val appName: String? = null,
        val appVersion: String? = null,
        val channelInfo: NielsenChannelInfo,
        val allMetadata: List<NielsenMetadata>,
        val mainContentMetadata: NielsenContentMetadata?,
        val enabled: Boolean = true,
        val debug: Boolean = false,
    )

    /**
     * mainContentMetadata is nullable but has no default, so it must be passed explicitly.
     */
    data class AdScriptAnalyticsConfig(
        val appId: String,
        val allMetadata: List<AdScriptMetadata>,
        val mainContentMetadata: AdScriptContentMetadata?,
        val enabled: Boolean = true,
    )
}
