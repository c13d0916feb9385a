/*
 * Draws a small caption over a video image: white text in a 60% opaque black box with 2.dp rounded
 * corners.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun VideoImageLabel(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The background is chained after the caller's modifier, so any padding the caller passes sits
    // outside the dark box.
    Box(
        modifier =
        modifier
            .background(
                color = Color.Black.copy(alpha = 0.6f),
                shape = RoundedCornerShape(2.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only horizontal 4.dp padding is added, so the box height follows the text line.
        Text(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = text,
            color = Color.White,
            style = CtTheme.typography.caption12semibold,
        )
    }
}
