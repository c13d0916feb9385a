/*
 * Keeps one reusable composable lambda that draws the TV program date selector for a fixed date
 * with empty callbacks.
 */
@file:Suppress("ktlint:standard:filename", "ktlint:standard:function-naming")

package eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components

import androidx.compose.runtime.Composable
import java.time.LocalDate

internal object ComposableSingletonsTvProgramDateSelector {
    val dateSelectorPreview: @Composable () -> Unit =
        @Composable {
            // A fixed date keeps the rendering independent of today.
            val fakeDate = LocalDate.of(2025, 12, 1)
            TvProgramDateSelector(
                fakeDate,
                {},
                {},
                {},
            )
        }
}
