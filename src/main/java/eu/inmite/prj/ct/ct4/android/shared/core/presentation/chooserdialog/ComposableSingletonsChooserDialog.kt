/*
 * Defines two fixed composable lambdas that draw the chooser dialog's cancel and select button
 * labels as accent-colored semibold text taken from string resources.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal object ComposableSingletonsChooserDialog {
    /**
     * As properties of an object, each lambda is one shared instance, and its RowScope receiver
     * lets it go wherever a row-scoped content slot is expected.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.general_cancel),
            color = CtTheme.colors.accent,
            style = CtTheme.typography.body16semibold,
        )
    }
    val selectButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.general_select),
            color = CtTheme.colors.accent,
            style = CtTheme.typography.body16semibold,
        )
    }
}
