/*
 * Cleanup result for a Compose disposable effect that detaches a screen-time observer from the
 * owner's lifecycle when the effect leaves composition or restarts.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

import eu.inmite.prj.ct.ct4.android.utils.ScreenTimeObserver

private class ScreenTimeObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: ScreenTimeObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
