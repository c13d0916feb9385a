/*
 * Lists every SDK entry from CookiesConsent in a vertically scrolling column under a top bar with
 * a back arrow. MyScreenViewModel is resolved through Koin unless a caller passes one in. Here it
 * logs a single analytics view event when the screen enters composition and exposes a state
 * stream. The list is read directly from CookiesConsent, not from that state.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun CookieSdkListScreen(
    standardNavController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel(),
) {
    // collectAsState subscribes to the stream, and each newly emitted value recomposes this
    // function.
    val state = viewModel.screenStateStream.collectAsState().value

    val context = LocalContext.current

    // With Unit as the key, the event is logged once each time the screen enters composition and
    // not on recompositions; leaving and returning logs it again.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
                pageMetadata = PageMetadata(
                    title = "Seznam SDK",
                    type = "SettingsCookiesSdkList",
                ),
                interaction = true,
            ),
        )
    }

    // In the content, innerPadding comes before background, so the painted area starts below the
    // top bar. The horizontal inset is applied outside verticalScroll, so scrolled items keep a
    // 16.dp margin on both sides.
    Scaffold(
        modifier = Modifier,
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                hasNavigateBack = true,
                navController = standardNavController.navController,
            )
        },
    ) { innerPadding ->
        // Every category's SDKs, each name once.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(CtTheme.colors.bg)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // SdkItem draws each entry in the order getAllSdksList returns them, with a 16.dp gap
            // between items from spacedBy. An empty list leaves only the top bar.
            CookiesConsent.getAllSdksList().forEach { SdkItem(it) }
        }
    }
}
