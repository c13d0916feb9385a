/*
 * Renders the homepage menu strip from the state's menu flow and shows only the items marked
 * visible. Nothing is drawn while the flow is absent or has not yet emitted. Each new emission
 * recomposes the strip, and the show-all action opens the settings sections.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageScreenState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun SectionMenu(
    state: HomepageScreenState,
    standardNavigator: StandardNavigator
) {
    // Collection starts from null, so the first composition gets null until the flow emits. A null
    // menuFlow also gives null.
    val menuItemsFlow = state.menuFlow?.collectAsState(initial = null)?.value

    menuItemsFlow?.let { flow ->
        val menuItems: List<MenuItem> = flow.filter { it.isVisible }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            HorizontalScrollableMenu(
                menuItems = menuItems,
                standardNavigator = standardNavigator,
                onShowAllMenuItemsClick = { standardNavigator.navigateToSettingsSections() },
                modifier =
                    Modifier.align(
                        if (CtTheme.windowSize == WindowSize.Expanded) Alignment.Center else Alignment.CenterStart
                    )
            )
        }
    }
}
