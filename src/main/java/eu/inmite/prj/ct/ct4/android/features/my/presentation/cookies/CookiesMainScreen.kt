/*
 * Renders the cookie consent settings screen. It shows a heading and description text, a link that
 * opens a document in a browser, an entry that opens the SDK list, one row per consent category
 * and a consent ID line. Rows come from the state stream of MyScreenViewModel. Tapping a row first
 * hands the chosen item to the view model with onCookieConsentSelected and only then navigates to
 * the detail screen. A view event is logged once when the screen enters composition, and
 * CookieStatusButton draws each row with a status line.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToCookiesDetailScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToCookiesSdkList
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CookiesMainScreen(
    standardNavController: StandardNavController,
    viewModel: MyScreenViewModel = koinViewModel()
) {
    // collectAsState turns the stream into Compose state, so each new emission recomposes the
    // screen with the latest consent items.
    val state by viewModel.screenStateStream.collectAsState()
    // The context is captured here because the effect and click lambdas below are not composable.
    // They must use getString and startActivity instead of stringResource.
    val ctx = LocalContext.current

    // With Unit as the key the effect runs once each time the screen enters composition, not on
    // every recomposition. Returning to the screen from the back stack logs the event again.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
                PageMetadata(
                    ctx.getString(R.string.cookies_title),
                    "SettingsCookiesConsent"
                ),
                true
            )
        )
    }

    // The top bar title is empty because the heading is drawn in the body. Only the scaffold's top
    // inset is applied, with a fixed 16dp at the bottom, plus an 80dp start inset on expanded
    // windows.
    Scaffold(
        modifier = Modifier,
        topBar = {
            Ct4CommonTopAppBar(
                title = "",
                hasNavigateBack = true,
                navController = standardNavController.navController,
            )
        }
    ) { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding(), bottom = 16.dp)
                .padding(start = if (CtTheme.windowSize == WindowSize.Expanded) 80.dp else 0.dp)
                .background(CtTheme.colors.bg)
                .verticalScroll(rememberScrollState())
        ) {
            // This inner column pads only the text block. The clickable rows further down add
            // their own horizontal padding inside the click area, so their touch target spans the
            // full width.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(R.string.cookies_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.header28
                )

                Spacer(Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.cookies_description_part1),
                    modifier = Modifier.fillMaxWidth(),
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.body16regular
                )

                Spacer(Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.cookies_description_part2),
                    modifier = Modifier.fillMaxWidth(),
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.body16regular
                )
                // EXTRA_APPLICATION_ID carries this app's package name to the browser, which a
                // browser can use to reuse one window for this app.
                Text(
                    text = stringResource(R.string.cookies_description_part3_link),
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Opens the cookies document in a browser
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://img.tv.example/boss/document/1236.pdf")
                        ).putExtra(Browser.EXTRA_APPLICATION_ID, ctx.packageName)
                        ctx.startActivity(intent)
                    },
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.body16semibold,
                    textDecoration = TextDecoration.Underline
                )
            }

            Spacer(Modifier.height(16.dp))

            // clickable comes before padding, so the padded 12dp and 16dp margins are part of the
            // touchable area.
            Text(
                text = stringResource(R.string.cookies_sdk_list),
                modifier = Modifier
                    .clickable { standardNavController.navigateToCookiesSdkList() }
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body20,
            )

            // A null item list draws no rows at all, and an empty list draws none either.
            state.cookiesConsentsItems?.forEach {
                // Only the TECHNICAL category is forced on. Its row shows the always-active status
                // whatever its enabled flag says.
                CookieStatusButton(
                    titleResId = it.cookiesConsent.resIdTitle,
                    enabled = it.enabled,
                    forceAlwaysOn = it.cookiesConsent == CookiesConsent.TECHNICAL,
                    onClick = {
                        viewModel.onCookieConsentSelected(it)
                        standardNavController.navigateToCookiesDetailScreen()
                    },
                )
            }
            Spacer(Modifier.height(24.dp))

            // The app UUID from the view model is formatted into the string resource. Half alpha
            // makes it a muted footnote.
            Text(
                text = stringResource(R.string.cookies_consent_id, viewModel.getAppUuid()),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = CtTheme.colors.onBgSecondary.copy(alpha = 0.5f),
                style = CtTheme.typography.body14regular
            )
        }
    }
}

/**
 * Draws one consent row as a bold title over a status line. The whole row calls onClick when
 * tapped.
 */
@Composable
private fun CookieStatusButton(
    @StringRes titleResId: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    forceAlwaysOn: Boolean
) {
    val title = stringResource(titleResId)
    // forceAlwaysOn wins over enabled. For example, forceAlwaysOn true with enabled false gives
    // cookies_active_always, while forceAlwaysOn false with enabled false gives
    // cookies_not_active.
    val subTitle =
        if (forceAlwaysOn) stringResource(R.string.cookies_active_always)
        else stringResource(if (enabled) R.string.cookies_active else R.string.cookies_not_active)
    // The accent colour marks both the forced and the enabled cases. Only a row that is neither
    // forced nor enabled falls back to onBgSecondary.
    val subTitleTextColor =
        if (forceAlwaysOn) CtTheme.colors.accent
        else if (enabled) CtTheme.colors.accent
        else CtTheme.colors.onBgSecondary

    // The whole row is the click target. The click merges the title and status into the row, so
    // accessibility sees a single node with the button role.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics {
                // The explicit role makes accessibility services announce the row as a button
                // rather than plain text.
                this.role = Role.Button
            },
    ) {
        // The title uses the same body20 style and onBg colour as the SDK list entry, so both read
        // as list items.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body20
        )
        // The status line takes its colour from subTitleTextColor, so the forced and enabled
        // states look the same.
        Text(
            text = subTitle,
            modifier = Modifier.fillMaxWidth(),
            color = subTitleTextColor,
            style = CtTheme.typography.body14regular
        )
    }
}
