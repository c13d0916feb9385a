/*
 * Holds a constant tag string for the player's close button.
 */
package cz.alvivel.ivysilani.player.presentation

object VideoPlayerUISemantics {
    const val ClosePlayerButton = "close_button"
}
