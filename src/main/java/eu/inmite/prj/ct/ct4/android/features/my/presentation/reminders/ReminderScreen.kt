/*
 * Shows the user's reminders under a collapsible top bar and switches between loading, error, list
 * and empty views. The choice follows the reminders state that the view model streams. The screen
 * logs one view analytics event when it enters composition, and the error view retries through the
 * view model's fetch call. In the list, only one item's menu can be open at a time.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4MediumCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun ReminderScreen(
    standardNavController: StandardNavController,
    viewModel: ReminderScreenViewModel = koinViewModel()
) {
    // Collection follows the lifecycle, so the stream is not collected while the screen is below
    // the started state. Each new emission recomposes the `when` below.
    val screenState by viewModel.screenStateStream.collectAsStateWithLifecycle()
    // The same behavior object drives both the top bar and the Scaffold's nestedScroll connection.
    // Without that connection, scrolling the list would not collapse the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // The title is read here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine block.
    val pageTitle = stringResource(R.string.settings_reminders_title)
    // With a Unit key the effect runs once each time the screen enters composition, not on every
    // recomposition. The event is therefore not logged again when the state changes.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
                pageMetadata = PageMetadata(
                    title = pageTitle,
                    type = "Other",
                ),
                interaction = false
            )
        )
    }

    Scaffold(
        modifier = Modifier
            .background(CtTheme.colors.bg)
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Ct4MediumCollapsibleTopAppBar(
                title = stringResource(id = R.string.settings_reminders_title),
                hasNavigateBack = true,
                navController = standardNavController.navController,
                scrollBehavior = scrollBehavior
            )
        },
    ) { padding ->
        when (screenState.reminders) {
            is State.Error -> {
                // Retry only asks the view model to fetch again. The screen changes only when the
                // stream then emits a new reminders state.
                CommonErrorFullScreenMessageWithTryAgain(
                    modifier = Modifier,
                    message = stringResource(R.string.settings_saved_articles_loading_error),
                    onTryAgainClick = { viewModel.fetchReminders() }
                )
            }
            is State.Idle, State.Loading -> {
                // Idle and Loading show the same full-screen spinner, so the user never sees a
                // blank screen before the first fetch.
                CommonLoadingFullScreen()
            }
            is State.Loaded -> {
                val reminders = screenState.reminders.data
                // A null list and an empty list both lead to the empty description. For example, a
                // loaded list of zero reminders shows the empty view, not a blank list.
                if (!reminders.isNullOrEmpty()){
                    // Only this branch applies the Scaffold's inner padding, which keeps the first
                    // row below the top bar. The extra end padding depends on the window size.
                    RemindersListContent(
                        modifier = Modifier
                            .background(CtTheme.colors.bg)
                            .padding(padding)
                            .padding(end = CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                            .fillMaxSize(),
                        list = reminders, model = viewModel, controller = standardNavController
                    )
                } else {
                    // The empty view fills the screen and adds horizontal padding on both sides,
                    // while the list adds it only at the end.
                    EmptyDescription(
                        modifier = Modifier
                            .background(CtTheme.colors.bg)
                            .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                            .fillMaxSize(),
                    )
                }
            }
        }
    }
}

@Composable
private fun RemindersListContent(
    modifier: Modifier,
    list: List<Reminder>,
    model: ReminderScreenViewModel,
    controller: StandardNavController
) {
    // Id of the reminder whose menu is currently open, or null when none is
    var expandedMenuId by remember { mutableStateOf<String?>(null) }
    // The context is read once here and handed to every item, instead of each row reading it
    // again.
    val context = LocalContext.current
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keying rows by reminder id keeps each row's state tied to its reminder when the list
        // changes, so ids must be unique within the list. Opening a menu stores that row's id. For
        // example, with A's menu open, expanding B sets the id to B, and A's menu closes because
        // its comparison turns false. Collapsing stores null.
        items(list, key = { reminder -> reminder.id }) { reminder ->
            ReminderListItem(
                reminder = reminder,
                model = model,
                context = context,
                isMenuExpanded = expandedMenuId == reminder.id,
                onMenuExpandedChange = { expanded -> expandedMenuId = if (expanded) reminder.id else null },
                controller = controller
            )
        }
    }
}

@Composable
private fun EmptyDescription(
    modifier: Modifier,
) {
    // The Box takes the caller's full-size modifier, so the Column can be centered in the free
    // space.
    Box(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is tinted with the theme's light on-background color, so it follows the
            // active theme.
            Image(
                modifier = Modifier
                    .size(88.dp),
                painter = painterResource(R.drawable.ic_notification_outline),
                contentDescription = "",
                colorFilter = ColorFilter.tint(color = CtTheme.colors.onBgLight)
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.settings_reminders_empty_title),
                color = CtTheme.colors.onBg,
                textAlign = TextAlign.Center,
                style = CtTheme.typography.header18
            )
            // The 20dp gap separates the icon from the title, and this smaller 4dp gap keeps the
            // title and the description together as one block.
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.settings_reminders_empty_description),
                color = CtTheme.colors.onBgSecondary,
                textAlign = TextAlign.Center,
                style = CtTheme.typography.body16regular
            )
        }
    }
}
