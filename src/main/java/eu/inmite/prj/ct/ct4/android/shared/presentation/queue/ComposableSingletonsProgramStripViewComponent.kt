/*
 * Holds three stored composable lambdas for the program strip: a fixed-width card shimmer used as
 * a lazy list item, a preview stacking two strips in a Column, and the strip's own shimmer. The
 * preview builds each strip from a ProgramStripComponent in AUTOMATIC mode with the ALL filter. It
 * pairs that with a ListHeaderVo whose title repeats the strip title, then hands both to
 * ProgramStripViewComponent with a no-op click callback and an empty reminders list. The two
 * strips differ in program count, broadcast statuses and whether the header has an end icon.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.videoPlayabilityMock
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal object ComposableSingletonsProgramStripViewComponent {
    /**
     * The Int parameter that LazyItemScope item callbacks receive is the item index; it is ignored
     * here, so every placeholder is the same 250 dp wide card.
     */
    internal val programCardShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
        ProgramCardShimmer(modifier = Modifier.width(250.dp))
    }
    /**
     * Each strip's title appears both in its ProgramStripComponent and in its header's
     * StringModel, so the two must be edited together to stay in sync.
     */
    internal val programStripsPreview: @Composable () -> Unit = {
        Column {
            // Strip with a single program
            val singleProgram = ProgramComponent(
                1, "1", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.NOT_BROADCASTED,
                "Program 1", "Description of Program 1",
                ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
                Section(1, "Section 1", null, null), null, null, null, null, null, false, videoPlayabilityMock
            )
            // remember keeps one callback instance across recompositions, so the strip is not
            // handed a new lambda each time; the clicked program is discarded.
            val onProgramClick = remember { { _: ProgramComponent -> } }
            // count matches the list size of one. An empty reminders list means no program is
            // marked as having a reminder.
            ProgramStripViewComponent(
                programStrip = ProgramStripComponent(
                    title = "Broadcast with one program",
                    count = 1,
                    programItems = listOf(singleProgram),
                    mode = ProgramStripComponent.ProgramStripMode.AUTOMATIC,
                    filter = ProgramStripComponent.ProgramStripFilter.ALL
                ),
                header = ListHeaderVo(title = StringModel.String("Broadcast with one program"), variant = ListHeaderVo.Variant.L),
                onShowDetailClick = onProgramClick,
                reminders = emptyList()
            )

            // Strip with several programs and a navigation icon
            val firstProgram = ProgramComponent(
                1, "1", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.BROADCASTING,
                "Really really long program title to showcase the overflow", "Description of Program 1",
                ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
                Section(1, "Section 1", null, null), null, null, null, null, null, false, videoPlayabilityMock
            )
            // Unlike the other sample programs this one passes null where the section goes, and
            // its status is BROADCASTED. The second strip therefore mixes a BROADCASTING and a
            // BROADCASTED program, one of them without a section.
            val secondProgram = ProgramComponent(
                2, "2", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.BROADCASTED,
                "Program 2", "Description of Program 2",
                ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
                null, null, null, null, null, null, false, videoPlayabilityMock
            )
            // This is a separate remembered no-op for the second strip, since each remember call
            // site in the Column keeps its own slot.
            val onMultipleProgramClick = remember { { _: ProgramComponent -> } }
            // count 2 equals the two listed programs. The header adds an accent-tinted
            // chevron as its navigation icon.
            ProgramStripViewComponent(
                programStrip = ProgramStripComponent(
                    title = "Broadcast with multiple programs",
                    count = 2,
                    programItems = listOf(firstProgram, secondProgram),
                    mode = ProgramStripComponent.ProgramStripMode.AUTOMATIC,
                    filter = ProgramStripComponent.ProgramStripFilter.ALL
                ),
                header = ListHeaderVo(
                    title = StringModel.String("Broadcast with multiple programs"),
                    endIcon = IconVo(resId = R.drawable.ic_chevron_right, tint = CtTheme.colors.accent),
                    variant = ListHeaderVo.Variant.L
                ),
                onShowDetailClick = onMultipleProgramClick,
                reminders = emptyList()
            )
        }
    }
    /**
     * Loading state for a whole strip, drawn with all of ProgramStripViewComponentShimmer's
     * default arguments.
     */
    internal val programStripShimmer: @Composable () -> Unit = {
        ProgramStripViewComponentShimmer()
    }
}
