/*
 * Compose placeholders for a section that is loading or has failed to load. LoadingState shows an
 * indeterminate spinner beside a loading label. ErrorState shows an info icon with a heading and
 * body text, laid out either as a single row or as a centered column. Both error layouts draw
 * their text through ErrorText and pass it the colors and text styles they use. Colors default to
 * theme values read during composition, so a caller on a different background can pass its own.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun LoadingState(
    colorMain: Color = CtTheme.colors.onSurface,
    colorSecondary: Color = CtTheme.colors.onSurfaceSecondary,
) {
    // The fixed 72dp full-width box matches ErrorState's single-row box, so swapping loading for
    // error in the same slot keeps the height unchanged.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // No progress value is passed, so the spinner is indeterminate. Its track reuses the
            // main color at 25% alpha, so the unfilled ring follows any color the caller
            // overrides.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = colorMain,
                trackColor = colorMain.copy(alpha = 0.25f)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.tv_section_loading),
                color = colorSecondary,
                style = CtTheme.typography.body16regular
            )
        }
    }
}

@Composable
internal fun ErrorState(
    colorMain: Color = CtTheme.colors.onSurface,
    colorSecondary: Color = CtTheme.colors.onSurfaceSecondary,
    twoLine: Boolean = false,
) {
    // With twoLine false, the icon sits left of the text inside a 72dp row and uses 16 styles.
    // With twoLine true, the icon sits above centered text in 18 styles, and the column's height
    // wraps its content.
    if (!twoLine) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The content description is null because the heading and body text carry the
                // message, so screen readers skip the icon.
                Image(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(colorMain)
                )
                Spacer(Modifier.width(12.dp))
                ErrorText(
                    colorMain = colorMain,
                    colorSecondary = colorSecondary,
                    headerStyle = CtTheme.typography.body16semibold,
                    textStyle = CtTheme.typography.body16regular,
                )
            }
        }
    } else {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorMain)
            )
            Spacer(Modifier.height(12.dp))
            ErrorText(
                colorMain = colorMain,
                colorSecondary = colorSecondary,
                headerStyle = CtTheme.typography.body18semibold,
                textStyle = CtTheme.typography.body18regular,
                centered = true
            )
        }
    }
}

/**
 * Draws the heading in colorMain over the body in colorSecondary, both from string resources, with
 * the style chosen by the calling layout.
 */
@Composable
private fun ErrorText(
    colorMain: Color,
    colorSecondary: Color,
    headerStyle: TextStyle,
    textStyle: TextStyle,
    centered: Boolean = false,
) {
    // Centered mode makes each Text fill the width, so TextAlign.Center centers every wrapped line
    // across the whole column. Otherwise each Text wraps its content and starts at the leading
    // edge, and a null textAlign leaves the style's own alignment in place.
    val modifier = if (centered) Modifier.fillMaxWidth() else Modifier
    val horizontal = if (centered) Alignment.CenterHorizontally else Alignment.Start

    Column(horizontalAlignment = horizontal) {
        Text(
            text = stringResource(R.string.tv_section_error_heading),
            modifier = modifier,
            color = colorMain,
            textAlign = if (centered) TextAlign.Center else null,
            style = headerStyle
        )
        Text(
            text = stringResource(R.string.tv_section_error_text),
            modifier = modifier,
            color = colorSecondary,
            textAlign = if (centered) TextAlign.Center else null,
            style = textStyle
        )
    }
}
