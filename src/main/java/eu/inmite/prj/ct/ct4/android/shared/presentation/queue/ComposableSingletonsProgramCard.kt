/*
 * Holds four stored composable lambdas that render the program card and its loading shimmer, each
 * in a default and a wide layout. Both card lambdas build the same sample ProgramComponent with a
 * not-broadcasted status, an INFO info box and a section. Each passes a no-op click handler kept
 * with remember, so the same instance survives recomposition. As vals on an object, each lambda is
 * created once and reused by every caller.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.videoPlayabilityMock
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent

internal object ComposableSingletonsProgramCard {
    /**
     * Image, info box and progress bar are all switched on and no reminder is set, so every toggle
     * this call passes is enabled. isWideLayout stays at its default.
     */
    internal val programCardPreview: @Composable () -> Unit = {
        val component = ProgramComponent(
            1, "1", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.NOT_BROADCASTED,
            "Program 1", "Description of Program 1",
            ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
            Section(1, "Section 1", null, null), null, null, null, null, null, false, videoPlayabilityMock
        )
        val onClick = remember { { } }
        ProgramCard(
            programComponent = component,
            hasReminder = false,
            showImage = true,
            showInfoBox = true,
            showProgressBar = true,
            onShowDetailClick = onClick
        )
    }
    /**
     * Loading placeholder at its default size. The last lambda is the wide variant.
     */
    internal val programCardShimmer: @Composable () -> Unit = {
        ProgramCardShimmer()
    }
    /**
     * Same sample data as the first card, but drawn in the wide layout.
     */
    internal val wideProgramCardPreview: @Composable () -> Unit = {
        val component = ProgramComponent(
            1, "1", ProgramComponent.BroadcastTime(0, 1, 50.0), ProgramComponent.BroadcastStatus.NOT_BROADCASTED,
            "Program 1", "Description of Program 1",
            ProgramComponent.InfoBox("Title", "Description", null, ProgramComponent.InfoBox.Type.INFO),
            Section(1, "Section 1", null, null), null, null, null, null, null, false, videoPlayabilityMock
        )
        val onClick = remember { { } }
        ProgramCard(
            programComponent = component,
            hasReminder = false,
            showImage = true,
            showInfoBox = true,
            showProgressBar = true,
            onShowDetailClick = onClick,
            isWideLayout = true
        )
    }
    /**
     * Shimmer counterpart of the wide preview; it differs from the default shimmer only by
     * isWideLayout.
     */
    internal val wideProgramCardShimmer: @Composable () -> Unit = {
        ProgramCardShimmer(isWideLayout = true)
    }
}
