/*
 * Builds the My tab from two sources. The view model's screen state supplies the saved article
 * count and the settings choices, and the shared app state supplies the reminder count. Most rows
 * only call a navigation extension on the controller. The dark mode row goes through the view
 * model instead: prepareDataForDarkModeDialog fills darkModeItems, which opens the dialog, and
 * selections go to onDarkModeSelected. The dialog ends with either onDarkModeSelectionConfirmed,
 * which gets the context, or onDarkModeSelectionCanceled.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import eu.inmite.prj.ct.ct4.android.BuildConfig
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.components.SettingsItemButtonWithDescription
import eu.inmite.prj.ct.ct4.android.features.my.presentation.components.SettingsItemOneLine
import eu.inmite.prj.ct.ct4.android.features.my.presentation.components.SettingsItemOneLineNoIcon
import eu.inmite.prj.ct.ct4.android.features.my.presentation.components.SettingsItemTwoLinesOptions
import eu.inmite.prj.ct.ct4.android.features.my.presentation.components.SettingsNumberedTile
import eu.inmite.prj.ct.ct4.android.features.my.presentation.components.SettingsSectionLabel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.ChooserDialogContent
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToAboutApp
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToCookiesMain
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToDebug
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToNotificationSettings
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToReminders
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSavedArticlesScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSettingsSections
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSettingsTextSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToSettingsVideoQuality
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The My tab: counts of saved articles and reminders, then every settings screen. Dark mode is
 * chosen in a dialog on this screen.
 */
@Composable
fun MyScreen(
    navController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
) {
    // Both streams are collected with collectAsState, so a change in either one recomposes the
    // whole screen.
    val screenState = viewModel.screenStateStream.collectAsState().value
    val appState = appStateManager.appStateStream.collectAsState().value
    // The context is kept for the page title lookup and for confirming the dark mode choice.
    val context = LocalContext.current

    // Logged once each time the tab enters composition.
    LaunchedEffect(Unit) {
        // LaunchedEffect runs outside composition, so the localized title comes from
        // context.getString rather than stringResource.
        viewModel.logViewEvent(OtherViewEvent(PageMetadata(context.getString(R.string.settings_header), "Settings"), true))
    }

    // The column takes only the top inner padding. Background and scroll come after it, and the
    // horizontal padding after the scroll, so the side margins scroll with the content.
    Scaffold(
        topBar = {
            Ct4CommonTopAppBar(
                title = stringResource(R.string.settings_header),
                navController = navController.navController,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .background(CtTheme.colors.bg)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            // Equal weights split the row width evenly between the two tiles.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // While the saved articles list has no data, the tile shows 0.
                SettingsNumberedTile(
                    modifier = Modifier.weight(1f),
                    title = R.string.settings_saved_articles_title,
                    number = screenState.hydratedSavedArticlesList.data?.size ?: 0,
                    iconResId = R.drawable.ic_bookmark,
                    onClick = { navController.navigateToSavedArticlesScreen() },
                )
                // The reminder count comes from the app state, not from the view model.
                SettingsNumberedTile(
                    modifier = Modifier.weight(1f),
                    title = R.string.settings_reminders_title,
                    number = appState.remindersList.size,
                    iconResId = R.drawable.ic_notification_outline,
                    onClick = { navController.navigateToReminders() },
                )
            }

            SettingsSectionLabel(R.string.settings_personalization)
            // Both personalization rows open their own screens.
            SettingsItemButtonWithDescription(
                titleResId = R.string.settings_sections_title,
                descriptionResId = R.string.settings_sections_subtitle,
                onClick = { navController.navigateToSettingsSections() },
                iconResId = R.drawable.ic_reorder,
            )
            SettingsItemButtonWithDescription(
                titleResId = R.string.settings_notifications_title,
                descriptionResId = R.string.settings_notifications_description,
                onClick = { navController.navigateToNotificationSettings() },
                iconResId = R.drawable.ic_notification_outline,
            )

            SettingsSectionLabel(R.string.settings_settings)
            // The second line shows the current dark mode choice, and a tap opens the chooser
            // rather than a new screen.
            SettingsItemTwoLinesOptions(
                titleResId = R.string.settings_dark_mode_title,
                selectedOptionResId = screenState.selectedDarkMode.resId,
                iconResId = R.drawable.ic_eye,
                onClick = { viewModel.prepareDataForDarkModeDialog() },
            )
            // Only the short label of the selected quality is shown.
            SettingsItemTwoLinesOptions(
                titleResId = R.string.settings_playback_video_quality_title,
                selectedOptionResId = screenState.selectedVideoQuality.resIdShort,
                iconResId = R.drawable.ic_video,
                onClick = { navController.navigateToSettingsVideoQuality() },
            )
            SettingsItemOneLine(
                title = R.string.settings_text_size_title,
                iconResId = R.drawable.ic_text_size,
                onClick = { navController.navigateToSettingsTextSize() },
            )

            // The rows in this last section have no icon, and each one navigates on tap.
            SettingsSectionLabel(R.string.settings_privacy_title)
            SettingsItemOneLineNoIcon(title = R.string.cookies_title, onClick = { navController.navigateToCookiesMain() })
            SettingsItemOneLineNoIcon(title = R.string.settings_about_app, onClick = { navController.navigateToAboutApp() })
            SettingsItemOneLineNoIcon(title = R.string.debug_screen_title, onClick = { navController.navigateToDebug() })

            Spacer(Modifier.height(16.dp))
            // The localized prefix and the build's version name are joined with a single space.
            Text(
                text = "${stringResource(R.string.settings_version_version_number)} ${BuildConfig.VERSION_NAME}",
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body14regular,
            )
            Spacer(Modifier.height(24.dp))
        }
    }

    // The dialog is open while the view model holds dark mode items.
    screenState.darkModeItems?.let { items ->
        Dialog(onDismissRequest = { viewModel.onDarkModeSelectionCanceled() }) {
            // Back, a tap outside and the chooser's dismiss action all call
            // onDarkModeSelectionCanceled. Item taps report the choice, and confirming calls
            // onDarkModeSelectionConfirmed with the context.
            ChooserDialogContent(
                title = stringResource(R.string.settings_dark_mode_title),
                items = items,
                onItemSelected = { viewModel.onDarkModeSelected(it) },
                onConfirmed = { viewModel.onDarkModeSelectionConfirmed(context) },
                onDismissed = { viewModel.onDarkModeSelectionCanceled() },
            )
        }
    }
}
