package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

/** Forces a refresh of the article detail. */
internal class ForceRefreshAction(
    private val viewModel: ArticleDetailViewModel,
) : () -> Unit {
    /**
     * Lets this be passed wherever a plain () -> Unit callback fits.
     */
    override fun invoke() {
        viewModel.forceRefresh()
    }
}
