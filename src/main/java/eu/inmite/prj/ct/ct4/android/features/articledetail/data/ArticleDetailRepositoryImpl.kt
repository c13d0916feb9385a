/*
 * Adapts an ArticlesDataSource to the ArticleDetailRepository contract by passing each call
 * straight to the injected data source and returning its result unchanged, so a null detail or an
 * empty list comes back just as the source gives it.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.data

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data.ArticleDetailRepository
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

class ArticleDetailRepositoryImpl(
    private val dataSource: ArticlesDataSource
) : ArticleDetailRepository {

    override suspend fun getArticleDetail(articleId: Int): ArticleDetail? {
        return dataSource.getArticleDetail(articleId)
    }

    /**
     * Calls the tag overload without page arguments, so the whole list comes back in one call.
     */
    override suspend fun getArticlesForTag(tagId: String): List<ArticleItem> {
        return dataSource.getArticlesForTag(tagId)
    }

    override suspend fun getArticlesForSection(sectionId: String): List<ArticleItem> {
        return dataSource.getArticlesForSection(sectionId)
    }

    override suspend fun getArticlesForAuthor(authorId: String): List<ArticleItem> {
        return dataSource.getArticlesForAuthor(authorId)
    }
}
