/*
 * Unregisters a lifecycle observer when the Compose effect holding it is disposed.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * DisposableEffectResult for lifecycle observer removal.
 */
class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * The owner and observer must be the same instances that were registered, or the removal has
     * no effect.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
