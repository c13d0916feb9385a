/*
 * Previews VideoDetailSections in light and dark themes with three sections and two tags built
 * inline. Click handlers are no-ops, so the preview shows only the layout of the two lists.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag

@PreviewLightDark
@Composable
private fun VideoDetailSectionsSamples() {
    // Only the names are set, and every other field stays null, so these samples need no loaded
    // data.
    val sections = listOf(
        Section(id = null, name = "Alpské lyžování", type = null, path = null),
        Section(id = null, name = "Světový šampionát", type = null, path = null),
        Section(id = null, name = "Ester Ledecká", type = null, path = null)
    )

    // Tag arguments are positional apart from name, and the first and third are null.
    val tags = listOf(
        Tag(null, name = "Šampionat", null),
        Tag(null, name = "Mistrovstvi", null)
    )

    // Sections are passed in list order, so the preview shows them in the order built above.
    VideoDetailSections(
        sections = sections,
        tags = tags,
        onSectionClick = {},
        onTagClick = {}
    )
}
