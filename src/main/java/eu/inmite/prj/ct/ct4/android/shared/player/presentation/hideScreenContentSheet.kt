/*
 * Builds a suspend block that hides the given Material 3 sheet; the opt-in is needed because
 * SheetState is experimental API.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideScreenContentSheet(sheetState: SheetState): suspend CoroutineScope.() -> Unit = {
  sheetState.hide()
}
