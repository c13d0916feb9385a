/*
 * Wraps a StateComponentInteractionListener as a one-argument function of VideoDefinition, so its
 * onPlayAudioOnlyClick can be passed where such a function is expected. The listener is stored as
 * the bound receiver.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to StateComponentInteractionListener.onPlayAudioOnlyClick.
internal class PlayAudioOnlyClickReference(listener: Any?) : FunctionReferenceImpl(
    1,
    listener,
    StateComponentInteractionListener::class.java,
    "onPlayAudioOnlyClick",
    "onPlayAudioOnlyClick(Leu/inmite/prj/ct/ct4/android/shared/domain/model/VideoDefinition;)V",
    0,
),
    Function1<VideoDefinition, Any?> {
        /**
         * The receiver is cast on every call, so the listener given to the constructor must be a
         * StateComponentInteractionListener or this call throws.
         */
        override fun invoke(p0: VideoDefinition) {
            (this.receiver as StateComponentInteractionListener).onPlayAudioOnlyClick(p0)
        }
    }
