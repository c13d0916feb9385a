/*
 * Holds composable lambdas as properties of an object, so each one is created once and reused
 * rather than rebuilt on every recomposition. One lambda draws an indented divider for
 * animated-visibility content; the other renders a fixed sample of PlannedDayHeader.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.features.live.domain.model.PlannedDay
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal object PlannedDayHeaderSingletons {
    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as the content of
     * an AnimatedVisibility block.
     */
    internal val lambda1878312727: @Composable AnimatedVisibilityScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 1.dp,
            color = CtTheme.colors.onBgLight
        )
    }

    // Sample header for a fixed day without broadcasts.
    internal val lambda686550903: @Composable () -> Unit = {
        val plannedDay = PlannedDay(date = 1769126400, programComponents = null)
        PlannedDayHeader(plannedDay, expanded = false, onExpandedChange = {})
    }
}
