/*
 * Shows a disclaimer made of a header, a body text and a tappable "try again" text that calls the
 * caller's callback. The layout depends on CtTheme.windowSize. The Expanded size puts the header
 * and body column beside the action in a Row. Every other size stacks all three texts in one
 * Column. Both branches use the same strings, colors and styles, so a change to one should usually
 * be mirrored in the other.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.brandGradientEnd
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The caller's modifier goes only to the outer Row or Column, while the inner elements build fresh
 * Modifiers. onTryAgainClick is invoked once for each click on the action text.
 */
@Composable
fun OldDataDisclaimer(modifier: Modifier = Modifier, onTryAgainClick: () -> Unit) {
    // Only an exact match with WindowSize.Expanded takes the horizontal branch; any other value
    // falls through to the stacked layout.
    if (CtTheme.windowSize == WindowSize.Expanded) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header and body stay stacked inside the row, so the action sits beside both and
            // is vertically centered against them.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.homepage_old_data_disclaimer_header),
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.header16,
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = stringResource(R.string.homepage_old_data_disclaimer_body),
                    color = CtTheme.colors.onSurfaceSecondary,
                    style = CtTheme.typography.body16regular,
                )
            }
            Spacer(Modifier.width(25.dp))
            // The Role.Button role lets accessibility services announce the text as a button. Its
            // color comes straight from brandGradientEnd rather than from CtTheme.colors.
            Text(
                text = stringResource(R.string.general_try_again),
                modifier = Modifier.clickable(role = Role.Button, onClick = { onTryAgainClick() }),
                color = brandGradientEnd,
                style = CtTheme.typography.body16semibold,
            )
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.homepage_old_data_disclaimer_header),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header16,
            )
            Spacer(Modifier.height(5.dp))
            Text(
                text = stringResource(R.string.homepage_old_data_disclaimer_body),
                color = CtTheme.colors.onSurfaceSecondary,
                style = CtTheme.typography.body16regular,
            )
            // This 17dp vertical gap plays the part of the 25dp horizontal gap in the Expanded
            // branch.
            Spacer(Modifier.height(17.dp))
            Text(
                text = stringResource(R.string.general_try_again),
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = { onTryAgainClick() }),
                color = brandGradientEnd,
                style = CtTheme.typography.body16semibold,
            )
        }
    }
}
