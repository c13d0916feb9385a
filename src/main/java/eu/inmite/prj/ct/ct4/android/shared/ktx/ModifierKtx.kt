/*
 * Adds bottom padding so content is not covered by a bottom menu, except on expanded windows.
 */
package eu.inmite.prj.ct.ct4.android.shared.ktx

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Bottom menu height in dp units.
 */
const val BOTTOM_MENU_HEIGHT = 80

@Composable
fun Modifier.bottomMenuPadding(): Modifier {
	return this.then(
		if (CtTheme.windowSize == WindowSize.Expanded) {
			// An empty Modifier chained with then leaves the receiver unchanged.
			Modifier
		} else {
			Modifier.padding(
				bottom = BOTTOM_MENU_HEIGHT.dp
			)
		}
	)
}
