/*
 * Builds a placeholder screen for work in progress: a fixed heading, the caller's title and
 * content, framed above and below by drawn caution tape. UnderConstruction stacks everything in a
 * Column with fixed spacers and calls the private CautionTape twice. CautionTape paints
 * alternating vertical black and yellow bands across a full-width Canvas of the given height.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.development

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun UnderConstruction(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(132.dp))

        Text(
            text = "Under construction",
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBg,
            fontSize = 35.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        CautionTape()

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBg,
            fontSize = 25.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The weight gives the content box all height left after the fixed spacers, texts and
        // tapes.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }

        Spacer(modifier = Modifier.height(16.dp))

        CautionTape()

        Spacer(modifier = Modifier.height(132.dp))
    }
}

@Composable
private fun CautionTape(
    modifier: Modifier = Modifier,
    height: Dp = 40.dp
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // Example: a 40.dp tape at density 2 is 80px tall, so stripeWidth is 160px.
        val stripeWidth = height.toPx() * 2
        // Starting one stripe left of zero, and looping until one stripe past the width, keeps
        // both edges covered.
        var x = -stripeWidth

        // Alternating black and yellow stripes, the yellow one shifted by half a stripe
        while (x < size.width + stripeWidth) {
            drawRect(color = Color.Black, topLeft = Offset(x, 0f), size = Size(stripeWidth, size.height))
            // Each next black rect covers this yellow rect's right half, so visible bands
            // alternate at half a stripe each, 80px in the example.
            drawRect(color = Color.Yellow, topLeft = Offset(x + stripeWidth / 2, 0f), size = Size(stripeWidth, size.height))
            x += stripeWidth
        }
    }
}
