/*
 * Declares the contract for reporting that an article was read.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase

interface SendArticleReadStatsUseCase {
    suspend operator fun invoke(articleId: Int)
}
