/*
 * Shows the detail of the cookie consent category currently selected in the shared view model
 * state: its title, its description, an on/off switch and the list of SDKs it covers. Data comes
 * only from viewModel.screenStateStream, and the one write path is the switch, which hands the
 * selected item and the new value to saveCookieConsent. A view event is logged once when the
 * screen enters composition. If no category is selected, the scaffold shows only the top bar.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun CookieConsentDetailScreen(
    standardNavController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel(),
) {

    // collectAsState recomposes this screen on every emission of the stream, so all the content
    // below always reflects the latest state.
    val state = viewModel.screenStateStream.collectAsState().value
    val context = LocalContext.current

    // Keyed on Unit, the effect runs once per entry into composition and not on recompositions. It
    // therefore reads the state from the first composition: if no category is selected at that
    // moment, the logged title is null and is not resent later.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
                pageMetadata = PageMetadata(
                    title = state.selectedCookieConsent?.cookiesConsent?.let { context.getString(it.resIdTitle) },
                    type = "SettingsCookiesConsentDetail"
                ),
                interaction = true
            )
        )
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                hasNavigateBack = true,
                navController = standardNavController.navController
            )
        }
    ) { innerPadding ->

        state.selectedCookieConsent?.let { selectedCookie ->

            val paddingStart = if (CtTheme.windowSize == WindowSize.Expanded) {
                // Expanded windows get an 80.dp start inset for the whole column. Every other
                // window size uses no inset and relies on the 16.dp horizontal padding of the
                // inner rows.
                80.dp
            } else {
                0.dp
            }

            // Both paddings are applied before background, so the theme background fills only the
            // area inside them, not the top bar inset or the 80.dp start inset.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding(), bottom = 16.dp)
                    .padding(start = paddingStart)
                    .background(CtTheme.colors.bg)
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // weight(1f) gives the title all width left after the switch and spacer, so a
                    // long title wraps instead of pushing the switch off screen.
                    Text(
                        text = stringResource(id = selectedCookie.cookiesConsent.resIdTitle),
                        color = CtTheme.colors.onSurface,
                        style = CtTheme.typography.header28,
                        modifier = Modifier.weight(1f)
                    )

                    // The TECHNICAL category gets no switch and cannot be toggled here, only
                    // described.
                    if (selectedCookie.cookiesConsent != CookiesConsent.TECHNICAL) {

                        Spacer(modifier = Modifier.width(16.dp))

                        // The switch is controlled: checked comes from state, so a tap changes the
                        // visual only after the view model emits a state with a new enabled value
                        // for the selected item.
                        Switch(
                            checked = selectedCookie.enabled,
                            onCheckedChange = {
                                viewModel.saveCookieConsent(selectedCookie, it)
                            },
                            modifier = Modifier,
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = CtTheme.colors.bg,
                                checkedTrackColor = CtTheme.colors.accent,
                                uncheckedBorderColor = CtTheme.colors.onBgSecondary,
                                uncheckedThumbColor = CtTheme.colors.onBgSecondary,
                                uncheckedTrackColor = CtTheme.colors.surface,
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = selectedCookie.cookiesConsent.resIdDesc),
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.body16regular,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth()
                )

                // Only this SDK list scrolls; the title, description and divider above stay in
                // place.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {

                    // With spacedBy(16.dp), this zero-height spacer still adds a 16.dp gap between
                    // the divider and the first SDK item.
                    Spacer(Modifier.height(0.dp))

                    // One SdkItem is drawn per entry, in list order. An empty list draws nothing,
                    // leaving only the spacers.
                    selectedCookie.cookiesConsent.cookiesSdkList.forEach {
                        SdkItem(it)
                    }

                    // Together with the 16.dp arrangement gap before it, this leaves 32.dp below
                    // the last item. With an empty list the total is 0 + 16 + 16 = 32.dp.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
