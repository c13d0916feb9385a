/*
 * Declares the contract for loading one article's detail by id, returning null when it is absent.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail

interface GetArticleDetailUseCase {
    suspend operator fun invoke(articleId: Int): ArticleDetail?
}
