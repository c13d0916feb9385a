/*
 * Draws a full-width date header for a text stream: the date in upper case above a horizontal
 * divider, both on the given background. The insideComponent flag picks the inset, a fixed 16.dp
 * when the header sits inside another component, otherwise the theme's window-size-dependent flash
 * news padding.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun TextStreamHeader(date: String, backgroundColor: Color = CtTheme.colors.bg, insideComponent: Boolean = false) {
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // uppercase() with no locale argument uses the invariant locale, so the result does not
        // depend on the device language; the 15.dp vertical padding adds to the horizontal inset.
        Text(
            text = date.uppercase(),
            modifier =
            Modifier
                .padding(horizontal = if (insideComponent) 16.dp else CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                .padding(vertical = 15.dp),
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.label16large,
        )

        // Only a start inset is applied, so the divider runs to the right edge while the date
        // above is inset on both sides.
        HorizontalDivider(
            modifier = Modifier.padding(start = if (insideComponent) 16.dp else CtTheme.windowSize.horizontalMessagePaddingFlashNews),
            color = CtTheme.colors.onBgLight,
        )
    }
}
