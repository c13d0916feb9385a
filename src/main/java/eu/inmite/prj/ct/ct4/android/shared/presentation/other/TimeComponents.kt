/*
 * Draws a small row with a 12 dp refresh icon followed by a caption showing the time text the
 * caller passes in. There are two variants. The opener variant switches both the icon and the text
 * to translucent white only when mobile and main are both true. Otherwise it uses the theme's
 * disabled and secondary colours. The article variant always uses those theme colours. Neither
 * variant keeps state, and the caller supplies the outer modifier.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The white styling needs both flags, so mobile true with main left at its default false still
 * gets the theme colours.
 */
@Composable
fun UpdatedTextWithIconForOpener(
    modifier: Modifier = Modifier,
    time: String,
    mobile: Boolean,
    main: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's alpha of 0.25 is half the text's 0.5, so in the white case the icon looks
        // fainter than the time.
        Image(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(
                color = if (mobile && main) Color.White.copy(alpha = 0.25f) else CtTheme.colors.onBgDisabled
            )
        )
        // The 6 dp start padding is the only gap between the icon and the text, because the row
        // uses Start arrangement.
        Text(
            modifier = Modifier.padding(start = 6.dp),
            text = time,
            style = CtTheme.typography.caption12.copy(
                color = if (mobile && main)Color.White.copy(alpha = 0.5f) else CtTheme.colors.onBgSecondary
            )
        )
    }
}

@Composable
fun UpdatedTextWithIconForArticle(
    time: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This matches the opener's theme-colour branch exactly, just without the flag checks.
        Image(
            painter = painterResource(id = R.drawable.ic_refresh),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgDisabled)
        )
        Text(
            modifier = Modifier.padding(start = 6.dp),
            text = time,
            style = CtTheme.typography.caption12.copy(color = CtTheme.colors.onBgSecondary)
        )
    }
}
