/*
 * Draws a vertically centered error state. NoInternetErrorState passes an offline icon and the
 * no-internet strings to GeneralErrorStateContent. That function stacks an optional icon, headline
 * and description in a centered column, skipping each slot that is null.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun NoInternetErrorState(modifier: Modifier) {
    // The caller's modifier goes to the outer column, so the caller sets size and placement. The
    // icon has a null content description, so screen readers skip it.
    GeneralErrorStateContent(
        icon = {
            Image(
                painter = painterResource(R.drawable.ic_connection_offline),
                contentDescription = null,
                modifier = Modifier.width(50.dp),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(CtTheme.colors.onSurface))
        },
        headlineText = stringResource(R.string.error_no_internet_title),
        descriptionText = stringResource(R.string.error_no_internet_description),
        modifier = modifier,
    )
}

@Composable
internal fun GeneralErrorStateContent(
    icon: @Composable (() -> Unit)?,
    headlineText: String?,
    descriptionText: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the closing one have equal weights, so they split the leftover height
        // evenly. For example, 200 dp spare puts 100 dp above the content and 100 dp below.
        Spacer(Modifier.weight(1f))

        icon?.let { it() }

        // The 20 dp top padding stays even when there is no icon.
        headlineText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                style = CtTheme.typography.header28,
                textAlign = TextAlign.Center
            )
        }

        // Full width combined with centered alignment keeps wrapped lines centered.
        descriptionText?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = CtTheme.typography.body16regular,
                textAlign = TextAlign.Center
            )
        }

        Spacer(Modifier.weight(1f))
    }
}
