package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

// A tappable main option row of the player settings sheet: its title,
// the currently selected label and a chevron.
@Composable
private fun PlayerSettingsMainOption(
    @StringRes titleResId: Int,
    selectedOptionLabel: String,
    onClick: () -> Unit,
) {
    val title = stringResource(titleResId)
    // The title and the selected label are joined into one spoken description because the child
    // texts are hidden from accessibility below.
    val description = stringResource(
        R.string.settings_accessibility_item_description,
        title,
        selectedOptionLabel,
    )
    // clickable comes before padding, so the whole row including its horizontal padding responds
    // to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .height(56.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the children's own semantics, so a screen reader
                // announces the row as one button with this combined text instead of reading each
                // Text separately.
                contentDescription = description
                role = Role.Button
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body18regular,
        )
        // The weighted spacer takes the leftover width, pushing the selected label and chevron to
        // the end.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = selectedOptionLabel,
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body18regular,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "",
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary),
        )
    }
}
