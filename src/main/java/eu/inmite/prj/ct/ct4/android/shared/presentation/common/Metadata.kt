/*
 * Draws one wrapping line of optional content metadata: an uppercased section label, a published
 * date, an updated date with a refresh icon, and an authors text. Metadata checks each field for
 * null and places what is present into a FlowRow. Dot dividers appear only when an earlier item
 * exists. A preview parameter provider supplies sample models, and the first one feeds
 * MetadataPreview.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Metadata composable, showing information about article or information center
 * in format:
 *
 * SECTION · published date (refresh icon) updated date · authors and curators
 *
 * Nothing is shown when the model is empty.
 *
 * @param model metadata model containing all the information to be displayed
 * @param modifier modifier for this composable
 */
@Composable
fun Metadata(model: MetadataVo, modifier: Modifier = Modifier) {
    // Returning before the FlowRow means an empty model emits no layout at all, so the caller's
    // modifier is not applied either.
    if (model.isEmpty()) return

    // The FlowRow moves items to a new line when width runs out; each date and author group is its
    // own Row, so a divider stays attached to the text that follows it.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        itemVerticalAlignment = Alignment.CenterVertically
    ) {
        model.section?.let { section ->
            Text(
                text = section.uppercase(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.label12small
            )
        }

        model.datePublished?.let { datePublished ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot is drawn only when a section label comes before it, so a model without a
                // section starts directly with the date.
                if (model.section != null) DotDivider(color = CtTheme.colors.onBgDisabled)
                Text(
                    text = datePublished,
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.caption12semibold
                )
            }
        }

        // The updated date never gets a dot divider; its refresh icon follows the published date
        // directly, as in the format shown in the doc comment.
        model.dateUpdated?.let { dateUpdated ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_refresh),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(CtTheme.colors.onBgDisabled)
                )
                Text(
                    text = dateUpdated,
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.caption12
                )
            }
        }

        model.authorsAndCurators?.let { authorsAndCurators ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For example, with only section and authors set, the section is non-null and a
                // dot is drawn; with authors alone, no earlier item exists and no dot is drawn.
                if (model.section != null || model.dateUpdated != null || model.datePublished != null) DotDivider(color = CtTheme.colors.onBgDisabled)
                // weight(1f) gives the text the space left in its Row after the divider, and one
                // line with an ellipsis cuts long author lists short.
                Text(
                    text = authorsAndCurators,
                    modifier = Modifier.weight(1f),
                    color = CtTheme.colors.onBgSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CtTheme.typography.caption12semibold
                )
            }
        }
    }
}

@ComponentPreview
@Composable
fun MetadataPreview() {
    PreviewSurface {
        // The first sample fills every field, so the preview shows all elements and dividers.
        Metadata(
            model = ArticleSectionMetadataProvider().values.first(),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Sample article metadata for previews: one with every field, one with the section only.
 */
class ArticleSectionMetadataProvider : PreviewParameterProvider<MetadataVo> {
    /**
     * The second sample covers the section-only case, where no date, icon or divider is drawn.
     */
    override val values = sequenceOf(
        MetadataVo(
            section = "Fotbal",
            datePublished = "22.8.2025",
            dateUpdated = "Před 2h",
            authorsAndCurators = "Redakce sportu",
        ),
        MetadataVo(section = "Hokej"),
    )
}
