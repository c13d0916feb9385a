/*
 * Draws one information notice for a planned programme's detail screen: a bordered row with a
 * small type-tinted icon on the left and an optional title and description stacked on the right.
 * All content comes from a single ProgramComponent.InfoBox, whose type picks both the icon tint
 * and, for errors only, the border colour. A preview composable renders an error-type instance.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The caller's modifier goes on the outer column with fillMaxWidth appended, so the box always
 * spans the available width.
 */
@Composable
internal fun ProgramInfoBox(
    infoBox: ProgramComponent.InfoBox,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Only error boxes get a type-specific border colour
    val color: Color = if (infoBox.type == ProgramComponent.InfoBox.Type.ERROR) {
        infoBox.type.toColor()
    } else {
        // Every non-error type shares this neutral border colour, so only the icon tint tells
        // those types apart.
        CtTheme.colors.onSurfaceDisabled
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 0.5.dp,
                color = color,
                shape = RoundedCornerShape(2.dp),
            )
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A missing icon, or one without a src, is passed on as an empty string rather than null;
        // the 16dp size and widthInDp are kept equal.
        SubcomposeImageWithPlaceholder(
            modifier = Modifier.size(16.dp),
            imageData = infoBox.icon?.src.orEmpty(),
            contentDescription = "",
            widthInDp = 16.dp,
            colorFilter = infoBox.type.getIconColorFilter(),
            contentScale = ContentScale.Fit,
        )
        // weight(1f) gives the text whatever width is left after the icon and the 8dp gap, so long
        // text wraps instead of pushing the icon aside.
        Column(modifier = Modifier.weight(1f)) {
            // Null or blank titles are skipped so no empty Text claims a slot in the text column.
            infoBox.title?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.caption12semibold,
                )
            }
            // Unlike the title, a description is shown whenever it is non-null, even if blank.
            infoBox.description?.let {
                Text(
                    text = it,
                    color = CtTheme.colors.onSurfaceSecondary,
                    style = CtTheme.typography.caption12,
                )
            }
        }
    }
}

@ComponentPreview
@Composable
fun ProgramInfoBoxPreview() = PreviewSurface {
    // The preview uses the ERROR type, so it shows the type-coloured border branch.
    ProgramInfoBox(
        infoBox = ProgramComponent.InfoBox(
            title = "All programs on this channel have the same access rights. Delete",
            description = "Lorem ipsum dolor sit amet, altera constituam et quo.",
            icon = PreviewImage(id = null, src = "", title = "", type = null, sources = null, crops = null),
            type = ProgramComponent.InfoBox.Type.ERROR,
        ),
    )
}
