/*
 * Holds composable lambdas for the menu ordering screen as single shared instances, so callers
 * reuse one object on every recomposition instead of building a new lambda. Each lambda only draws
 * fixed text or spacing styled from CtTheme. The receiver types limit where each may be called: a
 * Row for the button content, a lazy list item for most of the rest.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Suppress("ktlint")
object ComposableSingletonsMenuOrderingScreen {

    @JvmField
    val title: @Composable () -> Unit = @Composable {
        // The text here is a literal, while the other entries read string resources.
        Text(
            text = "Rubriky",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21,
        )
    }

    @JvmField
    val changeOrderButtonContent: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.settings_menu_order_change),
            modifier = Modifier,
            color = CtTheme.colors.accent,
            style = CtTheme.typography.body16semibold,
        )
    }

    @JvmField
    val favoritesHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        // Kotlin's uppercase() ignores the device locale, so the header casing is the same in
        // every language.
        Text(
            text = stringResource(R.string.settings_menu_order_favorites).uppercase(),
            modifier = Modifier
                .fillMaxWidth()
                .background(CtTheme.colors.bg)
                .padding(16.dp),
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.label16large,
        )
    }

    @JvmField
    val noFavorites: @Composable LazyItemScope.() -> Unit = @Composable {
        // There is no top padding, only horizontal and bottom, so the line sits directly under the
        // header above it.
        Text(
            text = stringResource(R.string.settings_menu_order_no_favorites),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body14regular,
        )
    }

    @JvmField
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
        // An empty Box with only a height leaves an 8 dp gap.
        Box(Modifier.height(8.dp))
    }
}
