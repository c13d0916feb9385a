package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent

/** Handles a photo click within the article feed. */
internal class PhotoClickAction(
    private val viewModel: ArticleDetailViewModel,
) : (PhotoComponent) -> Unit {
    /**
     * Forwards the clicked photo unchanged to the view model's handler.
     */
    override fun invoke(photo: PhotoComponent) {
        viewModel.onPhotoClick(photo)
    }
}
