/*
 * Declares suspending lookups for one article's detail and for article lists filtered by author,
 * section or tag.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.data

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

interface ArticleDetailRepository {
    /**
     * Callers must handle a null result, and the three list lookups can also return null instead
     * of a list.
     */
    suspend fun getArticleDetail(articleId: Int): ArticleDetail?
    suspend fun getArticlesForAuthor(authorId: String): List<ArticleItem>?
    suspend fun getArticlesForSection(sectionId: String): List<ArticleItem>?
    suspend fun getArticlesForTag(tagId: String): List<ArticleItem>?
}
