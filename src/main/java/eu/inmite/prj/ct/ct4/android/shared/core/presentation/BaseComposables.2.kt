package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R

/**
 * Row content, such as a button label, showing the OK string upper-cased with locale-invariant
 * rules.
 */
internal val okLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.general_ok).uppercase())
}
