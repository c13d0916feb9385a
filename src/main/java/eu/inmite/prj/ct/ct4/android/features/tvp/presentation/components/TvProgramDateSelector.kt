/*
 * Renders a one-line day switcher for a TV program: a left arrow, a tappable date label that opens
 * a Material 3 date picker dialog, and a right arrow. The caller owns the selected date and gets
 * every change back through callbacks, so the component only shows the date and reports what the
 * user asks for. One remembered DatePickerState is shared by the dialog and the arrow checks: its
 * selectableDates decide whether each arrow is enabled. The picker works in UTC-midnight
 * milliseconds, which are converted back to a LocalDate when the user confirms.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Stateless about the date itself: the arrows call onPreviousDay and onNextDay without computing a
 * new date, and confirming the dialog passes the picked date to onDateChanged, so the parent must
 * feed the result back in as selectedDate.
 */
@Composable
fun TvProgramDateSelector(
    selectedDate: LocalDate,
    onDateChanged: (LocalDate) -> Unit,
    onPreviousDay: () -> Unit,
    onNextDay: () -> Unit,
    modifier: Modifier = Modifier,
    selectableDates: ProgramSelectableDates = ProgramSelectableDates()
) {
    // Flag for whether the dialog is shown; it is held only through remember, so it persists
    // across recompositions of this call.
    val showDatePicker = remember { mutableStateOf(false) }

    // The state is created on first composition only, so the initial date and the selectableDates
    // it holds come from that first call. The selection is set again from selectedDate each time
    // the picker is opened.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate.toEpochMillis(ZoneOffset.UTC),
        selectableDates = selectableDates
    )

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(CtTheme.colors.onBgLight)
                .height(40.dp)
                .padding(vertical = 0.dp, horizontal = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left arrow is enabled only when the day before selectedDate passes the state's
            // selectableDates check.
            val canGoToPreviousDay = isDateBeforeSelectable(datePickerState, selectedDate)
            val previousDayDescription = stringResource(R.string.a11y_tvp_program_selector_previous_day)
            // The child Icon has no description, so this description on the button is the one
            // accessibility services announce.
            IconButton(
                onClick = onPreviousDay,
                modifier = Modifier
                    .width(48.dp)
                    .semantics(mergeDescendants = false) {
                        contentDescription = previousDayDescription
                    },
                enabled = canGoToPreviousDay
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_left),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (canGoToPreviousDay) CtTheme.colors.onSurface else CtTheme.colors.onBgDisabled
                )
            }

            // A 2 dp divider in the background color separates the arrow from the date label; the
            // same divider appears again before the right arrow.
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(CtTheme.colors.bg)
            )

            val selectDayDescription = stringResource(R.string.a11y_tvp_program_selector_select_day)
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable {
                        // Reset the picker to the currently shown date before opening it, because
                        // the remembered state may still hold an earlier date or one picked but
                        // cancelled.
                        datePickerState.selectedDateMillis = selectedDate.toEpochMillis(ZoneOffset.UTC)
                        showDatePicker.value = true
                    }
                    .semantics(mergeDescendants = false) {
                        contentDescription = selectDayDescription
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_calendar),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = CtTheme.colors.onBg
                    )
                    // The label is upper-cased after formatting, so the localized "today" and
                    // "tomorrow" text and the Czech weekday names all appear in capitals.
                    Text(
                        text = formatDateForDisplay(selectedDate).uppercase(),
                        color = CtTheme.colors.onBg,
                        style = CtTheme.typography.label14medium
                    )
                }
            }

            Box(
                modifier = Modifier
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(CtTheme.colors.bg)
            )

            // The right arrow is enabled only when the day after selectedDate passes the same
            // selectableDates check.
            val canGoToNextDay = isDateAfterSelectable(datePickerState, selectedDate)
            val nextDayDescription = stringResource(R.string.a11y_tvp_program_selector_next_day)
            IconButton(
                onClick = onNextDay,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    contentDescription = nextDayDescription
                },
                enabled = canGoToNextDay
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (canGoToNextDay) CtTheme.colors.onSurface else CtTheme.colors.onBgDisabled
                )
            }
        }
    }

    // The dialog exists in composition only while the flag is true; the cancel button and an
    // outside dismiss both just clear it.
    if (showDatePicker.value) {
        DatePickerDialog(
            onDismissRequest = { showDatePicker.value = false },
            confirmButton = {
                Text(
                    text = stringResource(R.string.general_ok),
                    color = CtTheme.colors.accent,
                    style = CtTheme.typography.body16semibold,
                    modifier = Modifier
                        .clickable {
                            val selectedDateMillis = datePickerState.selectedDateMillis
                            if (selectedDateMillis != null) {
                                // Picker millis are UTC midnight, so integer division by
                                // 86,400,000 gives the epoch day directly; for example,
                                // 172,800,000 ms gives day 2, which is 1970-01-03.
                                val newDate = LocalDate.ofEpochDay(selectedDateMillis / (24 * 60 * 60 * 1000))
                                onDateChanged(newDate)
                            }
                            // The dialog closes even when nothing is selected; in that case
                            // onDateChanged is not called.
                            showDatePicker.value = false
                        }
                        .padding(16.dp)
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(R.string.general_cancel),
                    color = CtTheme.colors.accent,
                    style = CtTheme.typography.body16semibold,
                    modifier = Modifier
                        .clickable { showDatePicker.value = false }
                        .padding(16.dp)
                )
            },
            colors = DatePickerDefaults.colors(
                containerColor = CtTheme.colors.surface
            )
        ) {
            // The mode toggle is hidden, so the user can only pick from the calendar grid, which
            // is limited by selectableDates.
            DatePicker(
                state = datePickerState,
                colors = DatePickerDefaults.colors(
                    containerColor = CtTheme.colors.surface,
                    selectedYearContainerColor = CtTheme.colors.accent,
                    selectedDayContainerColor = CtTheme.colors.accent,
                    todayDateBorderColor = CtTheme.colors.accent,
                    todayContentColor = CtTheme.colors.accent,
                    navigationContentColor = CtTheme.colors.onSurface
                ),
                showModeToggle = false
            )
        }
    }
}

/**
 * Picks the label text by comparing the date with the device's current day: today and tomorrow get
 * their string resources with a short Czech date inserted, and any other day gets the full Czech
 * weekday name plus the date.
 */
@Composable
private fun formatDateForDisplay(date: LocalDate): String {
    // A fixed Czech locale keeps the numeric order and weekday names the same whatever the device
    // language is; for example, 2024-03-05 formats as "5. 3. 2024".
    val formatter = DateTimeFormatter.ofPattern("d. M. yyyy", Locale("cs", "CZ"))
    val dateFormatter = DateTimeFormatter.ofPattern("EEEE, d. M. yyyy", Locale("cs", "CZ"))

    return when {
        date.isEqual(LocalDate.now()) -> {
            stringResource(R.string.tvp_calendar_today_formattable, date.format(formatter))
        }
        date.isEqual(LocalDate.now().plusDays(1)) -> {
            stringResource(R.string.tvp_calendar_tomorrow_formattable, date.format(formatter))
        }
        else -> {
            date.format(dateFormatter)
        }
    }
}

/**
 * Converts the previous day to epoch millis at the start of the day in the system default zone,
 * then asks the state's selectableDates whether that instant may be selected.
 */
private fun isDateBeforeSelectable(datePickerState: DatePickerState, selectedDate: LocalDate): Boolean {
    val previousDay = selectedDate.minusDays(1)
    return datePickerState.selectableDates.isSelectableDate(previousDay.toEpochMillis())
}

/**
 * Works like isDateBeforeSelectable, but checks the following day instead.
 */
private fun isDateAfterSelectable(datePickerState: DatePickerState, selectedDate: LocalDate): Boolean {
    val nextDay = selectedDate.plusDays(1)
    return datePickerState.selectableDates.isSelectableDate(nextDay.toEpochMillis())
}

/**
 * Gives the millisecond instant when the date starts in the given zone; for example, 1970-01-02 in
 * UTC is 86,400,000. The default zone is the system zone, so callers that need picker-compatible
 * values pass ZoneOffset.UTC.
 */
fun LocalDate.toEpochMillis(zone: ZoneId = ZoneId.systemDefault()): Long =
    atStartOfDay(zone).toInstant().toEpochMilli()

@ComponentPreview()
@Composable
fun TvProgramDateSelectorPreview() {
    PreviewSurface {
    }
}
