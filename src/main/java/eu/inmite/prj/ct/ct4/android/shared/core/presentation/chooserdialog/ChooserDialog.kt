/*
 * Renders the body of a single-choice dialog: a one-line title, a scrollable list of radio rows
 * and a Cancel/Ok button row. The dialog keeps no selection state of its own. Each row's checked
 * state comes from SelectableItem.isSelected, and tapping a row only passes that item's data to
 * onItemSelected, so the caller must supply new items for the change to show. Cancel and Ok call
 * the caller's callbacks and do nothing else.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.ctShapes

@Composable
fun <T> ChooserDialogContent(
    title: String,
    items: List<SelectableItem<T>>,
    onItemSelected: (T) -> Unit,
    onConfirmed: () -> Unit,
    onDismissed: () -> Unit,
) {
    Surface(
        modifier = Modifier.padding(vertical = 24.dp),
        shape = ctShapes.large,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(CtTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading semantics let screen readers treat the title as a heading. Long titles
            // are cut to one line with an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp)
                    .semantics { heading() },
                color = CtTheme.colors.onSurface,
                style = CtTheme.typography.header21,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false,
            )
            // weight(1f, false) lets the list take at most the height that is left without being
            // stretched to fill it. A short list stays compact, while a long one scrolls and keeps
            // the button row on screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false),
            ) {
                items(items) {
                    PickerItem(it, onItemSelected)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Row arrangement is Start, so this spacer takes up the free width and pushes both
                // buttons to the end.
                Spacer(Modifier.weight(1f))
                TextButton(
                    onClick = onDismissed,
                    content = { Text(text = "Cancel") }
                )
                TextButton(
                    onClick = onConfirmed,
                    modifier = Modifier.padding(start = 8.dp),
                    content = { Text(text = "Ok") }
                )
            }
        }
    }
}

@Composable
fun <T> PickerItem(item: SelectableItem<T>, onItemSelected: (T) -> Unit) {
    // stringResource is composable and cannot run inside the semantics lambda, so the state text
    // is resolved here and captured below.
    val selectedState = stringResource(
        if (item.isSelected) {
            R.string.accessibility_selected
        } else {
            R.string.accessibility_not_selected
        }
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemSelected(item.data) }
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .semantics { stateDescription = selectedState },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = item.isSelected,
            colors = RadioButtonDefaults.colors(
                selectedColor = CtTheme.colors.accent,
                unselectedColor = CtTheme.colors.onBg,
            ),
            modifier = Modifier.size(24.dp),
            onClick = null,
        )
        // With softWrap off, lines break only at explicit newlines, so maxLines = 2 limits those.
        // A single long line is cut with an ellipsis.
        Text(
            text = item.title.resolve(),
            color = CtTheme.colors.onBg,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            style = CtTheme.typography.body20,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            softWrap = false,
        )
    }
}
