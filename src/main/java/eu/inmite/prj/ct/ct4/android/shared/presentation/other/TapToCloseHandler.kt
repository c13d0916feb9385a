/*
 * Reports each tap inside the pointer input area by calling onClose, with detection handled by
 * detectTapGestures.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapToCloseHandler(private val onClose: () -> Unit) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { onClose() })
    }
}
