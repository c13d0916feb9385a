/*
 * Lays out the video detail header as a left-aligned column with an optional uppercase sport
 * label, the title and an optional description, spaced 8dp apart under 16dp of top padding, plus a
 * preview that fills it with sample Czech text.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun VideoDetailTitleAndDescription(
    sportName: String?,
    title: String,
    description: String?,
    modifier: Modifier = Modifier
) =
    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null sportName removes the label. An empty string still adds an empty Text, which
        // keeps its 8dp gap above the title.
        sportName?.let {
            Text(
                text = it.uppercase(),
                style = CtTheme.typography.label12small,
                color = CtTheme.colors.accent
            )
        }
        Text(
            text = title,
            style = CtTheme.typography.header24,
            color = CtTheme.colors.onBg
        )
        // Null and "" are both skipped. Otherwise the extra 8dp top padding adds to the column's
        // 8dp spacing, so the description sits 16dp below the title and has 16dp of space under
        // it.
        if (!description.isNullOrEmpty()) {
            Text(
                text = description,
                style = CtTheme.typography.body16regular,
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                color = CtTheme.colors.onBgSecondary
            )
        }
    }

/**
 * Renders the component inside PreviewSurface so CtTheme colors and typography apply.
 */
@ComponentPreview
@Composable
fun VideoDetailTitleAndDescriptionPreview() {
    PreviewSurface {
        VideoDetailTitleAndDescription(
            sportName = "Hokej",
            title = "Nejlepší góly týdne",
            description = "Zkuste si zopakovat všechny ty skvělé situace ze třetího kola extraligy. Od Finese až po ty nejtvrdší šmahy našich i zahraničních reprezentantů."
        )
    }
}
