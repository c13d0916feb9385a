/*
 * Combines two sources. Saved-article entries are read, saved and deleted through the
 * saved-articles data source. Full ArticleItem content for a list of ids comes from the separate
 * articles data source.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.features.articledetail.data.ArticlesDataSource
import eu.inmite.prj.ct.ct4.android.shared.data.savedarticles.SavedArticlesDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import kotlinx.coroutines.flow.Flow

class SavedArticlesRepositoryImpl(
    private val savedArticlesDataSource: SavedArticlesDataSource,
    private val articlesDataSource: ArticlesDataSource
) : SavedArticlesRepository {
    /**
     * The function suspends only to hand back the flow; the saved list itself arrives by
     * collecting that flow.
     */
    override suspend fun getAllSavedArticles(): Flow<List<SavedArticle>> {
        return savedArticlesDataSource.getSavedArticlesFlow()
    }

    override suspend fun saveArticle(article: SavedArticle) {
        savedArticlesDataSource.saveArticle(article)
    }

    override suspend fun deleteArticle(articleId: String) {
        savedArticlesDataSource.deleteArticle(articleId)
    }

    override suspend fun getArticleItemsByIds(ids: List<String>): List<ArticleItem> {
        // How ids with no matching article are handled, and the order of the result, depend on the
        // articles data source.
        return articlesDataSource.getArticlesByIds(ids)
    }
}
