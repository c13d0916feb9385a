/*
 * Lets page JavaScript set twitterComponent.isLoaded through Android.isLoaded, which controls the
 * tweet view's visibility.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.webkit.JavascriptInterface
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TwitterComponent

class TwitterWebInterface(
    private val twitterComponent: TwitterComponent,
) {
    @JavascriptInterface
    fun isLoaded(loaded: Boolean) {
        twitterComponent.isLoaded.value = loaded
    }
}
