/*
 * Previews VideoDetailTitleAndDescription in light and dark themes, with the section name passed
 * as sportName, a headline and a multi-line quoted description.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

@PreviewLightDark
@Composable
private fun VideoDetailTitleAndDescriptionSamples() {
    val section = "Alpské lyžování"
    val title = "Jízda Ester Ledecké v super-G na MS v Saalbachu"
    val description = "Noc před závodem nebyla pro Ledeckou ideální. \"S\u00a0tím," +
        " co mám za sebou, jsem toho víc udělat nemohla. Včera na mě nalehla" +
        " viróza a v\u00a0noci jsem moc nespala.”"

    VideoDetailTitleAndDescription(
        sportName = section,
        title = title,
        description = description
    )
}
