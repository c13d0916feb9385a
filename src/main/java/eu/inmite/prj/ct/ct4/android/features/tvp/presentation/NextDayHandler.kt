package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

/**
 * Handler for next day action.
 */
internal class NextDayHandler(
    private val viewModel: TvProgramViewModel
) : () -> Unit {
    /**
     * Implements () -> Unit so it can be passed as a callback.
     */
    override fun invoke() {
        viewModel.onNextDay()
    }
}
