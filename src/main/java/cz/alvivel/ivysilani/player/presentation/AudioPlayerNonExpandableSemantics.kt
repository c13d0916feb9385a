/*
 * String tag constants for the non-expandable audio player, its broadcast title, and its play and
 * close buttons.
 */
package cz.alvivel.ivysilani.player.presentation

object AudioPlayerNonExpandableSemantics {
    const val AudioPlayerTag = "audio_player_only"
    const val AudioBroadcastTitleTag = "audio_broadcast_title"

    const val PlayButtonTag = "play_audio_player"
    const val CloseButtonTag = "close_audio_player"

}
