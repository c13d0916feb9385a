/*
 * Renders a feed header's text as a Compose Text, or renders nothing when the text is null or
 * empty. HeaderViewComponent checks the text first, then picks a phone or tablet layout from the
 * theme's window size. Both layouts use the same style, color, 40dp top and 15dp bottom padding,
 * and alignment mapping. They differ only in horizontal padding. The text check has to come before
 * either layout because both force-unwrap the text.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.HeaderComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun HeaderViewComponent(
    headerComponent: HeaderComponent,
    color: Color = CtTheme.colors.onBg,
    modifier: Modifier = Modifier
) {
    // This guard is what keeps the later !! calls from throwing: null or "" text emits no
    // composable at all.
    if (!headerComponent.text.isNullOrEmpty()) {
        when (CtTheme.windowSize) {
            // Only Compact counts as phone; every other window size takes the tablet layout.
            WindowSize.Compact -> HeaderPhone(headerComponent, color, modifier)
            else -> HeaderTablet(headerComponent, color, modifier)
        }
    }
}

@Composable
private fun HeaderPhone(
    headerComponent: HeaderComponent,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
            .padding(top = 40.dp, bottom = 15.dp),
        text = headerComponent.text!!,
        style = CtTheme.typography.header28,
        color = color,
        textAlign = when (headerComponent.alignment) {
            // RIGHT maps to End, so it follows layout direction and flips under right-to-left;
            // LEFT and any other value fall to Start.
            HeaderComponent.Alignment.CENTER -> TextAlign.Center
            HeaderComponent.Alignment.RIGHT -> TextAlign.End
            else -> TextAlign.Start
        }
    )
}

@Composable
private fun HeaderTablet(
    headerComponent: HeaderComponent,
    color: Color,
    modifier: Modifier = Modifier
) {
    // Centered headers get no horizontal padding.
    val padding = if (headerComponent.alignment == HeaderComponent.Alignment.CENTER) {
        PaddingValues(0.dp)
    } else {
        // Non-centered tablet headers keep the standard start padding and take an end inset from
        // UiDimens chosen by orientation. Reading LocalConfiguration means a rotation recomposes
        // with the other inset.
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PaddingValues(
                start = CtTheme.windowSize.standardHorizontalPadding,
                end = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE
            )
        } else {
            PaddingValues(
                start = CtTheme.windowSize.standardHorizontalPadding,
                end = UiDimens.END_PADDING_TABLET_COMPONENT_PORTRAIT
            )
        }
    }


    Text(
        modifier = modifier
            .padding(padding)
            .padding(top = 40.dp, bottom = 15.dp),
        text = headerComponent.text!!,
        style = CtTheme.typography.header28,
        color = color,
        textAlign = when (headerComponent.alignment) {
            HeaderComponent.Alignment.CENTER -> TextAlign.Center
            HeaderComponent.Alignment.RIGHT -> TextAlign.End
            else -> TextAlign.Start

        }
    )
}

@ComponentPreview
@Composable
fun HeaderPhonePreview() {
    // Which layout this preview shows depends on the window size CtTheme reports inside the
    // preview surface.
    PreviewSurface {
        Column {
            HeaderViewComponent(
                headerComponent = HeaderComponent(
                    text = "Well, that’s it.\nHope you feel better.",
                    alignment = HeaderComponent.Alignment.LEFT
                )
            )
        }
    }

}
