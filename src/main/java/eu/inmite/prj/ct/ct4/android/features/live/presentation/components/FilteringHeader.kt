/*
 * Draws a single header row with a section title on the left and, at the far end, an optional
 * count of selected filters beside a filter icon button. The function keeps no state of its own:
 * the caller supplies the count and the enabled flag and receives clicks through onFilterClick.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButtonStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun FilteringHeader(
    modifier: Modifier = Modifier,
    onFilterClick: () -> Unit,
    buttonEnabled: Boolean,
    sumOfSelectedFilters: Int,
) {
    // The background is applied before the padding, so its color also fills the padded area around
    // the content.
    Row(
        modifier = modifier
            .background(CtTheme.colors.bg)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.tv_section_live_broadcasts),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
        // The weight of 1f takes up all leftover width, which pushes the count and the button to
        // the end of the row whatever the title's length.
        Spacer(modifier = Modifier.weight(1f))
        // The count shows only when it is positive. For example, 3 renders "3" in the accent color
        // just before the icon, while 0 renders nothing.
        if (sumOfSelectedFilters > 0) {
            Text(
                modifier = Modifier,
                text = sumOfSelectedFilters.toString(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.label16large
            )
        }
        // The content description comes from a string resource, so screen readers can announce the
        // icon-only button.
        CtIconButton(
            buttonStyle = CtIconButtonStyle.MEDIUM_40,
            buttonType = CtButtonType.TEXT,
            iconResId = R.drawable.ic_filter,
            onClick = onFilterClick,
            enabled = buttonEnabled,
            contentDescription = stringResource(R.string.tv_section_filter_button_title)
        )
    }
}
