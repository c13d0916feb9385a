/*
 * Wraps one article removal as a plain function object, so each call removes the same stored
 * article through the view model.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

/**
 * Action for removing a saved article.
 */
internal class RemoveArticleAction(
    private val viewModel: MyScreenViewModel,
    private val article: ArticleItem
) : () -> Unit {
    override fun invoke() {
        // Only the article's id is passed on.
        viewModel.removeSavedArticle(article.id)
    }
}
