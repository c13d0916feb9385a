/*
 * Pairs a NextEpisode with a flag that turns off its autoplay.
 */
package cz.alvivel.ivysilani.player.presentation

import cz.alvivel.ivysilani.player.domain.NextEpisode

data class NextEpisodeUI(
    val episode: NextEpisode,
    val disableAutoplay: Boolean,
)
