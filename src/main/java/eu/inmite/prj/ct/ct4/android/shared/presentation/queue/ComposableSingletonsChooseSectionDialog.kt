/*
 * Keeps one stored composable lambda that renders the localized cancel string as accent-colored
 * text in the theme's semibold 16 body style.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal object ComposableSingletonsChooseSectionDialog {
    /**
     * The RowScope receiver lets this lambda be passed directly to any slot whose content runs
     * inside a row.
     */
    internal val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.general_cancel), color = CtTheme.colors.accent, style = CtTheme.typography.body16semibold)
    }
}
