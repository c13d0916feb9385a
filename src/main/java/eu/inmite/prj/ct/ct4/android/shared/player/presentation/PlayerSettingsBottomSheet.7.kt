package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

// One selectable row in the settings picker: a tappable row with a check mark
// on the selected entry and the item title.
@Composable
private fun <T> SettingPickerItem(
    item: SelectableItem<T>,
    onItemSelected: (T) -> Unit
) {
    // stringResource is composable and cannot be called inside the semantics block, so both labels
    // are resolved here first.
    val selectedText = if (item.isSelected) {
        stringResource(R.string.accessibility_selected)
    } else {
        stringResource(R.string.accessibility_not_selected)
    }
    // Padding comes after clickable, so the whole 56dp row is tappable, while content gets 56 - 2
    // × 15 = 26dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onItemSelected(item.data) }
            .padding(vertical = 15.dp)
            .semantics {
                // Screen readers get the selection from this state description rather than from
                // the check mark.
                stateDescription = selectedText
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 56dp slot stays even when the item is not selected, so titles line up across
        // selected and unselected rows.
        Box(modifier = Modifier.width(56.dp)) {
            if (item.isSelected) {
                Image(
                    painter = painterResource(R.drawable.ic_check_mark),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center),
                    colorFilter = ColorFilter.tint(CtTheme.colors.accent)
                )
            }
        }
        Text(
            text = item.title.resolve(),
            modifier = Modifier.fillMaxWidth(),
            color = if (item.isSelected) {
                CtTheme.colors.accent
            } else {
                CtTheme.colors.onBg
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CtTheme.typography.body18regular
        )
    }
}
