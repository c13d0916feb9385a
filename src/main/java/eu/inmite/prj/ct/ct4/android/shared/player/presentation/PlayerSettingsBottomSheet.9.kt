package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Shows one subtitle style as a tappable swatch, marked selected when it equals
 * state.selectedSubtitlesStyle.
 */
@Composable
private fun SubtitlesStyleButton(
    state: CtPlayerViewModel.SettingsState,
    style: SubtitlesStyle,
    onStyleClick: (SubtitlesStyle) -> Unit
) {
    val colors = CtTheme.colors
    val typography = CtTheme.typography

    // Clipping before clickable keeps the press ripple inside the rounded corners, and the whole
    // 40.dp box stays the touch target.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(2.dp))
            .then(
                // Highlight the currently selected style
                if (state.selectedSubtitlesStyle == style) {
                    Modifier.border(width = 2.dp, color = colors.accent)
                } else {
                    // An empty Modifier leaves the chain unchanged for unselected styles.
                    Modifier
                }
            )
            .clickable(onClick = { onStyleClick(style) })
    ) {
        // Padding of 5.dp leaves a 30×30.dp swatch inside the 40.dp button, so the 2.dp selection
        // border never covers it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(style.backgroundColor)
        ) {
            Text(
                text = "Aa",
                style = if (style.dropShadow) {
                    // Shadow is 70% black, offset 2 px right and down, previewing styles with
                    // dropShadow set.
                    typography.body16semibold.copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.7f),
                            offset = Offset(2f, 2f),
                            blurRadius = 4f
                        )
                    )
                } else {
                    typography.body16semibold
                },
                color = style.textColor,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
