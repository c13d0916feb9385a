/*
 * Shows the notification settings from MyScreenViewModel's state: a switch bound to
 * enableNotifications, a list of topic titles and descriptions, and a permission dialog. Toggling
 * the switch only forwards the new value and the context to the view model, which may set
 * showNotificationPermissionDialog. The dialog's confirm button opens the system notification
 * settings for this app. When the user comes back and notifications are enabled, a resume effect
 * reports the grant. Dismissing the dialog or pressing cancel reports a denial. A view event is
 * logged once each time the screen enters composition.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.notification

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4MediumCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import org.koin.compose.viewmodel.koinViewModel

/**
 * Push notification settings: one switch turns the app's notifications on or off, and the topics
 * they cover are listed below it. Without the system permission the switch asks for it first.
 */
@Composable
fun NotificationScreen(
    vm: MyScreenViewModel = koinViewModel(),
    navController: StandardNavController,
) {
    // Reading value here makes every new state emission recompose the whole screen.
    val screenState = vm.screenStateStream.collectAsState().value
    // The medium bar collapses as the content scrolls up and expands again only at the top; its
    // nestedScrollConnection is attached to the Scaffold so the column's vertical scroll drives
    // it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val context = LocalContext.current

    // The Unit key runs this once when the screen enters composition, not on recomposition;
    // leaving and coming back logs a new event.
    LaunchedEffect(Unit) {
        // The page name is the localized screen title, while the second value is a fixed
        // identifier that does not change with language.
        vm.logViewEvent(
            OtherViewEvent(
                PageMetadata(context.getString(R.string.settings_notifications_title), "SettingsNotifications"),
                true
            )
        )
    }

    // Back from the system settings with notifications allowed, the pending request is granted.
    LifecycleResumeEffect(screenState.showNotificationPermissionDialog) {
        // The effect restarts when the dialog flag changes and runs again on every resume. Without
        // the dialog showing nothing is reported, even when notifications are enabled, so an
        // ordinary return to the screen never takes the grant path.
        if (screenState.showNotificationPermissionDialog &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        ) {
            vm.onNotificationPermissionGranted()
        }
        // LifecycleResumeEffect requires this as the block's last statement; there is nothing to
        // undo on pause.
        onPauseOrDispose { }
    }

    // The column inside applies its background before the horizontal padding, so the colour spans
    // the full width while the content is inset 16 dp.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Ct4MediumCollapsibleTopAppBar(
                title = stringResource(R.string.settings_notifications_title),
                hasNavigateBack = true,
                navController = navController.navController,
                scrollBehavior = scrollBehavior,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .verticalScroll(rememberScrollState())
                .background(CtTheme.colors.bg)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text the width left after the spacer and the switch, so a
                // long description wraps instead of pushing the switch off the row.
                Text(
                    text = stringResource(R.string.settings_notifications_description),
                    modifier = Modifier.weight(1f),
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.body20,
                )
                Spacer(Modifier.width(16.dp))
                // The switch always shows enableNotifications from the state, not the tapped
                // value; it moves only after the view model changes that field.
                Switch(
                    checked = screenState.enableNotifications,
                    onCheckedChange = { vm.onEnableNotificationsChanged(it, context) },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = CtTheme.colors.bg,
                        checkedTrackColor = CtTheme.colors.accent,
                        uncheckedThumbColor = CtTheme.colors.onBgSecondary,
                        uncheckedTrackColor = CtTheme.colors.surface,
                        uncheckedBorderColor = CtTheme.colors.onBgSecondary,
                    )
                )
            }
            // With null or an empty list no topics are drawn; topics are read-only text with no
            // control of their own.
            screenState.notificationItems?.forEach { topicState ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(topicState.notificationTopic.resIdTitle),
                        color = CtTheme.colors.onBg,
                        style = CtTheme.typography.header16,
                    )
                    Text(
                        text = stringResource(topicState.notificationTopic.resIdDescription),
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.body14regular,
                    )
                }
            }
        }
    }

    // Confirm only starts the settings activity and leaves the flag untouched, so the dialog stays
    // visible until the view model clears it, for example after the grant detected on resume.
    if (screenState.showNotificationPermissionDialog) {
        // Tapping outside, pressing back and pressing cancel all end in
        // onNotificationPermissionDenied. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
        // the context is not an Activity.
        AlertDialog(
            onDismissRequest = { vm.onNotificationPermissionDenied() },
            confirmButton = {
                TextButton(
                    onClick = {
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    },
                    content = ComposableSingletons.NotificationsScreenKt.goToSettingsButtonLabel,
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { vm.onNotificationPermissionDenied() },
                    content = ComposableSingletons.NotificationsScreenKt.cancelButtonLabel,
                )
            },
            title = ComposableSingletons.NotificationsScreenKt.dialogHeader,
            text = ComposableSingletons.NotificationsScreenKt.dialogText,
            containerColor = CtTheme.colors.surface,
        )
    }
}
