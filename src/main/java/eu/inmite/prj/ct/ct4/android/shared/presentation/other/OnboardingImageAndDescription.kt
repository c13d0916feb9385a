/*
 * Renders one onboarding page from resource ids: an image centered in a 160dp slot, then a
 * centered title and a description in the secondary color. The text block has a fixed height that
 * depends on whether the current context reports a tablet. Pages with shorter text therefore keep
 * the same layout height. The caller's modifier is applied only to the outer column.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun OnboardingImageAndDescription(
    modifier: Modifier,
    @DrawableRes imageResId: Int,
    @StringRes titleResId: Int,
    @StringRes descriptionResId: Int
) {
    // Read from the composition's context on each composition. It only picks the text block
    // height.
    val isTablet = LocalContext.current.isTablet()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // A fixed 160dp box keeps every page's title at the same vertical offset whatever the
        // drawable's own height.
        Box(
            modifier = Modifier.height(160.dp)
        ) {
            Image(
                painterResource(imageResId),
                "",
                Modifier.align(Alignment.Center)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Total column height is 160 + 16 + this value, for example 388dp on a phone and 316dp on
        // a tablet.
        Column(
            modifier = Modifier.height(if (isTablet) 140.dp else 212.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This spacer counts toward the fixed height. On a phone that leaves 212 − 24 − 16 =
            // 172dp for the two texts.
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(titleResId),
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBg,
                textAlign = TextAlign.Center,
                style = CtTheme.typography.header21,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the secondary text color and a lighter body style than the title.
            Text(
                text = stringResource(descriptionResId),
                modifier = Modifier.fillMaxWidth(),
                color = CtTheme.colors.onBgSecondary,
                textAlign = TextAlign.Center,
                style = CtTheme.typography.body16regular
            )
        }
    }
}
