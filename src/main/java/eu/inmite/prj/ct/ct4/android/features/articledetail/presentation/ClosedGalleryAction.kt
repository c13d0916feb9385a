/*
 * Wraps the view model as a function value over a gallery component, and invoking it forwards the
 * gallery to onClosedGalleryClick.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent

/** Handles a closed-gallery click within the article feed. */
internal class ClosedGalleryAction(
    private val viewModel: ArticleDetailViewModel,
) : (GalleryComponent) -> Unit {
    override fun invoke(gallery: GalleryComponent) {
        viewModel.onClosedGalleryClick(gallery)
    }
}
