/*
 * Renders one row of a TV program list as a composable function object taking a LazyItemScope and
 * an index, matching the shape of lazy list item content. For the entry at that index it asks the
 * view model whether the entry is live and how far it has progressed. It checks the app state's
 * reminders for that entry and reads the shown date from the screen state. Click handlers are
 * built as action objects and remembered, so they keep identity across recompositions.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components.ProgramItem
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalContentPaddingTvSection
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

class ProgramItemContent(
    private val items: List<ProgramEntry>,
    private val viewModel: TvProgramViewModel,
    private val appState: AppState,
    private val context: Context,
    private val appStateManager: AppStateManager,
    private val screenStateDelegate: State<TvProgramScreenState>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items; an index outside it throws IndexOutOfBoundsException.
        val item = items[index]
        val horizontalPadding = getHorizontalContentPaddingTvSection(CtTheme.windowSize)
        val verticalPadding = 4.dp

        // A reminder counts as set only when both program id and start time match. The same
        // program at a different start time stays unmarked.
        ProgramItem(
            programEntry = item,
            isLiveNow = viewModel.isLiveNow(item),
            liveProgress = viewModel.getLiveProgress(item),
            modifier =
                Modifier
                    .padding(
                        vertical = verticalPadding,
                    ).padding(
                        horizontal = horizontalPadding,
                    ),
            isReminderSet =
                appState.remindersList.any { it.programId == item.id && it.programStartTime == item.startTime },
            currentDate = screenStateDelegate.value.date,
            onPlayVodClick = remember(item, context, appStateManager) { VodPlaybackAction(item, context, appStateManager) },
            onPlayLiveClick = remember(item, context, appStateManager) { LiveVideoPlaybackAction(item, context, appStateManager) },
            onReminderClick = remember(viewModel, item, context) { ReminderAction(viewModel, item, context) },
        )
    }
}
