/*
 * Draws a loading placeholder for embedded content: a shimmering box on the theme surface color
 * with a fixed-size sport logo centered inside it.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.placeholders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffectWithCustomColor
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The caller's modifier sets the box size; if it sets none, the box wraps the 150 dp image.
 */
@Composable
fun EmbedPlaceholder(
    modifier: Modifier,
) {
    // The TopStart alignment is overridden for the image by its own align(Center).
    Box(
        modifier = modifier.shimmerEffectWithCustomColor(backgroundColor = CtTheme.colors.surface),
        contentAlignment = Alignment.TopStart,
    ) {
        // The tint draws the logo in the single onSurfaceDisabled color instead of its own colors.
        Image(
            painter = painterResource(R.drawable.ic_sport_logo_color),
            contentDescription = "",
            modifier =
                Modifier
                    .width(150.dp)
                    .height(150.dp)
                    .align(Alignment.Center),
            colorFilter = ColorFilter.tint(CtTheme.colors.onSurfaceDisabled),
        )
    }
}
