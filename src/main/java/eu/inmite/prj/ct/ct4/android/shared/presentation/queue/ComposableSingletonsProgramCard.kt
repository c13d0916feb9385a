package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.videoPlayabilityMock
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

internal object `ComposableSingletons$ProgramCardKt` {
    /**
     * Sample card for a program that is not yet broadcast, with image, description and section
     * shown. The arguments are positional, so their order must follow the ProgramComponent
     * constructor.
     */
    internal val `lambda$_1754392892`: @Composable () -> Unit = {
        val component = ProgramComponent(
            1, "1", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.NOT_BROADCASTED,
            "Program 1", "Description of Program 1",
            ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
            Section(1, "Section 1", null, null), null, null, null, null, null, false, videoPlayabilityMock
        )
        val onClick = remember { { _: ProgramComponent -> } }
        ProgramCard(
            programComponent = component,
            isSelected = false,
            showImage = true,
            showDescription = true,
            showSection = true,
            onClick = onClick
        )
    }
    /**
     * Loading placeholder at its default size. The lambda at 66 is the compact variant.
     */
    internal val `lambda$_263361325`: @Composable () -> Unit = {
        ProgramCardShimmer()
    }
    /**
     * Same sample data as the card at 28, but drawn with isExpanded = true.
     */
    internal val `lambda$1900254602`: @Composable () -> Unit = {
        val component = ProgramComponent(
            1, "1", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.NOT_BROADCASTED,
            "Program 1", "Description of Program 1",
            ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
            Section(1, "Section 1", null, null), null, null, null, null, null, false, videoPlayabilityMock
        )
        val onClick = remember { { _: ProgramComponent -> } }
        ProgramCard(
            programComponent = component,
            isSelected = false,
            showImage = true,
            showDescription = true,
            showSection = true,
            onClick = onClick,
            isExpanded = true
        )
    }
    internal val `lambda$1656692998`: @Composable () -> Unit = {
        ProgramCardShimmer(isCompact = true)
    }
}
