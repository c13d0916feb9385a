/*
 * Forwards each date the user picks to the view model's onDateChanged.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import java.time.LocalDate

/**
 * Handler for date change actions.
 */
internal class DateChangeHandler(
    private val viewModel: TvProgramViewModel
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        viewModel.onDateChanged(date)
    }
}
