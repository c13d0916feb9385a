/*
 * Builds one swipeable row of the reminders list. The front is the reminder card, which navigates
 * to the program when tapped; behind it is a delete button on an error-coloured strip, and a full
 * swipe deletes through the same action. Each row part is a small class that implements a function
 * type. Each is remembered by the inputs it captures, so it is rebuilt only when the view model,
 * reminder, context or controller changes. The caller owns which row is open: isMenuExpanded and
 * onMenuExpandedChange turn SwipeToRevealItem's single opened id into a yes-or-no value per row.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders.components.ReminderItem
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.PlannedProgramDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.TvProgram
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.SwipeToRevealItem
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import java.time.format.DateTimeFormatter

/**
 * One row of the reminders list: swiping it reveals the delete button, swiping further deletes
 * the reminder. A row counts as open while its menu is expanded.
 */
@Composable
internal fun LazyItemScope.ReminderListItem(
    reminder: Reminder,
    model: ReminderScreenViewModel,
    context: Context,
    isMenuExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    controller: StandardNavController,
) {
    // The row parts are classes with a composable invoke; they are called from plain lambdas here,
    // because a class instance passed as a composable lambda has no generic invoke to be called by.
    val background = remember(model, reminder, context) { ReminderRevealContent(model, reminder, context) }
    // Keyed on the controller but built with its navController, so a new controller instance gives
    // a new card click handler.
    val content = remember(reminder, controller) { ReminderEditContent(reminder, controller.navController) }
    // openedItemId is this row's id when expanded, otherwise null. onOpenedChange reports true
    // only for this row's id. For example, row 5 receiving id 7, or null on close, reports false.
    // animateItem animates the row's placement when the list changes.
    SwipeToRevealItem(
        modifier = Modifier.animateItem().semantics(true, remember { ReminderItemSemanticsObserver }),
        itemId = reminder.id,
        openedItemId = if (isMenuExpanded) reminder.id else null,
        onOpenedChange = { id -> onMenuExpandedChange(id == reminder.id) },
        onDismiss = remember(model, reminder, context) { ReminderDeleteAction(model, reminder, context) },
        background = { background(this) },
        content = { content(this) },
    )
}

/**
 * Semantics of a reminder row: its children are merged into one node, with nothing added.
 */
internal val ReminderItemSemanticsObserver: SemanticsPropertyReceiver.() -> Unit = {}

/**
 * Deletes the reminder of a row.
 */
internal class ReminderDeleteAction(
    private val viewModel: ReminderScreenViewModel,
    private val reminder: Reminder,
    private val context: Context,
) : () -> Unit {
    /**
     * The same action serves both the full-swipe dismissal and a tap on the revealed delete
     * button.
     */
    override fun invoke() {
        // The context is passed through to the view model together with the reminder being
        // removed.
        viewModel.removeReminder(reminder, context)
    }
}

/**
 * Delete button revealed behind a swiped reminder.
 */
internal class ReminderRevealContent(
    private val viewModel: ReminderScreenViewModel,
    private val reminder: Reminder,
    private val context: Context,
) : @Composable (BoxScope) -> Unit {
    /**
     * The BoxScope argument is unused. The row fills the whole revealed area in the error colour.
     */
    @Composable
    override fun invoke(swipeToRevealItem: BoxScope) {
        // Arrangement.End places the button at the trailing edge of the strip.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(CtTheme.colors.error),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tap target is 72 dp wide and as tall as the row. Role.Button gives it button
            // semantics for accessibility services.
            Box(
                modifier = Modifier
                    .width(72.dp)
                    .fillMaxHeight()
                    .clickable(
                        role = Role.Button,
                        onClick = remember(viewModel, reminder, context) { ReminderDeleteAction(viewModel, reminder, context) }
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = CtTheme.colors.onError
                )
            }
        }
    }
}

/**
 * Front of a reminder row: the reminder card, opening the reminded program when tapped.
 */
internal class ReminderEditContent(
    private val reminder: Reminder,
    private val navController: NavController,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(swipeToRevealItem: BoxScope) {
        // The whole card, across the full width, is one click target.
        ReminderItem(
            reminder = reminder,
            modifier = Modifier.fillMaxWidth().clickable {
                // The when covers both data types, so every reminder tap takes one of these two
                // routes.
                when (reminder.reminderDataType) {
                    // programId is text. For example, "123" opens PlannedProgramDetail(123), while
                    // a value that is not an integer makes the tap do nothing.
                    Reminder.ReminderDataType.PLANNED_PROGRAM ->
                        reminder.programId.toIntOrNull()?.let { navController.navigate(PlannedProgramDetail(it)) }
                    // The broadcast is identified by its id, its programme date in yyyy-MM-dd form
                    // or null when absent, and its start time in yyyy-MM-ddTHH:mm:ss form.
                    Reminder.ReminderDataType.TV_BROADCAST -> navController.navigate(
                        TvProgram(
                            reminder.programId,
                            reminder.tvProgramDate?.format(DateTimeFormatter.ISO_LOCAL_DATE),
                            reminder.programStartTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        )
                    )
                }
            }
        )
    }
}
