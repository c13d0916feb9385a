/*
 * Shows a loading placeholder for the program records screen as five shimmering program cards in a
 * column. The column uses the same horizontal inset as TV sections. Medium and expanded windows
 * get wide cards.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view.records

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalContentPaddingTvSection
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramCardShimmer
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun ProgramRecordsScreenLoading(
    modifier: Modifier = Modifier,
) {
    // Medium is grouped with Expanded, so any other window size gets the narrow card layout.
    val isExpanded = CtTheme.windowSize == WindowSize.Expanded || CtTheme.windowSize == WindowSize.Medium

    Column(
        modifier = modifier
            .padding(top = 4.dp)
            .padding(
                horizontal = getHorizontalContentPaddingTvSection(CtTheme.windowSize),
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The placeholder count is fixed at five and does not reflect how many records will
        // actually load.
        repeat(5) {
            ProgramCardShimmer(
                isWideLayout = isExpanded
            )
        }
    }
}
