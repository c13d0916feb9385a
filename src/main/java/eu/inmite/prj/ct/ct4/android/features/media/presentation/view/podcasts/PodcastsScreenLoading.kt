/*
 * Shows a loading placeholder for the podcasts screen as shimmering program strips stacked in a
 * column that fills the available space.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view.podcasts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponentShimmer

@Composable
fun PodcastsScreenLoading() {
    Column(
        Modifier
            .fillMaxSize()
    ) {
        // The range 0..5 is inclusive, so six shimmer rows are drawn.
        for (i in 0..5) {
            ProgramStripViewComponentShimmer()
        }
    }
}
