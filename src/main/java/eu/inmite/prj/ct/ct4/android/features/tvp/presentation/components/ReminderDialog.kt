/*
 * Shows a dialog for choosing when to be reminded about a program, offering only reminder types
 * that would still fire before the program starts. The choice is kept in remembered state that
 * starts at AT_START. Picking an item updates that state, and confirming passes it to
 * onReminderTypeSelected and then dismisses the dialog.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.displayName
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.minutesBefore
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.ChooserDialogContent
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.utils.TextResource

import java.time.Duration
import java.time.LocalDateTime

@Composable
fun ReminderDialog(
    onDismiss: () -> Unit,
    onReminderTypeSelected: (ReminderType) -> Unit,
    programStart: LocalDateTime?,
) {
    // Each item's isSelected is derived from this state, so selecting an item redraws which one is
    // checked.
    val selectedType = remember { mutableStateOf(ReminderType.AT_START) }

    // Calculate minutes until program starts
    val minutesUntilProgram =
        programStart?.let {
            val now = LocalDateTime.now()
            // toMinutes truncates, so a start 30.9 minutes away counts as 30 and keeps only types
            // with minutesBefore below 30. A null start skips filtering, and a past start yields a
            // negative count.
            Duration.between(now, it).toMinutes()
        }

    // Filter reminder types and create selectable items
    val reminderItems =
        ReminderType.entries
            .filter { reminderType ->
                // Hide reminder options that would not fire before the program starts
                minutesUntilProgram == null || reminderType.minutesBefore < minutesUntilProgram
            }.map { reminderType ->
                SelectableItem(
                    data = reminderType,
                    title = TextResource.Raw(reminderType.displayName),
                    isSelected = selectedType.value == reminderType,
                )
            }

    // Outside taps, back presses and the chooser's own dismiss all end in onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        ChooserDialogContent(
            title = stringResource(R.string.tvp_set_reminder),
            items = reminderItems,
            onItemSelected = { selectedType.value = it },
            onConfirmed = {
                selectedType.value?.let { onReminderTypeSelected(it) }
                onDismiss()
            },
            onDismissed = onDismiss,
        )
    }
}
