/*
 * Forwards a refresh request to the view model's onRefresh each time it is invoked.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

/**
 * Handler for refresh action.
 */
internal class RefreshHandler(
    private val viewModel: TvProgramViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
