/*
 * Renders one program info box as a full-width column: a 16dp top gap, then a bordered row holding
 * a 16dp icon, a bold title label and the description. The box type sets both the border color and
 * the icon's tint, while the text colors come from the theme.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.videodetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun VideoDetailInfoBox(
    modifier: Modifier,
    infoBox: ProgramComponent.InfoBox
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,

    ) {
    Spacer(Modifier.height(16.dp))
    // Only ERROR boxes use their type's own color for the border; every other type gets the
    // theme's disabled color, so the outline stays muted unless the box reports an error.
    val color = if (infoBox.type == ProgramComponent.InfoBox.Type.ERROR) {
        infoBox.type.toColor()
    } else {
        CtTheme.colors.onBgDisabled
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(0.5.dp, color, shape = RoundedCornerShape(2.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The icon source is passed as given, so a box without an icon hands a null source to the
        // placeholder-aware image.
        SubcomposeImageWithPlaceholder(
            modifier = Modifier.size(16.dp),
            imageData = infoBox.icon?.src,
            contentDescription = "",
            contentScale = ContentScale.Fit,
            colorFilter = infoBox.type.getIconColorFilter(),
            widthInDp = 16.dp,
        )

        Spacer(Modifier.size(8.dp))

        // A title "Notice" becomes "Notice:"; a null or blank title yields empty text, yet that
        // Text and the following 8dp spacer still sit in the row.
        val colonString = if (!infoBox.title.isNullOrBlank()) {
            "${infoBox.title}:"
        } else ""

        Text(
            text = colonString,
            color = CtTheme.colors.onSurface,
            style = CtTheme.typography.caption12semibold,
        )

        Spacer(Modifier.size(8.dp))

        // A null description shows as empty text rather than failing.
        Text(
            text = infoBox.description ?: "",
            color = CtTheme.colors.onSurfaceSecondary,
            style = CtTheme.typography.caption12,
        )
    }
}
