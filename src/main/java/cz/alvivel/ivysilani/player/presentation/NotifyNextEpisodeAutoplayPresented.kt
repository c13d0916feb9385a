/*
 * Calls the given autoplay-presented callback once, from a suspending context.
 */
package cz.alvivel.ivysilani.player.presentation

internal suspend fun notifyNextEpisodeAutoplayPresented(
    onNextEpisodeAutoplayPresented: () -> Unit
) {
    onNextEpisodeAutoplayPresented()
}
