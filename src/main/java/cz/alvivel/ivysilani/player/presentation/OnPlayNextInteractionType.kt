package cz.alvivel.ivysilani.player.presentation

/**
 * Tells whether the next episode was started by the user or automatically.
 */
enum class OnPlayNextInteractionType {
    /**
     * Next episode is started manually by user.
     */
    MANUAL,

    /**
     * Next episode is started automatically.
     */
    AUTO
}
