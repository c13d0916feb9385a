/*
 * Hosts the app's Compose UI and routes incoming links. In onCreate it locks phones to portrait,
 * clears expired reminders in the background and composes the theme and navigation host. The start
 * screen depends on force-update state and the onboarding flag. It then starts the audio
 * controller and dispatches the launching intent's URI. AppStateResponder watches the shared app
 * state to hand off to PotemkinActivity, open the force-update screen, or return to main when a
 * deep link is pending. Later intents take the same dispatch path, widgets refresh on each resume,
 * and the audio controller is released in onDestroy.
 */
package eu.inmite.prj.ct.ct4.android

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.potemkin.presentation.PotemkinActivity
import eu.inmite.prj.ct.ct4.android.features.potemkin.util.PotemkinStartDestinationResolver
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.utils.rememberWindowSizeClass
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.navigation.MainNavHost
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToForceUpdate
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToMain
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StartDestinationArg
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoInput
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppLinkResolver
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import eu.inmite.prj.ct.ct4.android.utils.appstate.WidgetActionResolver
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import timber.log.Timber

class MainActivity() : ComponentActivity() {

    companion object {
        const val deeplinkKeyAction = "ACTION"
        const val deeplinkKeyId = "ID"
        const val deeplinkKeyWidgetTitle = "WIDGET_TITLE"

        const val deeplinkValueActionLivePlayback = "LivePlayback"
        const val deeplinkValueActionTimeshiftPlayback = "TimeshiftPlayback"
        const val deeplinkValueActionAudioPlayback= "AudioPlayback"
        const val deeplinkValueActionOpenLiveTab = "OpenLive"
        const val deeplinkValueActionOpenArticlesTab = "OpenArticles"
        const val deeplinkValueActionOpenPrograms = "OpenPrograms"
        const val deeplinkValueActionOpenArticle = "OpenArticle"

        const val appLinkValue = "applink"
    }

    /**
     * Registered as a field initializer so it exists before the activity starts. On RESULT_OK the
     * returned VideoInput, if any, is resumed as audio-only from its requested position. A null
     * result intent or a missing extra does nothing.
     */
    val videoActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val videoInput = data?.getParcelableExtra<VideoInput>("videoInput")

            videoInput?.let { input ->
                appStateManager.playAudioOnly(
                    videoId = input.contentId,
                    startTimeMs = input.initialPositionRequestMs
                )
            }
        }
    }

    /**
     * Koin resolves each of these lazily on first access.
     */
    private val appStateManager: AppStateManager by inject()
    private val appLinkResolver: AppLinkResolver by inject()
    private val widgetActionResolver: WidgetActionResolver by inject()

    /**
     * Assigned during composition inside setContent, so it must not be read before the first
     * composition.
     */
    private lateinit var navController: NavHostController

    private val cancelReminderUseCase: CancelReminderUseCase by inject()
    private val getReminderUseCase: GetReminderUseCase by inject()
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreenOrientation()
        clearOldReminders()
        enableEdgeToEdge()

        setContent {
            val configuration = LocalConfiguration.current
            val density = LocalDensity.current
            // Keyed on configuration, so it reruns after rotation or resize. The stored value is
            // the screen width, not the height, converted to pixels: 360 dp at density 3 gives
            // 1080 px.
            LaunchedEffect(configuration) {
                val heightPx = with(density) { configuration.screenWidthDp.dp.toPx() }
                deviceInformation = deviceInformation.copy(screenWidthPx = heightPx.toInt())
            }

            // Read from the launch intent. onNewIntent never calls setIntent, so later intents do
            // not change this value.
            val potemkinExtra = intent.getStringExtra("potemkin_extra")
            val startDestination = PotemkinStartDestinationResolver()
                .resolveStartDestination(potemkinExtra)
            // Called during composition and may block the main thread through
            // getOnboardingCompletedBlocking.
            val startDestinationArg = resolveStartDestination()
            val appState by appStateManager.appStateStream.collectAsState()
            val windowSizeClass = rememberWindowSizeClass()
            navController = rememberNavController()
            CTSportTheme(
                DarkMode.resolveDarkMode(appState.darkModeSetting),
                fontSizeSetting = appState.textSizeSetting,
                windowsSize = windowSizeClass
            ) {
                // Only observes state and triggers navigation; MainNavHost below draws the
                // screens.
                AppStateResponder(MainNavController(navController))
                MainNavHost(
                    mainNavController = navController,
                    startDestination = startDestinationArg,
                    standardStartDestinationArg = startDestination,
                )
            }
        }
        // Runs after setContent and is paired with releaseAudioController in onDestroy.
        appStateManager.initializeAudioController(this)
        // Only the launch intent is handled here; later ones arrive through onNewIntent.
        dispatchDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes widgets on every resume, including returns from other screens.
        appStateManager.updateWidgets(this)
    }

    private fun setupScreenOrientation() {
        // Tablets keep the system's orientation handling.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Reads the current snapshot of the state flow, not future values. Force update wins over
     * onboarding. Because the when branch short-circuits, the blocking onboarding lookup runs only
     * when no force update applies. For example, a hitting update with unfinished onboarding gives
     * FORCE_UPDATE.
     */
    private fun resolveStartDestination(): StartDestinationArg {
        val state = appStateManager.appStateStream.value
        val forceUpdateData = state.forceUpdateData
        return when {
            forceUpdateData?.shouldHit(this) == true -> StartDestinationArg.FORCE_UPDATE
            !getOnboardingCompletedBlocking() -> StartDestinationArg.ONBOARDING
            else -> StartDestinationArg.NORMAL
        }
    }

    @Composable
    private fun AppStateResponder(mainNavController: MainNavController) {
        val state by appStateManager.appStateStream.collectAsState()
        val pendingDeepLink by appStateManager.pendingDeepLink.collectAsState()

        // Handle PotemkinState
        LaunchedEffect(state.potemkinData) {
            // FULL and TV_FAKE_TABS hand the app to PotemkinActivity and close this one. Any other
            // state, or null data, leaves this activity running.
            when (state.potemkinData?.state) {
                Potemkin.PotemkinState.FULL, Potemkin.PotemkinState.TV_FAKE_TABS -> {
                    startActivity(Intent(this@MainActivity, PotemkinActivity::class.java))
                    finish()
                }

                else -> { /* ignore */
                }
            }
        }


        // Handle ForceUpdateData
        LaunchedEffect(state.forceUpdateData) {
            // Rechecked whenever forceUpdateData changes, so data arriving after launch still
            // redirects.
            if (state.forceUpdateData?.shouldHit(this@MainActivity) == true) {
                mainNavController.navigateToForceUpdate()
            }
        }

        LaunchedEffect(pendingDeepLink) {
            // A null onboarding flag counts as not completed. The effect is keyed only on
            // pendingDeepLink, so finishing onboarding later does not rerun it for the same link.
            if (pendingDeepLink != null && state.onboardingCompleted == true) {
                mainNavController.navigateToMain()
            }
        }
    }

    private fun dispatchDeepLink(intent: Intent?) {
        // Intents without a data URI are ignored. The glance-action scheme passes the whole intent
        // to the widget resolver; any other URI goes to the app link resolver.
        val uri = intent?.data ?: return
        if (uri.scheme == "glance-action") {
            widgetActionResolver.handleAction(intent)
        } else {
            appLinkResolver.handleAppLink(uri)
        }
    }

    private fun clearOldReminders() {
        // Tied to the activity lifecycle and cancelled on destroy. It takes a single snapshot of
        // reminders, not a continuous watch. A reminder timed exactly at now is kept, because
        // isBefore is strict.
        lifecycleScope.launch {
            val reminders = getReminderUseCase.getRemindersFlow().first()
            val now = LocalDateTime.now()
            val expiredReminders = reminders.filter { reminder ->
                reminder.reminderTime.isBefore(now)
            }

            expiredReminders.forEach { reminder ->
                Timber.d("Removing expired reminder on app start: ${reminder.programId}")
                cancelReminderUseCase(reminderId = reminder.id)
            }
        }
    }

    private fun getOnboardingCompletedBlocking(): Boolean {
        // Blocks the calling thread until the settings flow emits or completes. An empty flow, a
        // null value or false all yield false.
        return runBlocking {
            val streams = getSettingsStreamsUseCase()
            streams.onboardingCompletedStream.firstOrNull() == true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Routes the new URI through the same dispatch path as the launch intent.
        dispatchDeepLink(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the controller started in onCreate.
        appStateManager.releaseAudioController()
    }
}
