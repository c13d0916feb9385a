package eu.inmite.prj.ct.ct4.android.features.potemkin.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.shared.core.utils.rememberWindowSizeClass
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin.PotemkinState
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerFullscreenActivity
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shown in place of the main UI according to the remote-config state. It either offers a live
 * stream (FULL) or imitation tabs (TV_FAKE_TABS) until the config allows entering MainActivity.
 */
internal class PotemkinActivity : ComponentActivity() {
    private val viewModel : PotemkinViewModel by viewModel()
    private val appStateManager : AppStateManager by inject()

    // The result is ignored; the launcher is only needed to start the fullscreen player
    val videoActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * These tabs are handed to TvSection. A tapped one is forwarded to MainActivity as its
     * destination string.
     */
    private val mainMainDestinations = listOf(
        MenuDestination.Homepage,
        MenuDestination.Flash,
        MenuDestination.Live,
        MenuDestination.Media,
        MenuDestination.My
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            val windowClass = rememberWindowSizeClass(activity = this)
            val screenState = viewModel.screenStateStream.collectAsState().value

            // Keyed only on potemkinLoaded, so the screen mode is fixed when loading completes;
            // later changes to potemkinData.state alone do not switch between FULL and
            // TV_FAKE_TABS until potemkinLoaded changes.
            val pState = remember(screenState.potemkinLoaded) {
                mutableStateOf(screenState.potemkinData?.state)
            }

            CTSportTheme(
                darkTheme = DarkMode.resolveDarkMode(screenState.darkModeSetting),
                windowClass = windowClass,
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = CtTheme.colors.bg,
                ) {
                    val state = pState.value
                    // Any other state, including null before the config loads, shows the
                    // full-screen loader.
                    when {
                        state == PotemkinState.FULL -> {
                            val onFetch: () -> Unit = remember(this, screenState) {
                                {
                                    this@PotemkinActivity.lifecycleScope.launch {
                                        viewModel.fetchRemoteConfig()
                                        // NONE and FORCE_TV_URL both mean this screen no longer
                                        // applies, so the app moves to MainActivity. finish()
                                        // keeps this activity out of the back stack.
                                        if (screenState.potemkinData?.state == PotemkinState.NONE || screenState.potemkinData?.state == PotemkinState.FORCE_TV_URL) {
                                            startActivity(
                                                Intent(this@PotemkinActivity, MainActivity::class.java)
                                            )
                                            finish()
                                        }
                                    }
                                }
                            }
                            val onPlay: () -> Unit = remember(this, screenState) {
                                {
                                    // Does nothing while potemkinData is null; otherwise its
                                    // streamUrl opens in the fullscreen player.
                                    screenState.potemkinData?.let {
                                        CtPlayerFullscreenActivity.launch(
                                            launcher = videoActivityLauncher,
                                            context = this@PotemkinActivity,
                                            videoId = VideoId.PotemkinLiveVideoId(it.streamUrl),
                                            appStateManager = appStateManager
                                        )
                                    }
                                }
                            }
                            FullBlockContent(
                                potemkinData = screenState.potemkinData,
                                onFetch = onFetch,
                                onPlay = onPlay
                            )
                        }

                        state == PotemkinState.TV_FAKE_TABS -> {
                            if (screenState.showDialog) {
                                // Keyed on the activity only, so the same dismiss lambda is reused
                                // across recompositions.
                                val onDismiss = remember(this) {
                                    { viewModel.hideDialog() }
                                }
                                ErrorDialog(
                                    screenState.potemkinData,
                                    onDismiss
                                )
                            }
                            val onNavigate: (String) -> Unit = remember(this, screenState) {
                                { destination: String ->
                                    this@PotemkinActivity.lifecycleScope.launch {
                                        viewModel.fetchRemoteConfig()
                                        // The condition is checked against the screenState
                                        // captured when this lambda was remembered. A new
                                        // screenState produces a new lambda.
                                        if (screenState.potemkinData?.state == PotemkinState.NONE || screenState.potemkinData?.state == PotemkinState.FORCE_TV_URL) {
                                            val i =
                                                Intent(this@PotemkinActivity, MainActivity::class.java)
                                            // The chosen destination is passed to MainActivity
                                            // under "potemkin_extra".
                                            i.putExtra("potemkin_extra", destination)
                                            startActivity(i)
                                            finish()
                                        } else {
                                            // If the app is still in this mode after fetching,
                                            // navigation is refused and the error dialog is shown
                                            // instead.
                                            viewModel.showDialog()
                                        }
                                    }
                                }
                            }
                            TvSection(
                                destinations = mainMainDestinations,
                                potemkinData = screenState.potemkinData,
                                onNavigate = onNavigate,
                                appStateManager = appStateManager
                            )
                        }
                        else -> CommonLoadingFullScreen()
                    }
                }
            }
        }
    }
}
