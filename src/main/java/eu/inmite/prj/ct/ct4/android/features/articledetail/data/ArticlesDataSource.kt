/*
 * Declares the suspend operations that supply one article's detail or lists of articles. Each list
 * comes either whole or a page at a time, wrapped in PaginatedArticles, and lookups by tag exist
 * in both forms.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.data

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

interface ArticlesDataSource {
    /**
     * The nullable result lets an implementation return no detail for an id.
     */
    suspend fun getArticleDetail(id: Int): ArticleDetail?
    suspend fun getArticlesByIds(ids: List<String>): List<ArticleItem>
    suspend fun getArticlesForTag(tagId: String, page: Int, pageSize: Int): PaginatedArticles
    suspend fun getArticlesForTag(tagId: String): List<ArticleItem>
    suspend fun getArticlesForQueue(
        queueId: Int,
        page: Int,
        pageSize: Int,
        firstPageSize: Int
    ): PaginatedArticles

    suspend fun getArticlesForSection(sectionId: String): List<ArticleItem>
    suspend fun getArticlesForAuthor(authorId: String): List<ArticleItem>
}
