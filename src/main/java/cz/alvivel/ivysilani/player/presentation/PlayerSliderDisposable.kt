/*
 * A Compose disposable-effect result whose dispose step does nothing.
 */
package cz.alvivel.ivysilani.player.presentation

import androidx.compose.runtime.DisposableEffectResult

class PlayerSliderDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
