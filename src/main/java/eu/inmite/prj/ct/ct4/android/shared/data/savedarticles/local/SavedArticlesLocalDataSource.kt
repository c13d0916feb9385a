/*
 * Keeps saved articles in the protobuf DataStore and converts between its messages and
 * SavedArticle. Reads come as a flow that emits the whole list again after each change. Saving and
 * deleting both rewrite the stored message through updateData, which applies one change at a time.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.local

import android.content.Context
import eu.inmite.prj.ct.ct4.android.SavedArticlesProto
import eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.SavedArticlesDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SavedArticlesLocalDataSource(
    private val context: Context
) : SavedArticlesDataSource {

    /**
     * Each emission maps every stored entry to a domain object, keeping the stored order.
     */
    override fun getSavedArticlesFlow(): Flow<List<SavedArticle>> {
        return context.savedArticlesDataStore.data
            .map { savedArticlesProto ->
                savedArticlesProto.articlesList.map { protoArticle ->
                    SavedArticle(
                        id = protoArticle.id,
                        dateSavedMillis = protoArticle.dateSaved,
                    )
                }
            }
    }

    override suspend fun saveArticle(article: SavedArticle) {
        context.savedArticlesDataStore.updateData { currentSaved ->
            val protoArticle = SavedArticlesProto.SavedArticle.newBuilder()
                .setId(article.id)
                .setDateSaved(article.dateSavedMillis)
                .build()

            // The entry is added at the end without checking for an existing id, so saving the
            // same id twice stores two entries.
            currentSaved.toBuilder()
                .addArticles(protoArticle)
                .build()
        }
    }

    override suspend fun deleteArticle(articleId: String) {
        // Every entry with this id is removed, and an unknown id leaves the list unchanged. The
        // field is cleared and refilled because the filtered copy replaces the whole repeated
        // list.
        context.savedArticlesDataStore.updateData { currentSaved ->
            val updatedList = currentSaved.articlesList.filter { it.id != articleId }
            currentSaved.toBuilder()
                .clearArticles()
                .addAllArticles(updatedList)
                .build()
        }
    }
}
