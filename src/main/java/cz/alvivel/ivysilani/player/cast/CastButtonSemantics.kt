/*
 * Holds the test tag that CastButton sets on its view so tests can find the button.
 */
package cz.alvivel.ivysilani.player.cast

@Suppress("PropertyName")
object CastButtonSemantics {
    const val ChromecastButton = "chromecast_button"
}
