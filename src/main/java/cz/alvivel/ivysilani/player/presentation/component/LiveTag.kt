/*
 * Draws a small badge for live content: an animated dot, a 2dp gap and a short white label in a
 * single row on a LIVE_COLOR background with slightly rounded corners. The label's semantics are
 * cleared, so accessibility services do not read its text.
 */
package cz.alvivel.ivysilani.player.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.alvivel.ivysilani.player.presentation.LIVE_COLOR
import cz.alvivel.ivysilani.player.ui.SourceSansPro

@Composable
fun LiveTag(modifier: Modifier = Modifier) {
    // Padding before background adds space outside the coloured box (2dp above, 6dp below), while
    // padding after background spaces the dot and label inside it.
    Row(
        modifier = modifier
            .padding(top = 2.dp, bottom = 6.dp)
            .background(
                color = LIVE_COLOR,
                shape = RoundedCornerShape(2.dp),
            )
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedDot(
            size = 5.dp,
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The empty clearAndSetSemantics block removes this text from the accessibility tree, and
        // a line height equal to the font size keeps the label tight within the 2dp vertical
        // padding.
        Text(
            text = "\u017dIV\u011a",
            modifier = Modifier.clearAndSetSemantics { },
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = SourceSansPro,
            lineHeight = 12.sp,
        )
    }
}
