package cz.alvivel.ivysilani.player.domain

/**
 * The episode offered after the current one ends.
 */
data class NextEpisode(
    val id: String,
    val imageUrl: String?,
    val title: String,
    val isPlayable: Boolean
)
