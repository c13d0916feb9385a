/*
 * Builds the text-size settings screen: a slider set between a small and a large "A", followed by
 * three sample lines of text. The slider is controlled. Its position is always read from the view
 * model's state stream, and each move is sent back through onTextSizeChanged, so the thumb only
 * settles where the view model's next emitted state puts it. Analytics events are logged in two
 * places: a page-view event once when the screen enters composition, and a settings-change event
 * each time a drag or tap on the slider finishes. The top bar and the scrolling column share one
 * scroll behavior, so scrolling the content collapses the bar.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.textsize

import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.androidx.compose.koinViewModel
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SettingsChangeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4MediumCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.tvSansScreen

/**
 * viewModel defaults to an instance resolved by Koin, and a caller can pass its own instead.
 */
@Composable
fun TextSizeScreen(
    standardNavController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel(),
) {
    // collectAsState recomposes on every emission, and .value unwraps it to a plain snapshot.
    // Lambdas created below capture screenState from the composition that created them.
    val screenState = viewModel.screenStateStream.collectAsState().value
    // With exitUntilCollapsed, the bar shrinks as content scrolls up and only expands again once
    // the content is back at its top. The behavior only takes effect because its
    // nestedScrollConnection is attached to the Scaffold's modifier.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    // The context is read here because LocalContext.current is only available in composable scope,
    // not inside the effect's coroutine.
    val context = LocalContext.current
    // With a Unit key, the effect runs once each time this composable enters composition, not on
    // recomposition. If the screen leaves composition and later returns, the view event is logged
    // again.
    LaunchedEffect(Unit) {
        // The first argument is the localized screen title. The second is a fixed identifier that
        // does not change with locale.
        val metadata = PageMetadata(context.getString(R.string.settings_text_size_title), "SettingsTextSize")
        viewModel.logViewEvent(OtherViewEvent(metadata, true))
    }

    // Only the top inset from innerPadding is applied. The horizontal 16dp padding comes after
    // background, so the color spans the full width while the content is inset.
    Scaffold(
        topBar = {
            Ct4MediumCollapsibleTopAppBar(
                title = stringResource(R.string.settings_text_size_title),
                hasNavigateBack = true,
                navController = standardNavController.navController,
                scrollBehavior = scrollBehavior,
            )
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
                    .background(CtTheme.colors.bg)
                    .padding(horizontal = 16.dp),
            ) {
                // The slider takes all width left between the two letters through weight(1f). The
                // letters are centered vertically against the thumb.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This 12sp letter marks the small end of the scale.
                    Text(
                        text = "A",
                        color = CtTheme.colors.onBgSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = tvSansScreen,
                        lineHeight = 15.sp,
                        modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                    )

                    // The source is remembered so the same instance survives recomposition. The
                    // thumb and its unbounded 20dp ripple indication both use it.
                    val interactionSource = remember { MutableInteractionSource() }
                    // These colors are given to the Slider itself. The custom thumb and track
                    // below each build their own color sets, and the track repeats these values
                    // with transparent disabled colors.
                    val sliderColors = SliderDefaults.colors(
                        thumbColor = CtTheme.colors.onOverlay,
                        activeTrackColor = CtTheme.colors.accent,
                        activeTickColor = CtTheme.colors.accent,
                        inactiveTrackColor = CtTheme.colors.onBgDisabled,
                        inactiveTickColor = CtTheme.colors.onBgDisabled,
                    )
                    // steps counts only the stops between the ends, so the range 1..5 with steps =
                    // 3 gives five positions, 1, 2, 3, 4 and 5, spaced (5 − 1) / (3 + 1) = 1
                    // apart. When the drag ends, the logged value is selectedTextSize from the
                    // latest composition, formatted by Float.toString, for example "3.0". The
                    // track draws no stop indicator and no tick marks, and has zero thumb gap and
                    // zero inside corners, so it appears as one continuous 4dp bar.
                    Slider(
                        value = screenState.selectedTextSize.floatValue,
                        onValueChange = { viewModel.onTextSizeChanged(it) },
                        valueRange = 1f..5f,
                        steps = 3,
                        modifier = Modifier.weight(1f),
                        onValueChangeFinished = {
                            viewModel.logEvent(
                                SettingsChangeEvent(
                                    true,
                                    settingMetadata = SettingsMetadata(
                                        "PreferredTextSizeChanged",
                                        screenState.selectedTextSize.floatValue.toString(),
                                    ),
                                )
                            )
                        },
                        colors = sliderColors,
                        thumb = {
                            SliderDefaults.Thumb(
                                interactionSource = interactionSource,
                                modifier = Modifier
                                    .shadow(6.dp, CircleShape)
                                    .indication(interactionSource, ripple(bounded = false, radius = 20.dp)),
                                colors = SliderDefaults.colors(thumbColor = CtTheme.colors.onOverlay),
                                enabled = true,
                                thumbSize = DpSize(28.dp, 28.dp),
                            )
                        },
                        track = { sliderState ->
                            SliderDefaults.Track(
                                modifier = Modifier.height(4.dp),
                                sliderState = sliderState,
                                colors = SliderColors(
                                    thumbColor = CtTheme.colors.onOverlay,
                                    activeTrackColor = CtTheme.colors.accent,
                                    activeTickColor = CtTheme.colors.accent,
                                    inactiveTrackColor = CtTheme.colors.onBgDisabled,
                                    inactiveTickColor = CtTheme.colors.onBgDisabled,
                                    disabledThumbColor = Color.Transparent,
                                    disabledActiveTrackColor = Color.Transparent,
                                    disabledActiveTickColor = Color.Transparent,
                                    disabledInactiveTrackColor = Color.Transparent,
                                    disabledInactiveTickColor = Color.Transparent,
                                ),
                                drawStopIndicator = null,
                                // ticks are not drawn
                                drawTick = { _, _ -> },
                                thumbTrackGapSize = 0.dp,
                                trackInsideCornerSize = 0.dp,
                            )
                        },
                    )
                    // This 21sp letter marks the large end of the scale. It keeps the same 15sp
                    // line height as the small letter, so the two letters take the same row
                    // height.
                    Text(
                        text = "A",
                        color = CtTheme.colors.onBgSecondary,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = tvSansScreen,
                        lineHeight = 15.sp,
                        modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                    )
                }

                // The sample lines read nothing from screenState. Their sizes come only from the
                // CtTheme.typography styles, with 30, 15 and 8dp of spacing above each line.
                Text(
                    text = stringResource(R.string.settings_text_size_example_big),
                    style = CtTheme.typography.header28,
                    color = CtTheme.colors.onBg,
                    modifier = Modifier.padding(top = 30.dp),
                )
                // This is the middle sample, using the header18 style.
                Text(
                    text = stringResource(R.string.settings_text_size_example_medium),
                    style = CtTheme.typography.header18,
                    color = CtTheme.colors.onBg,
                    modifier = Modifier.padding(top = 15.dp),
                )
                // This is the last sample, using the regular body18 style.
                Text(
                    text = stringResource(R.string.settings_text_size_example_small),
                    style = CtTheme.typography.body18regular,
                    color = CtTheme.colors.onBg,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
    )
}
