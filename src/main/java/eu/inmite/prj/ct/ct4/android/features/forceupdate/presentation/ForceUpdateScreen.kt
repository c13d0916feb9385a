/*
 * Shows a screen telling the user the app must be updated, with a button that opens the app's Play
 * Store listing. The title and message come from the force-update data in the app state stream and
 * fall back to string resources when that data or either field is null. A view analytics event is
 * logged through the view model once, when the screen enters composition. The button first tries
 * the market scheme, falls back to the store web page when no app handles it, and shows a toast
 * for other launch errors.
 */
package eu.inmite.prj.ct.ct4.android.features.forceupdate.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButtonWithIcon
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.compose.koinInject

/**
 * mainNavController is taken but never read here; the view model and app state manager come from
 * Koin unless a caller passes its own.
 */
@Composable
fun ForceUpdateScreen(
    @Suppress("UNUSED_PARAMETER") mainNavController: MainNavController,
    viewModel: ForceUpdateViewModel = koinInject(),
    appStateManager: AppStateManager= koinInject()
) {
    // Captured during composition because the effect and click lambda run outside it and need a
    // context for getString, startActivity and Toast.
    val context = LocalContext.current
    // Subscribing here makes any new forceUpdateData recompose the title and message; .value reads
    // the current snapshot on each recomposition.
    val appState = appStateManager.appStateStream.collectAsState().value
    // Keyed on Unit, the effect runs once per entry into composition, so state changes that
    // recompose the screen do not log the event again. The page title always uses the fallback
    // string, not the title from the app state.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(
            OtherViewEvent(
            pageMetadata = PageMetadata(
                title = context.getString(R.string.force_update_fallback_title),
                category = "Other"
            ),
            interaction = true
        ))
    }
    
    // it is the Scaffold's content padding; only its top value is applied below.
    Scaffold {
        // Fills the screen with the background colour and keeps a 44dp margin on each side; the
        // column inside overrides the TopStart alignment.
        Box(
            modifier = Modifier
                .background(CtTheme.colors.bg)
                .fillMaxSize()
                .padding(top = it.calculateTopPadding())
                .padding(horizontal = 44.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Caps the content at 372dp so it stays narrow on wide screens, centred both ways in
            // the outer box.
            Column(
                modifier = Modifier
                    .widthIn(max = 372.dp)
                    .align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 88dp icon plus 22dp padding on every side makes a 132dp box, whose
                // bottom-end corner holds the download badge.
                Box {
                    Image(
                        painter = painterResource(R.drawable.ic_in_app_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(22.dp)
                            .size(88.dp)
                            .align(Alignment.Center)
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                    ) {
                        // A 46dp circle in the background colour behind the 32dp badge leaves a
                        // 7dp ring ((46 - 32) / 2) that separates the badge from the icon.
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(46.dp)
                                .clip(CircleShape)
                                .background(CtTheme.colors.bg)
                        )
                        Box(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(32.dp)
                                .clip(CircleShape)
                                .background(CtTheme.colors.error)
                        ) {
                            // The download glyph is tinted white so it shows on the error-coloured
                            // circle.
                            Image(
                                painter = painterResource(R.drawable.ic_download_filled),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .align(Alignment.Center),
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }
                }
                // The elvis operator uses the fallback when either forceUpdateData or its
                // updateTitle is null.
                Text(
                    modifier = Modifier
                        .padding(top = 17.dp)
                        .fillMaxWidth(),
                    text = appState.forceUpdateData?.updateTitle ?: stringResource(R.string.force_update_fallback_title),
                    textAlign = TextAlign.Center,
                    style = CtTheme.typography.header18,
                    color = CtTheme.colors.onBg
                )
                // Same fallback rule as the title, applied to updateMessage.
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    text = appState.forceUpdateData?.updateMessage ?: stringResource(R.string.force_update_fallback_message),
                    textAlign = TextAlign.Center,
                    style = CtTheme.typography.body16regular,
                    color = CtTheme.colors.onBgSecondary
                )
                PrimaryButtonWithIcon(
                    text = stringResource(R.string.force_update_button_update),
                    onClick = {
                        try {
                            // The market URI with the running app's package name opens its listing
                            // in whichever store app handles that scheme.
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                            )
                        } catch (e: ActivityNotFoundException) {
                            // No store app handles the market link, open the store web page instead
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                                )
                            )
                        } catch (e: Exception) {
                            // Any other exception from the market-link launch ends here as a short
                            // toast rather than escaping the click handler.
                            Toast.makeText(context, R.string.force_update_error_opening_store, Toast.LENGTH_SHORT).show()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 31.dp),
                )
            }
        }
    }
}
