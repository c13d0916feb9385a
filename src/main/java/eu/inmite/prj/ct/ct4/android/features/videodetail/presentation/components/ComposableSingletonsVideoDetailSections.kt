package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag

@PreviewLightDark
@Composable
private fun VideoDetailSectionsSamples() {
    // Only the titles are set, and every other field stays null, so these samples need no loaded
    // data.
    val sections = listOf(
        Section(id = null, title = "Alpské lyžování", lite = null, thumb = null),
        Section(id = null, title = "Světový šampionát", lite = null, thumb = null),
        Section(id = null, title = "Ester Ledecká", lite = null, thumb = null)
    )

    val tags = listOf(
        Tag(null, name = "Šampionat", null),
        Tag(null, name = "Mistrovstvi", null)
    )

    // Selection callbacks do nothing because this preview only renders.
    VideoDetailSections(
        sections = sections,
        tags = tags,
        onSectionSelected = {},
        onTagSelected = {}
    )
}
