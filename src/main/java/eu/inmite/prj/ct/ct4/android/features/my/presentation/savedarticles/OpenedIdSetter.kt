/*
 * Wraps a MutableState so that passing an id, or null, updates the shared opened-article state.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import androidx.compose.runtime.MutableState

/**
 * Callback for setting opened article ID.
 */
internal class OpenedIdSetter(
    private val openedIdState: MutableState<String?>
) : (String?) -> Unit {
    override fun invoke(id: String?) {
        // Writing the value makes every composable that reads this state recompose.
        openedIdState.value = id
    }
}
