/*
 * Loads a one-day TV program listing and keeps the screen state for it: the selected date, the
 * listing, the force-refresh flag and the reminder flow. The date may come from the navigation
 * route, and day changes and refreshes reload the listing through the same use case. Live status,
 * live progress and the program to scroll to are computed on demand from the clock and the loaded
 * listing. The reminder flow spans several calls: a click either cancels an existing reminder or
 * stores the selected program and asks for the dialog or for notification permission, and later
 * callbacks clear that selection.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.SetReminderUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.BroadcastReminderSetEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.BroadcastMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetTvProgramUseCase
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.TvProgram
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

class TvProgramViewModel(
    savedStateHandle: SavedStateHandle,
    private val getTvProgramUseCase: GetTvProgramUseCase,
    private val setReminderUseCase: SetReminderUseCase,
    private val cancelReminderUseCase: CancelReminderUseCase,
    private val getReminderUseCase: GetReminderUseCase
) : BaseStateViewModel<TvProgramScreenState>(TvProgramScreenState()) {

    /**
     * Route arguments decoded once from the saved state; broadcastId and startDateIso8601 are read
     * again in getCurrentProgramIndex.
     */
    val args: TvProgram = savedStateHandle.toRoute<TvProgram>()

    init {
        // The route date is used only when both broadcastId and the date are present; otherwise
        // the initial state's date stays. LocalDate.parse expects an ISO yyyy-MM-dd value and
        // throws on anything else.
        if (args.broadcastId != null && args.programDateIso8601 != null) {
            val date = LocalDate.parse(args.programDateIso8601)
            updateState { state -> state.copy(date = date) }
        }
        // Runs after the date update so the first load already uses the route date.
        fetchData()
    }

    fun fetchData() {
        viewModelScope.launch {
            // Setting Loading here is what makes onRefresh skip while a fetch is running.
            updateState { state -> state.copy(tvProgram = State.Loading) }

            try {
                // The date is read from the state at call time, so it is the date set by the
                // caller just before.
                val tvProgramModel = getTvProgramUseCase(screenState.date, 200)
                updateState { state ->
                    state.copy(
                        tvProgram = State.Loaded(tvProgramModel)
                    )
                }
            } catch (e: Exception) {
                // Any exception ends in an Error state built by handleException instead of
                // escaping the coroutine.
                updateState { state ->
                    state.copy(
                        tvProgram = State.Error(e.handleException())
                    )
                }
            }
        }
    }

    fun onDateChanged(newDate: LocalDate) {
        updateState { state -> state.copy(date = newDate) }
        fetchData()
    }

    fun onPreviousDay() {
        // minusDays and plusDays roll over month and year ends, for example the 1st of a month
        // goes back to the last day of the previous month.
        val newDate = screenState.date.minusDays(1)
        onDateChanged(newDate)
    }

    fun onNextDay() {
        val newDate = screenState.date.plusDays(1)
        onDateChanged(newDate)
    }

    fun onRefresh() {
        // Refresh keeps the current listing visible and signals progress through isForceRefreshing
        // rather than Loading; both outcomes reset the flag.
        if (screenState.tvProgram !is State.Loading) {
            viewModelScope.launch {
                updateState { state -> state.copy(isForceRefreshing = true) }

                try {
                    val tvProgramModel = getTvProgramUseCase(screenState.date, 200)
                    updateState { state ->
                        state.copy(
                            tvProgram = State.Loaded(tvProgramModel),
                            isForceRefreshing = false
                        )
                    }
                } catch (e: Exception) {
                    updateState { state ->
                        state.copy(
                            tvProgram = State.Error(e.handleException()),
                            isForceRefreshing = false
                        )
                    }
                }
            }
        }

    }

    /**
     * The bounds are strict, so at exactly the start or end time the entry is not live.
     */
    fun isLiveNow(programEntry: ProgramEntry): Boolean {
        val currentDateTime = LocalDateTime.now()
        val currentDate = currentDateTime.toLocalDate()

        // Show LIVE only for today's programs
        return screenState.date == currentDate &&
                programEntry.isPlayableNow &&
                currentDateTime.isAfter(programEntry.startTime) &&
                currentDateTime.isBefore(programEntry.endTime)
    }

    /**
     * Uses whole minutes: a 20:00–21:00 entry at 20:15 gives 15 / 60 = 0.25. Entries shorter than
     * one minute give zero duration and return 0.
     */
    fun getLiveProgress(programEntry: ProgramEntry): Float {
        if (!isLiveNow(programEntry)) return 0f

        val currentDateTime = LocalDateTime.now()
        val duration = Duration.between(programEntry.startTime, programEntry.endTime)
        val elapsed = Duration.between(programEntry.startTime, currentDateTime)

        return if (duration.toMinutes() > 0) {
            (elapsed.toMinutes().toFloat() / duration.toMinutes().toFloat()).coerceIn(0f, 1f)
        } else {
            0f
        }
    }

    fun onReminderClick(programEntry: ProgramEntry, context: Context) {
        // The event is logged on every click, including cancellations and entries without an id.
        logEvent(
            BroadcastReminderSetEvent(
                BroadcastMetadata(
                    programEntry.id,
                    programEntry.title
                )
            )
        )

        viewModelScope.launch {
            // Entries without an id end the coroutine here, so nothing else happens for them.
            val broadcastId = programEntry.id ?: return@launch
            // The lookup uses both id and start time, so repeats of one broadcast at other times
            // count as separate reminders.
            val existingReminder = getReminderUseCase(broadcastId, programEntry.startTime)

            if (existingReminder != null) {
                cancelReminderUseCase(existingReminder.id)
                val message = context.getString(R.string.tvp_reminder_cancelled)
                showSnackbar(SnackBarModel(message, SnackBarModel.SnackBarType.SUCCESS))
            } else {
                // Check notification permission only on Android 13+ (TIRAMISU)
                val needsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                // Below Android 13 no runtime permission is needed, so the check is skipped and
                // counted as granted.
                val hasPermission =
                    !needsPermission || hasNotificationPermission(context)

                if (hasPermission) {
                    updateState { state ->
                        state.copy(
                            showReminderDialog = true,
                            selectedProgramForReminder = programEntry
                        )
                    }
                } else {
                    // The program is stored even without permission so that
                    // onNotificationPermissionGranted can open the dialog for it.
                    updateState { state ->
                        state.copy(
                            selectedProgramForReminder = programEntry,
                            requestNotificationPermission = true
                        )
                    }
                }
            }
        }
    }

    fun onReminderTypeSelected(reminderType: ReminderType, context: Context) {
        viewModelScope.launch {
            // A missing selection or id returns early, and then the dialog flags are not cleared.
            val program = screenState.selectedProgramForReminder ?: return@launch
            program.id ?: return@launch

            // toReminder can return null; then nothing is saved and no snackbar is shown, but the
            // dialog is still closed below.
            val reminder = program.toReminder(
                reminderType,
                screenState.date
            )

            if (reminder != null) {
                setReminderUseCase(reminder)
                val message = context.getString(R.string.tvp_reminder_created)
                showSnackbar(SnackBarModel(message, SnackBarModel.SnackBarType.SUCCESS))
            }

            updateState { state -> state.copy(showReminderDialog = false, selectedProgramForReminder = null) }
            // The rating dialog is requested after every type selection, whether or not a reminder
            // was created.
            appStateManager.requestRatingDialog()
        }
    }

    fun onReminderDialogDismiss() {
        updateState { state -> state.copy(showReminderDialog = false, selectedProgramForReminder = null) }
    }

    fun hasNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Depends on selectedProgramForReminder having been set by onReminderClick.
     */
    fun onNotificationPermissionGranted() {
        updateState { state -> state.copy(showReminderDialog = true, requestNotificationPermission = false) }
    }

    fun onNotificationPermissionDenied() {
        updateState { state -> state.copy(selectedProgramForReminder = null, requestNotificationPermission = false) }
    }

    /**
     * Returns null until the listing is loaded.
     */
    fun getCurrentProgramIndex(): Int? {
        val response = (screenState.tvProgram as? State.Loaded)?.data ?: return null
        val broadcastId = args.broadcastId

        // Pokud je specifikován konkrétní program, najdi jeho index podle ID a času
        if (broadcastId != null) {
            // The match compares strings exactly, so the route's start time must be written
            // exactly as ISO_LOCAL_DATE_TIME formats it. When nothing matches, this path returns
            // -1, not null.
            return response.program.indexOfFirst {
                it.id == broadcastId && it.startTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) == args.startDateIso8601
            }
        }

        val currentDateTime = LocalDateTime.now()
        val currentDate = currentDateTime.toLocalDate()

        // Jen pro dnešní datum
        if (screenState.date != currentDate) return null

        // Only the time of day is compared, with strict bounds, and only for today's listing; no
        // match gives null.
        val now = currentDateTime.toLocalTime()
        return response.program
            .indexOfFirst {
                now.isAfter(it.startTime.toLocalTime()) &&
                        now.isBefore(it.endTime.toLocalTime())
            }
            .takeIf { it >= 0 }
    }

    fun refreshUIForToday() {
        val currentDateTime = LocalDateTime.now()
        val currentDate = currentDateTime.toLocalDate()

        // Other dates have no live entries, so there is nothing to recompute; for today the copied
        // state lets the live checks run again.
        if (screenState.date == currentDate) {
            // Re-emit a copy of the state with the same program
            updateState { state -> state.copy(tvProgram = state.tvProgram) }
        }
    }
}
