/*
 * Exposes a method that page JavaScript can call to write a reported content height into Compose
 * state.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.webkit.JavascriptInterface
import androidx.compose.runtime.MutableState

private class FlourishWebAppInterface(
    private val contentHeight: MutableState<Float>,
) {
    @JavascriptInterface
    fun updateHeight(height: Float) {
        contentHeight.value = height
    }
}
