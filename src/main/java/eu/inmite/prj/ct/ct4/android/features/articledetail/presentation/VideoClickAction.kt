package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/** Handles a video click within the article feed. */
internal class VideoClickAction(
    private val viewModel: ArticleDetailViewModel,
) : (VideoDefinition) -> Unit {
    /**
     * Passes the clicked video unchanged; all handling lives in the view model.
     */
    override fun invoke(video: VideoDefinition) {
        viewModel.onVideoClick(video)
    }
}
