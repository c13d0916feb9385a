/*
 * Renders a horizontally scrolling row of menu buttons, optionally cut to a limit and followed by
 * an optional all-items button. Each item button gets the shared navigator, while a click on the
 * all-items button is passed back to the caller through the callback.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun HorizontalScrollableMenu(
    menuItems: List<MenuItem>,
    standardNavigator: StandardNavigator,
    onShowAllMenuItemsClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIcons: Boolean = true,
    alwaysShowAllMenuItem: Boolean = true,
    visibleMenuItemsLimit: Int? = null,
) {

    // An empty list renders nothing, not even the all-items button, whatever alwaysShowAllMenuItem
    // says.
    if (menuItems.isEmpty()) return

    // take keeps the first N items: 5 items with limit 3 shows 3, a limit above the size shows
    // all, 0 shows none, and a negative limit makes take throw.
    val menuItemsToShow = visibleMenuItemsLimit?.let {
        menuItems.take(it)
    } ?: menuItems

    // The "all items" button is shown when forced or when the limit hides some items
    val showAllMenuItem = alwaysShowAllMenuItem || (visibleMenuItemsLimit != null && menuItems.size > visibleMenuItemsLimit)

    LazyRow(
        modifier = modifier
            .fillMaxWidth(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(
            horizontal = CtTheme.windowSize.getStandardHorizontalPadding(),
            vertical = 12.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Indexes refer to the trimmed list, so the limit also bounds how many buttons are
        // composed.
        items(menuItemsToShow.size) { index ->
            val item = menuItemsToShow[index]

            MenuItemButton(
                menuItem = item,
                standardNavigator = standardNavigator,
                showIcon = showIcons,
            )
        }

        // Added as the last lazy item so it sits after the menu buttons; with 5 items and limit 3
        // it shows even when alwaysShowAllMenuItem is false.
        if (showAllMenuItem) {
            item {
                AllMenuItemsButton(
                    onClick = { onShowAllMenuItemsClick() },
                )
            }
        }
    }
}
