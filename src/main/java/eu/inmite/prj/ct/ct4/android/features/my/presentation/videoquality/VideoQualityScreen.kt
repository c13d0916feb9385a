/*
 * Shows the video quality settings as a collapsing top bar, a Wi-Fi-only switch with a subtitle,
 * and a list of quality choices that appears only while that switch is off. All displayed state
 * comes from MyScreenViewModel's screenStateStream. Each user action goes back to the view model
 * (onWifiOnlyChanged or onVideoQualitySelected) and is then logged as a SettingsChangeEvent.
 * Wi-Fi-only mode is stored as selectedVideoQuality being VideoQuality.WIFI, so the switch
 * position and the list's visibility both come from that single value. A view event is logged once
 * when the screen enters composition.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.videoquality

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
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
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SettingsChangeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.PickerItem
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4MediumCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * The nav controller is used only by the top bar's back action. The view model defaults to one
 * resolved by Koin, but a caller can pass its own instance.
 */
@Composable
fun VideoQualityScreen(
    standardNavController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel(),
) {
    // collectAsState() with no initial value reads the StateFlow's current value, and each new
    // emission triggers a recomposition of this screen.
    val screenState = viewModel.screenStateStream.collectAsState().value
    // With exitUntilCollapsed, the top bar shrinks as the content scrolls up and expands again
    // only when the content is back at the top. rememberTopAppBarState keeps the collapse offset
    // across recompositions.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState()
    )
    // The context is read here during composition because LocalContext.current cannot be read
    // inside the LaunchedEffect coroutine, which still needs it to resolve the page title string.
    val localContext = LocalContext.current
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition. Leaving the screen and coming back logs the view again.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
                pageMetadata = PageMetadata(
                    title = localContext.getString(R.string.settings_playback_video_quality_title),
                    type = "SettingsVideoQuality"
                ),
                interaction = true
            )
        )
    }
    // This nestedScroll connection passes scroll deltas from the vertically scrolling column to
    // scrollBehavior. Without it the top bar would never collapse.
    Scaffold(
        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Ct4MediumCollapsibleTopAppBar(
                title = stringResource(R.string.settings_playback_video_quality_title),
                hasNavigateBack = true,
                navController = standardNavController.navController,
                scrollBehavior = scrollBehavior
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
                    .background(CtTheme.colors.bg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title takes the remaining width on the left and the switch sits at the right
                // edge, both centred vertically.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.settings_playback_video_quality_wifi_only_title),
                        color = CtTheme.colors.onBg,
                        style = CtTheme.typography.body20
                    )

                    // The switch does not flip on its own. It shows the new position only after
                    // the view model emits a state whose selectedVideoQuality has changed. The
                    // analytics value is Boolean.toString(), so it is "true" or "false".
                    Switch(
                        checked = screenState.selectedVideoQuality == VideoQuality.WIFI, // Binds the switch's state to the ViewModel property
                        onCheckedChange = {
                            viewModel.onWifiOnlyChanged(it)
                            viewModel.logEvent(
                                SettingsChangeEvent(
                                    interaction = true,
                                    settingMetadata = SettingsMetadata(
                                        setting = "PlayVideoOnlyOnWifi",
                                        value = it.toString()
                                    )
                                )
                            )
                        },
                        modifier = Modifier,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = CtTheme.colors.bg, // Thumb color when checked
                            checkedTrackColor = CtTheme.colors.accent, // Track color when checked
                            uncheckedThumbColor = CtTheme.colors.onBgSecondary, // Thumb color when unchecked
                            uncheckedTrackColor = CtTheme.colors.surface, // Track color when unchecked
                            uncheckedBorderColor = CtTheme.colors.onBgSecondary,
                        )
                    )
                }
                // Padding modifiers add together, so the subtitle gets 16dp at the start and 60 +
                // 16 = 76dp at the end. This keeps its text clear of the space under the switch.
                Text(
                    text = stringResource(R.string.settings_playback_video_quality_wifi_only_subtitle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 60.dp)
                        .padding(horizontal = 16.dp),
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.body14regular
                )
                // Example: turning the switch on leads to a state with WIFI, which makes visible
                // false, and the mobile quality section fades out. Turning it off fades the
                // section back in.
                AnimatedVisibility(
                    visible = screenState.selectedVideoQuality != VideoQuality.WIFI,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.settings_playback_video_quality_mobile_settings_title),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .padding(top = 25.dp),
                            color = CtTheme.colors.accent,
                            style = CtTheme.typography.header14
                        )
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(10.dp)
                        )
                        // This context is captured during composition because the onItemSelected
                        // callback is not composable and cannot read LocalContext itself.
                        val context = LocalContext.current
                        // If videoQualityItems is null or empty, only the section header and
                        // spacer are shown and there are no choices.
                        screenState.videoQualityItems?.let {
                            // One PickerItem is drawn per entry. On selection, the view model is
                            // updated first and the event is logged afterwards, using
                            // toApiString() of the chosen value as the analytics value.
                            it.forEach { item ->
                                PickerItem(
                                    item = item,
                                    onItemSelected = { videoQuality ->
                                        viewModel.onVideoQualitySelected(
                                            context = context,
                                            videoQuality = videoQuality
                                        )
                                        viewModel.logEvent(
                                            SettingsChangeEvent(
                                                interaction = true,
                                                settingMetadata = SettingsMetadata(
                                                    setting = "PreferredVideoQualityChanged",
                                                    value = videoQuality.toApiString()
                                                )
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}
