/*
 * Declares saved-article storage: an observable list of saved entries, saving an entry, deleting
 * one by id, and a lookup that turns article ids into full article items.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.Flow

interface SavedArticlesRepository {
    suspend fun getAllSavedArticles(): Flow<List<SavedArticle>>
    suspend fun saveArticle(article: SavedArticle)
    suspend fun deleteArticle(articleId: String)
    suspend fun getArticleItemsByIds(ids: List<String>): List<ArticleItem>
}
