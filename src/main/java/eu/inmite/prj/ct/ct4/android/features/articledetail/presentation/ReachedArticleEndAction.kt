package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

/** Signals that the user has reached the end of the article. */
internal class ReachedArticleEndAction(
    private val viewModel: ArticleDetailViewModel,
) {
    /**
     * Suspends, so unlike the other actions it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.reachedArticleEnd()
    }
}
