/*
 * A stateless dialog that reads only state.queueMenuItems and hands each item, with the navigator,
 * to MenuItemButton. It stays on screen for as long as the caller composes it. The caller must
 * therefore stop composing it when onCloseDialog fires, since nothing here hides it.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue.QueueDetailScreenState
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.MenuItemButton
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Lists every menu item of the queue page, of which the horizontal menu shows only the first few.
 * Each item navigates like its button in the menu; back, a tap outside and Close call
 * onCloseDialog.
 */
@Composable
fun AllMenuItemsDialog(
    state: QueueDetailScreenState,
    onCloseDialog: () -> Unit,
    navigator: StandardNavigator,
) {
    // Dialog reports back presses and taps outside through onDismissRequest, so they share the
    // Close button's callback.
    Dialog(onDismissRequest = onCloseDialog) {
        Column(
            modifier = Modifier
                .background(CtTheme.colors.surface, RoundedCornerShape(28.dp))
                .padding(top = 26.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.settings_menu_order_all_menu_items),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = CtTheme.typography.header24,
                color = CtTheme.colors.onBg
            )
            // The list is capped at 400 dp: longer lists scroll inside it, and shorter ones shrink
            // to fit.
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = 400.dp)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A null item list shows no rows, leaving only the title and the Close button.
                items(state.queueMenuItems.orEmpty()) { menuItem ->
                    MenuItemButton(menuItem = menuItem, standardNavigator = navigator)
                }
            }
            // The button is aligned to the end of the column, unlike the start-aligned title and
            // list.
            TextButton(
                onClick = onCloseDialog,
                modifier = Modifier
                    .padding(end = 24.dp)
                    .align(Alignment.End)
            ) {
                // uppercase() applies the default locale's case rules.
                Text(text = stringResource(R.string.general_close).uppercase())
            }
        }
    }
}
