/*
 * Adds one planned day to a lazy list as two separately keyed items: a header that toggles
 * expansion and a body that animates open to show program cards or an empty-state message. The
 * caller owns the expanded flag and gets the day's date back when the header is tapped, so the
 * body follows whatever state the caller passes in on the next composition. Reminders are matched
 * to cards by comparing program ids as strings.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.live.domain.model.PlannedDay
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramCard
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Because this extends LazyListScope, it must be called inside a lazy list's content block, and it
 * emits list items instead of drawing UI itself.
 */
fun LazyListScope.PlannedDayComponent(
    plannedDay: PlannedDay,
    onExpandedChange: (Int) -> Unit,
    expanded: Boolean,
    reminders: List<Reminder>,
    onSetReminderClick: (ProgramComponent) -> Unit,
    filtersApplied: Boolean,
    onShowDetailClick: (ProgramComponent) -> Unit,
) {
    // Both keys embed the date, so two days with the same date in one list would produce duplicate
    // keys, which the lazy list rejects.
    item(key = "planned-day-header-${plannedDay.date}") {
        // The header reports the day's date instead of a new boolean, leaving the caller to decide
        // which day's flag to flip.
        PlannedDayHeader(
            plannedDay = plannedDay,
            expanded = expanded,
            onExpandedChange = { onExpandedChange(plannedDay.date) },
            modifier = Modifier.fillMaxWidth()
        )
    }

    // The body item exists even when collapsed, so the item count never changes with expansion and
    // only its height animates.
    item(key = "planned-day-body-${plannedDay.date}", ) {
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            val programComponents = plannedDay.programComponents
            // A null list and an empty list both fall through to the empty state.
            if (!programComponents.isNullOrEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp)
                        .animateContentSize(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cards are composed eagerly inside a Column, not lazily. A card shows a
                    // reminder when any reminder's programId equals the item's id as text, for
                    // example id 42 matching "42", and that scan repeats for every card.
                    programComponents.forEach { item ->
                        ProgramCard(
                            programComponent = item,
                            onShowDetailClick = { onShowDetailClick(item) },
                            hasReminder = reminders.any { it.programId == item.id.toString() },
                            showProgressBar = true,
                            showInfoBox = false,
                            showImage = false,
                            onSetReminderClick = onSetReminderClick,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            } else {
                EmptyState(filtersApplied = filtersApplied)
            }
        }
    }
}

@Composable
private fun EmptyState(filtersApplied: Boolean) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_play_restricted),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary),
        )
        Spacer(Modifier.width(16.dp))
        // When filters are applied, the message says the programs were filtered out; otherwise it
        // says the day has no planned programs.
        val resourceText = if (filtersApplied)
            stringResource(R.string.tv_section_filtered_out)
        else
            stringResource(R.string.tv_section_no_planned_programs)

        Text(
            text = resourceText,
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body16regular
        )
    }
}
