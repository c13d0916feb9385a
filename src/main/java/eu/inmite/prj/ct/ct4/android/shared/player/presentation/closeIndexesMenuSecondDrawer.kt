/*
 * Builds a suspend block that closes the given drawer when launched in a coroutine scope.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope

internal fun closeIndexesMenuSecondDrawer(drawerState: DrawerState): suspend CoroutineScope.() -> Unit = {
  drawerState.close()
}
