package eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar

import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun CookieSdkListScreen(
    standardNavController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel(),
) {
    // Reading value here subscribes this scope, so each new emission recomposes the screen.
    val state = viewModel.screenStateStream.collectAsState().value

    val context = LocalContext.current

    // Keyed on Unit, so the view event is logged once each time this screen enters composition,
    // not on recompositions caused by state changes; leaving and re-entering logs it again.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
                pageMetadata = PageMetadata(
                    pageKey = "Seznam SDK",
                    pageCategory = "SettingsCookiesSdkList",
                ),
                noInteraction = true,
            ),
        )
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                showNavigationIcon = true,
                standardNavController = standardNavController,
            )
        },
    ) { _ ->
    }
}
