/*
 * Defines how saved articles are read as a stream and how one is added or removed by id.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.savedarticles

import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.Flow

interface SavedArticlesDataSource {
    fun getSavedArticlesFlow(): Flow<List<SavedArticle>>
    suspend fun saveArticle(article: SavedArticle)
    suspend fun deleteArticle(articleId: String)
}
