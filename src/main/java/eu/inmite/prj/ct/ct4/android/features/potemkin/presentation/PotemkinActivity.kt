/*
 * Shows one of two screens, chosen from remote-config data held by the view model. One is a
 * full-screen notice with retry and live-stream buttons. The other is a single video tile above a
 * bottom bar that imitates the main navigation. Both screens leave for MainActivity the same way:
 * a tap fetches the config, awaitMainScreenAllowed waits up to five seconds for a permitting
 * state, and only then is MainActivity started and this activity finished. In the tab layout a
 * failed wait raises an error dialog through the view model, and the live stream opens in
 * CtPlayerFullscreenActivity through a launcher owned by this activity.
 */
package eu.inmite.prj.ct.ct4.android.features.potemkin.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalContentPaddingTvSection
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.core.utils.rememberWindowSizeClass
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin.PotemkinState
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerFullscreenActivity
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PlayButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CTSportTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the Compose content and holds the two actions that need the activity itself: starting
 * MainActivity and launching the fullscreen player.
 */
internal class PotemkinActivity : ComponentActivity() {
    /**
     * Both are resolved lazily by Koin on first access; the view model is scoped to this activity,
     * so its screen state and dialog flag outlive configuration changes.
     */
    private val viewModel : PotemkinViewModel by viewModel()
    private val appStateManager : AppStateManager by inject()

    // The result is ignored; the launcher is only needed to start the fullscreen player
    val videoActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * The order here is the left-to-right order of the imitation bar's items. Each item's
     * potemkinRoute is the string that a tap hands back to onNavigate.
     */
    private val mainMainDestinations = listOf(
        MenuDestination.Homepage,
        MenuDestination.Flash,
        MenuDestination.Live,
        MenuDestination.Media,
        MenuDestination.My
    )

    /**
     * The fetch completes in the background, so this waits, for at most
     * [REMOTE_CONFIG_WAIT_MS], until the config says NONE or FORCE_TV_URL. False when it still
     * keeps this screen, or when an earlier tap has already left it.
     */
    private suspend fun awaitMainScreenAllowed(): Boolean = withTimeoutOrNull(REMOTE_CONFIG_WAIT_MS) {
        // first checks the current value before waiting for new ones, so a stream that already
        // holds NONE or FORCE_TV_URL returns at once. On timeout withTimeoutOrNull gives null,
        // which makes the whole result false.
        viewModel.screenStateStream.first {
            // A null potemkinData matches neither state, so the wait keeps going until the
            // timeout. For example, if the state stays FULL for 5000 ms, the block returns null
            // and no navigation happens.
            it.potemkinData?.state == PotemkinState.NONE || it.potemkinData?.state == PotemkinState.FORCE_TV_URL
        }
    } != null && !isFinishing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw under the system bars; the Scaffolds below apply the
        // resulting insets as padding.
        enableEdgeToEdge()

        setContent {
            val windowClass = rememberWindowSizeClass()
            // collectAsState recomposes this content on every new screen state, so every closure
            // below that is keyed on screenState is rebuilt on each emission.
            val screenState = viewModel.screenStateStream.collectAsState().value

            // Keyed only on potemkinLoaded, so the state picked here stays fixed while later
            // emissions change potemkinData. The layout switches only when potemkinLoaded itself
            // changes value.
            val pState = remember(screenState.potemkinLoaded) {
                mutableStateOf(screenState.potemkinData?.state)
            }

            // Dark mode is resolved from the stored setting through DarkMode. The window size
            // class feeds CtTheme.windowSize, which TvSection reads for its paddings.
            CTSportTheme(
                darkTheme = DarkMode.resolveDarkMode(screenState.darkModeSetting),
                windowsSize = windowClass,
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = CtTheme.colors.bg,
                ) {
                    val state = pState.value
                    // Any state other than FULL or TV_FAKE_TABS shows the loading screen. This
                    // includes null, which is what a missing potemkinData yields.
                    when {
                        state == PotemkinState.FULL -> {
                            // Rebuilt whenever screenState changes, so the closure passed to
                            // FullBlockContent never holds an outdated state. The coroutine runs
                            // in lifecycleScope and is cancelled if the activity is destroyed
                            // mid-wait.
                            val onFetch: () -> Unit = remember(this, screenState) {
                                {
                                    this@PotemkinActivity.lifecycleScope.launch {
                                        viewModel.fetchRemoteConfig()
                                        // In this layout a false result leaves the user on the
                                        // same screen with no dialog. Repeated taps each start
                                        // their own fetch and their own five-second wait.
                                        if (awaitMainScreenAllowed()) {
                                            startActivity(
                                                Intent(this@PotemkinActivity, MainActivity::class.java)
                                            )
                                            // Finishing removes this activity from the back stack,
                                            // so Back from MainActivity does not return here.
                                            finish()
                                        }
                                    }
                                }
                            }
                            // Reads potemkinData from the remembered screenState, which is why the
                            // closure is rebuilt along with it.
                            val onPlay: () -> Unit = remember(this, screenState) {
                                {
                                    // With no data there is no stream URL, so the tap does
                                    // nothing.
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
                            // Only the data and the two callbacks cross into the composable; all
                            // navigation stays in this activity.
                            FullBlockContent(
                                potemkinData = screenState.potemkinData,
                                onTryAgainClick = onFetch,
                                onStartLiveStreamClick = onPlay
                            )
                        }

                        state == PotemkinState.TV_FAKE_TABS -> {
                            // The dialog flag is set by a failed navigation attempt below and
                            // cleared by onDismiss through hideDialog.
                            if (screenState.showDialog) {
                                val onDismiss = remember(this) {
                                    { viewModel.hideDialog() }
                                }
                                ErrorDialog(
                                    screenState.potemkinData,
                                    onDismiss
                                )
                            }
                            // Each bottom item passes its potemkinRoute. On success it travels to
                            // MainActivity as the potemkin_extra string; on failure the view model
                            // raises the error dialog.
                            val onNavigate: (String) -> Unit = remember(this, screenState) {
                                { destination: String ->
                                    this@PotemkinActivity.lifecycleScope.launch {
                                        viewModel.fetchRemoteConfig()
                                        if (awaitMainScreenAllowed()) {
                                            val i =
                                                Intent(this@PotemkinActivity, MainActivity::class.java)
                                            i.putExtra("potemkin_extra", destination)
                                            startActivity(i)
                                            finish()
                                        } else {
                                            // Covers both a timeout and a finishing activity,
                                            // since awaitMainScreenAllowed folds them into one
                                            // false result.
                                            viewModel.showDialog()
                                        }
                                    }
                                }
                            }
                            // The appStateManager is passed down because the play button launches
                            // the player from inside the composable rather than through a
                            // callback.
                            TvSection(
                                mainDestinations = mainMainDestinations,
                                potemkinData = screenState.potemkinData,
                                onBottomItemClick = onNavigate,
                                appStateManager = appStateManager
                            )
                        }
                        else -> CommonLoadingFullScreen()
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Upper bound in milliseconds for each wait in awaitMainScreenAllowed; every tap gets its
         * own five-second window.
         */
        const val REMOTE_CONFIG_WAIT_MS = 5_000L
    }
}


/**
 * Full notice layout: the app icon with an error badge, then title and message from the config
 * with string-resource fallbacks, then a retry button and a live-stream button. What the two taps
 * do is decided entirely by the callbacks from PotemkinActivity.
 */
@Composable
fun FullBlockContent(
        potemkinData: Potemkin?,
        onTryAgainClick: () -> Unit,
        onStartLiveStreamClick: () -> Unit,
) {
    // Only the top inset from the Scaffold is applied, together with a fixed 44 dp side margin.
    Scaffold { paddingValues ->
        Box(
                modifier =
                        Modifier.fillMaxSize()
                                .background(color = CtTheme.colors.bg)
                                .padding(top = paddingValues.calculateTopPadding())
                                .padding(horizontal = 44.dp),
                contentAlignment = Alignment.TopStart
        ) {
            // Caps the block at 372 dp wide and centers it in the Box, so on wide screens it stays
            // a narrow centered column.
            Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.widthIn(max = 372.dp).align(Alignment.Center)
            ) {
                // The icon's 22 dp padding around its 88 dp size gives a 132 dp box, and the badge
                // is aligned to that box's bottom-right corner.
                Box {
                    Image(
                            painter = painterResource(id = R.drawable.ic_in_app_icon),
                            contentDescription = "",
                            modifier = Modifier.padding(22.dp).size(88.dp).align(Alignment.Center)
                    )
                    Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                        // A 46 dp circle in the background colour sits behind the 32 dp
                        // error-coloured circle. This leaves a (46 − 32) / 2 = 7 dp ring that
                        // separates the badge from the icon.
                        Box(
                                modifier =
                                        Modifier.align(Alignment.Center)
                                                .size(46.dp)
                                                .clip(CircleShape)
                                                .background(CtTheme.colors.bg)
                        )
                        Box(
                                modifier =
                                        Modifier.align(Alignment.Center)
                                                .size(32.dp)
                                                .clip(CircleShape)
                                                .background(CtTheme.colors.error)
                        ) {
                            // Tinted white so the mark shows on the error colour whatever the
                            // drawable's own colour is.
                            Image(
                                    painter =
                                            painterResource(id = R.drawable.ic_exclamation_mark),
                                    contentDescription = "",
                                    modifier =
                                            Modifier.height(18.dp).align(Alignment.Center),
                                    colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }
                }
                // Falls back to the resource string when potemkinData or its title is null;
                // ErrorDialog uses the same fallbacks for title and message.
                Text(
                        text =
                                potemkinData?.title
                                        ?: stringResource(id = R.string.potemkin_title_fallback),
                        color = CtTheme.colors.onBg,
                        textAlign = TextAlign.Center,
                        style = CtTheme.typography.header18,
                        modifier = Modifier.padding(top = 17.dp).fillMaxWidth()
                )
                Text(
                        text =
                                potemkinData?.message
                                        ?: stringResource(id = R.string.potemkin_message_fallback),
                        color = CtTheme.colors.onBgSecondary,
                        textAlign = TextAlign.Center,
                        style = CtTheme.typography.body16regular,
                        modifier = Modifier.padding(top = 5.dp).fillMaxWidth()
                )
                // Secondary style and a 31 dp gap above separate the retry action from the text;
                // the live button follows 16 dp below it.
                CtButton(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(top = 31.dp),
                        buttonSize = CtButtonSize.MEDIUM_40,
                        buttonType = CtButtonType.SECONDARY,
                        text = stringResource(id = R.string.potemkin_try_again),
                        onClick = { onTryAgainClick() }
                )
                CtButton(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(top = 16.dp),
                        buttonSize = CtButtonSize.MEDIUM_40,
                        buttonType = CtButtonType.PRIMARY_LIVE,
                        text = stringResource(id = R.string.potemkin_play_live),
                        leadingIconResId = R.drawable.ic_play,
                        onClick = { onStartLiveStreamClick() }
                )
            }
        }
    }
}

/**
 * Tab layout: a 16:9 image with a centered play button, a live label and title, and
 * FakeBottomNavigation at the bottom. Play taps launch the player directly, while bar taps are
 * passed up through onBottomItemClick.
 */
@Composable
fun TvSection(
        mainDestinations: List<MenuDestination<*>>,
        potemkinData: Potemkin?,
        onBottomItemClick: (String) -> Unit,
        appStateManager: AppStateManager,
) {
    val context = LocalContext.current
    // Null when the context is not an Activity. The play handler casts it to PotemkinActivity to
    // reach videoActivityLauncher, so this composable expects to run inside that activity.
    val activity = context as? Activity
    Scaffold(
            topBar = {},
            bottomBar = {
                FakeBottomNavigation(mainDestinations, onBottomItemClick)
            },
    ) { paddings ->
        Surface(
                modifier =
                        Modifier.fillMaxSize().padding(paddings)
                                .padding(
                                        horizontal =
                                                getHorizontalContentPaddingTvSection(
                                                        CtTheme.windowSize
                                                )
                                )
        ) {
            // The same horizontal padding is applied here and on the enclosing Surface, so the
            // content is inset on each side by twice the value from
            // getHorizontalContentPaddingTvSection.
            Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                            Modifier.background(CtTheme.colors.bg)
                                    .fillMaxSize()
                                    .padding(
                                            horizontal =
                                                    getHorizontalContentPaddingTvSection(
                                                            CtTheme.windowSize
                                                    )
                                    )
            ) {
                Box {
                    // The overlay colour is drawn over the placeholder with SrcOver, and Fit keeps
                    // the whole image inside the 16:9 box that the play button is centered on.
                    Image(
                            painter = painterResource(id = R.drawable.placeholder),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(color = CtTheme.colors.overlay, blendMode = BlendMode.SrcOver)
                    )

                    // Both strings are resolved here in composition, because PlayButton takes
                    // plain text rather than resource ids.
                    val playButtonLabel = stringResource(id = R.string.tv_section_button_live)
                    val accessibilityDescription = stringResource(id = R.string.accessibility_tv_play_live)

                    PlayButton(
                        onClick = {
                            if (potemkinData != null) {
                                // Runs only when data is present, since the stream URL comes from
                                // potemkinData; without data the tap is ignored.
                                CtPlayerFullscreenActivity.launch(
                                    (activity as PotemkinActivity).videoActivityLauncher,
                                    context,
                                    VideoId.PotemkinLiveVideoId(potemkinData.streamUrl),
                                    appStateManager = appStateManager
                                )
                            }
                        },
                        modifier = Modifier.align(Alignment.Center),
                        text = playButtonLabel,
                        accessibilityDescription = accessibilityDescription,
                    )
                }
                Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(horizontal = if (CtTheme.windowSize == WindowSize.Compact) 16.dp else 0.dp)
                ) {
                    Spacer(modifier = Modifier.height(13.dp))
                    // The label is uppercased in code, so the resource string's own casing does
                    // not matter.
                    Text(
                            text = stringResource(id = R.string.tv_section_now_streaming)
                                    .uppercase(),
                            color = CtTheme.colors.live,
                            style = CtTheme.typography.label12small
                    )
                    // Together with the title's 5 dp top padding, this gives a 10 dp gap between
                    // the two lines.
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                            text = stringResource(id = R.string.potemkin_livestream_ct4),
                            color = CtTheme.colors.onBg,
                            style = CtTheme.typography.header21,
                            modifier = Modifier.padding(top = 5.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shown over the tab layout after a failed navigation. Both a tap outside the dialog and the
 * confirm button call onDismiss, which PotemkinActivity maps to hideDialog.
 */
@Composable
fun ErrorDialog(
        potemkinData: Potemkin?,
        onDismiss: () -> Unit,
) {
    AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                TextButton(
                        onClick = { onDismiss() },
                        content = ComposableSingletonsPotemkinActivity.lambda264561127,
                )
            },
            title = {
                Text(
                        text =
                                potemkinData?.title
                                        ?: stringResource(id = R.string.potemkin_title_fallback),
                        color = CtTheme.colors.onSurface,
                        style = CtTheme.typography.body18semibold
                )
            },
            text = {
                Text(
                        text =
                                potemkinData?.message
                                        ?: stringResource(id = R.string.potemkin_message_fallback),
                        color = CtTheme.colors.onSurfaceSecondary,
                        style = CtTheme.typography.body14regular
                )
            },
            containerColor = CtTheme.colors.surface
    )
}

/**
 * Imitates the main bottom bar without keeping any state. The item whose potemkinRoute equals
 * Live's is drawn as selected, and the selection never moves when another item is tapped.
 */
@Composable
private fun FakeBottomNavigation(
        mainDestinations: List<MenuDestination<*>>,
        onBottomItemClick: (String) -> Unit,
) {
    NavigationBar(
            containerColor = CtTheme.colors.surface,
    ) {
        mainDestinations.forEach { menuDestination ->
            NavigationBarItem(
                    selected = menuDestination.potemkinRoute == MenuDestination.Live.potemkinRoute,
                    onClick = { onBottomItemClick(menuDestination.potemkinRoute) },
                    icon = {
                        NavigationIcon(
                                menuDestination
                        )
                    },
                    label = {
                        Text(
                                stringResource(menuDestination.title),
                                style = CtTheme.typography.caption12semibold
                        )
                    },
                    alwaysShowLabel = true,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = CtTheme.colors.accent,
                        selectedTextColor = CtTheme.colors.accent,
                        indicatorColor = CtTheme.colors.accent.copy(alpha = 0.4f),
                        unselectedIconColor = CtTheme.colors.onBgSecondary,
                        unselectedTextColor = CtTheme.colors.onBgSecondary,
                    ),
            )
        }
    }
}

/**
 * Uses the destination's title as the content description, the same text as the label that
 * alwaysShowLabel keeps visible.
 */
@Composable
private fun NavigationIcon(
        menuDestination: MenuDestination<*>,
) {
    Icon(
            painter = painterResource(id = menuDestination.icon),
            contentDescription = stringResource(id = menuDestination.title),
    )
}
