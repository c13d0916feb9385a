/*
 * Declares a suspending callable that maps a tag id to article items.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

interface GetArticlesFromTagUseCase {
    suspend operator fun invoke(tagId: String): List<ArticleItem>
}
