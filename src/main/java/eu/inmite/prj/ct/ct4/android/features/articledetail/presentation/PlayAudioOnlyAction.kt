package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/** Handles an audio-only play click for a video. */
internal class PlayAudioOnlyAction(
    private val viewModel: ArticleDetailViewModel,
) : (VideoDefinition) -> Unit {
    /**
     * Forwards the video unchanged to the view model's audio-only handler.
     */
    override fun invoke(video: VideoDefinition) {
        viewModel.onPlayAudioOnlyClick(video)
    }
}
