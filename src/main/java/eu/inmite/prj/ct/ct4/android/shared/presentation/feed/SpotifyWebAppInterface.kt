/*
 * Bridge passed to the embed page's JavaScript; each annotated method runs when the page's script
 * calls it and writes into Compose state that the Spotify view reads.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.webkit.JavascriptInterface
import androidx.compose.runtime.MutableState
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.SpotifyComponent

class SpotifyWebAppInterface (
    private val contentHeight: MutableState<Float>,
    private val spotifyComponent: SpotifyComponent,
) {
    @JavascriptInterface
    fun updateHeight(height: Float) {
        this.contentHeight.value = height
    }

    @JavascriptInterface
    fun isLoaded(loaded: Boolean) {
        spotifyComponent.isLoaded.value = loaded
    }
}
