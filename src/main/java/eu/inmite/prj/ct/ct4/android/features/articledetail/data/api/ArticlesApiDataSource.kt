package eu.inmite.prj.ct.ct4.android.features.articledetail.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import cz.valnovia.sport.zetko.ArticlesForTagQuery
import cz.valnovia.sport.zetko.ArticlesOnDetailQuery
import cz.valnovia.sport.zetko.GetArticleDetailQuery
import cz.valnovia.sport.zetko.GetArticlesByIdQuery
import cz.valnovia.sport.zetko.GetQueuedArticlesQuery

import eu.inmite.prj.ct.ct4.android.features.articledetail.data.ArticlesDataSource
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

class ArticlesApiDataSource(
    private val apolloClient: ApolloClient,
) : ArticlesDataSource {
    override suspend fun getArticleDetail(id: Int): ArticleDetail? {
        // The query takes the id as a string, so 42 is sent as "42".
        val query = GetArticleDetailQuery(id = id.toString())

        val response = apolloClient.safeQuery(query)

        // Only the first result is used. A null response or an empty result list gives null.
        return response?.get_content_article_published_id?.results?.firstOrNull()?.toDomain()
    }

    override suspend fun getArticlesForTag(tagId: String): List<ArticleItem> {
        val query = ArticlesOnDetailQuery(
            tagId = Optional.present(tagId),
        )

        val response = apolloClient.safeQuery(query)

        // Only the byTag part of the shared query is read. A null response gives an empty list.
        return response?.byTag?.results.orEmpty().map { it.toDomain() }
    }

    override suspend fun getArticlesForTag(tagId: String, page: Int, pageSize: Int): PaginatedArticles {
        val query = ArticlesForTagQuery(
            tagUuid = Optional.present(tagId),
            page = Optional.present(page),
            pageSize = Optional.present(pageSize),
        )

        val response = apolloClient.safeQuery(query)
        val publishedArticles = response?.get_content_article_published

        // A null response gives an empty page with totalCount 0 rather than an error.
        return PaginatedArticles(
            items = publishedArticles?.results.orEmpty().map {
                it.articlePublishedFragment.toDomain()
            },
            totalCount = publishedArticles?.metadata?.totalCount ?: 0,
        )
    }

    override suspend fun getArticlesForSection(sectionId: String): List<ArticleItem> {
        val query = ArticlesOnDetailQuery(
            sectionId = Optional.present(sectionId),
        )

        val response = apolloClient.safeQuery(query)

        // Only the bySection part of the shared query is read. A null response gives an empty
        // list.
        return response?.bySection?.results.orEmpty().map { it.toDomain() }
    }

    override suspend fun getArticlesForQueue(
        queueId: Int,
        page: Int,
        pageSize: Int,
        firstPageSize: Int,
    ): PaginatedArticles {
        val query = GetQueuedArticlesQuery(
            queueId = queueId,
            page = Optional.present(page),
            pageSize = Optional.present(pageSize),
            firstPageSize = Optional.present(firstPageSize),
        )

        val response = apolloClient.safeQuery(query)

        // Queued entries with no article or article fragment are dropped, so items can hold fewer
        // entries than the page size while totalCount still comes from the metadata. A null
        // response gives an empty page with totalCount 0.
        return PaginatedArticles(
            items = response?.get_content_queued_articles_queueId?.results.orEmpty()
                .mapNotNull { queuedResult ->
                    queuedResult.article?.articleFragment?.toDomain()
                },
            totalCount = response?.get_content_queued_articles_queueId?.metadata?.totalCount ?: 0,
        )
    }

    override suspend fun getArticlesForAuthor(authorId: String): List<ArticleItem> {
        val query = ArticlesOnDetailQuery(
            authorId = Optional.present(authorId),
        )

        val response = apolloClient.safeQuery(query)

        // Only the byAuthor part of the shared query is read. A null response gives an empty list.
        return response?.byAuthor?.results.orEmpty().map { it.toDomain() }
    }

    override suspend fun getArticlesByIds(ids: List<String>): List<ArticleItem> {
        // Ids that are not numeric are passed on as null
        val query = GetArticlesByIdQuery(
            ids = Optional.present(ids.map { it.toIntOrNull() }),
        )

        val response = apolloClient.safeQuery(query)

        return response?.get_content_article_published?.results.orEmpty().map {
            it.articlePublishedFragment.toDomain()
        }
    }
}
