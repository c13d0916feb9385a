/*
 * Shows the program records for one chosen day, with a date selector above a list that changes
 * with the loading state. The composable reads the view model's screen state, sends every date
 * change back to the view model, and crossfades between a loading view, the loaded content and an
 * error view with a retry action. A view event is logged once when the screen enters composition,
 * and the refreshing flag is passed to the content apart from the records state.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view.records

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.ProgramRecordsViewModel
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components.ProgramSelectableDates
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components.TvProgramDateSelector
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SectionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalContentPaddingTvSection
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import java.time.LocalDate
import org.koin.androidx.compose.koinViewModel

@Composable
fun ProgramRecordsScreen(
    standardNavController: StandardNavController,
    viewModel: ProgramRecordsViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and reading `.value` below makes
    // each new state recompose the screen.
    val screenState = viewModel.screenStateStream.collectAsStateWithLifecycle()

    // The same title is used for the top bar and the analytics metadata, so the two always match.
    val title = stringResource(R.string.program_records_screen_title)

    // The key `Unit` never changes, so the event is logged once per entry into composition rather
    // than on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            SectionViewEvent(PageMetadata(title, "Listing"), false)
        )
    }

    // The scaffold's padding is applied to the column so the content starts below the top bar.
    Scaffold(topBar = { Ct4CommonTopAppBar(title = title, navController = standardNavController.navController, hasNavigateBack = true) }) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The date shown comes from the view model's state, and all three callbacks hand
            // changes back to the view model.
            TvProgramDateSelector(
                selectedDate = screenState.value.selectedDate,
                onDateChanged = viewModel::onDateChanged,
                onPreviousDay = viewModel::onPreviousDayClick,
                onNextDay = viewModel::onNextDayClick,
                // Records can be browsed from 1 December 2025 up to today
                selectableDates = ProgramSelectableDates(LocalDate.of(2025, 12, 1), LocalDate.now()),
                modifier = Modifier.padding(horizontal = CtTheme.windowSize.getHorizontalContentPaddingTvSection(), vertical = 8.dp)
            )

            // Only a change of `programRecords` starts a crossfade; `isContentRefreshing` is read
            // outside the animated state, so a refresh updates the content without a fade.
            Crossfade(
                targetState = screenState.value.programRecords,
                modifier = Modifier.fillMaxSize(),
                label = "ProgramRecordsScreenCrossfade"
            ) { state ->
                when (state) {
                    is State.Loading, State.Idle -> {
                        // `Idle` falls into this branch too, so the loading view shows before the
                        // first fetch.
                        ProgramRecordsScreenLoading()
                    }

                    is State.Loaded -> {
                        // The content gets the view model and navigation controller so it can
                        // handle its own actions.
                        ProgramRecordsScreenContent(
                            data = state.data,
                            viewModel = viewModel,
                            standardNavController = standardNavController,
                            isContentRefreshing = screenState.value.isContentRefreshing
                        )
                    }

                    is State.Error -> {
                        // Retry fetches the records again, and error events raised by the
                        // component are forwarded to the view model for logging.
                        CommonErrorHandlingComponent(
                            modifier = Modifier.fillMaxSize(),
                            error = state.error,
                            onTryAgainClick = { viewModel.getProgramRecords() }
                        ) { errorEvent -> viewModel.logEvent(errorEvent) }
                    }
                }
            }
        }
    }
}
