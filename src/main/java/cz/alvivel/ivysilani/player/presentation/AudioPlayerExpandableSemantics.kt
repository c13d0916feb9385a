package cz.alvivel.ivysilani.player.presentation

/**
 * Holds the tags used in semantics to identify the audio player components.
 */
object AudioPlayerExpandableSemantics {
    /**
     * Changing a value changes the tag that semantics lookups must match.
     */
    const val PlayButtonTag = "play_audio_player"
    const val CloseButtonTag = "close_audio_player"
    const val AudioPlayerTag = "audio_player_only"

    const val AudioBroadcastTitleTag = "audio_broadcast_title"
}
