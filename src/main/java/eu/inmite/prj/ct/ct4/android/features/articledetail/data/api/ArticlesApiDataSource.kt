/*
 * Loads articles through Apollo GraphQL queries and turns the generated response types into the
 * domain models ArticleDetail, ArticleItem and PaginatedArticles. Each method builds one query,
 * runs it through safeQuery, and walks nullable response fields. A missing link in that chain
 * gives null, an empty list or a total of 0 instead of an error. ArticlesOnDetailQuery serves the
 * tag, section and author lists: each call sets one filter and reads the matching result field.
 * The extension at the end converts the published-article fragment that the paged tag query and
 * the by-id query return.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import cz.valnovia.sport.zetko.ArticlesForTagQuery
import cz.valnovia.sport.zetko.ArticlesOnDetailQuery
import cz.valnovia.sport.zetko.GetArticleDetailQuery
import cz.valnovia.sport.zetko.GetArticlesByIdQuery
import cz.valnovia.sport.zetko.GetQueuedArticlesQuery
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment

import eu.inmite.prj.ct.ct4.android.features.articledetail.data.ArticlesDataSource
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.PaginatedArticles
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

class ArticlesApiDataSource(
    private val apolloClient: ApolloClient,
) : ArticlesDataSource {
    /**
     * The query takes the id as a string. Only the first result is mapped, so a null response or
     * an empty result list returns null.
     */
    override suspend fun getArticleDetail(id: Int): ArticleDetail? {
        val query = GetArticleDetailQuery(articleId = id.toString())

        val response = apolloClient.safeQuery(query)

        return response?.get_content_article_published_id?.results?.firstOrNull()?.toDomain()
    }

    /**
     * This unpaged overload reads byTag from the shared detail query. The paged overload below
     * uses a separate query that reports a total count.
     */
    override suspend fun getArticlesForTag(tagId: String): List<ArticleItem> {
        val query = ArticlesOnDetailQuery(
            tagString = Optional.present(tagId),
        )

        val response = apolloClient.safeQuery(query)

        return response?.byTag?.results.orEmpty().map { it.toDomain() }
    }

    override suspend fun getArticlesForTag(tagId: String, page: Int, pageSize: Int): PaginatedArticles {
        val query = ArticlesForTagQuery(
            tagId = Optional.present(tagId),
            page = Optional.present(page),
            pageSize = Optional.present(pageSize),
        )

        val response = apolloClient.safeQuery(query)
        val publishedArticles = response?.get_content_article_published

        // totalCount comes from the server metadata, not from the list size. A page of 10 items
        // can therefore carry a total of 57, and missing metadata gives 0.
        return PaginatedArticles(
            articles = publishedArticles?.results.orEmpty().map {
                it.articlePublishedFragment.toDomain()
            },
            totalCount = publishedArticles?.metadata?.totalCount ?: 0,
        )
    }

    /**
     * Only sectionId is set on the shared query, so only bySection is read from the response.
     */
    override suspend fun getArticlesForSection(sectionId: String): List<ArticleItem> {
        val query = ArticlesOnDetailQuery(
            sectionId = Optional.present(sectionId),
        )

        val response = apolloClient.safeQuery(query)

        return response?.bySection?.results.orEmpty().map { it.toDomain() }
    }

    /**
     * firstPageSize is sent alongside pageSize as its own optional input. How the server uses it
     * is decided on its side.
     */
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

        // mapNotNull drops queued entries whose article or articleFragment is null. The list can
        // then be shorter than the page, while totalCount still comes from the metadata unchanged.
        return PaginatedArticles(
            articles = response?.get_content_queued_articles_queueId?.results.orEmpty()
                .mapNotNull { queuedResult ->
                    queuedResult.article?.articleFragment?.toDomain()
                },
            totalCount = response?.get_content_queued_articles_queueId?.metadata?.totalCount ?: 0,
        )
    }

    /**
     * Same pattern as the section lookup, with authorId as the only filter and byAuthor as the
     * result.
     */
    override suspend fun getArticlesForAuthor(authorId: String): List<ArticleItem> {
        val query = ArticlesOnDetailQuery(
            authorId = Optional.present(authorId),
        )

        val response = apolloClient.safeQuery(query)

        return response?.byAuthor?.results.orEmpty().map { it.toDomain() }
    }

    override suspend fun getArticlesByIds(ids: List<String>): List<ArticleItem> {
        // Ids that are not numeric are passed on as null
        val query = GetArticlesByIdQuery(
            articlesIds = Optional.present(ids.map { it.toIntOrNull() }),
        )

        val response = apolloClient.safeQuery(query)

        return response?.get_content_article_published?.results.orEmpty().map {
            it.articlePublishedFragment.toDomain()
        }
    }
}

/**
 * Author and curator entries are never dropped. A null entry or fragment becomes an Author whose
 * fields are all null. Example: if firstPublished and dateUpdated hold the same value, dateUpdated
 * becomes null; if they differ, it is kept. previewImage, perex, mainSection and publication are
 * read without null checks.
 */
internal fun ArticlePublishedFragment.toDomain(): ArticleItem {
    // The main title prefers preview over main text; aboveTitle and coloredPrefix are null whenever
    // title is missing.
    return ArticleItem(
        id                  = id,
        authors             = authors?.map { Author(it?.authorsFragment?.id, it?.authorsFragment?.givenName, it?.authorsFragment?.surname, it?.authorsFragment?.shortcut) },
        curators            = curators?.map { Author(it?.authorsFragment?.id, it?.authorsFragment?.givenName, it?.authorsFragment?.surname, it?.authorsFragment?.shortcut) },
        // update date is only kept when it differs from the first publication
        dateUpdated         = if (publication.publicationFragment.firstPublished != dateUpdated) dateUpdated else null,
        datePublished       = publication.publicationFragment.firstPublished,
        previewImage        = previewImage.imageComponentFragment.toDomain(),
        perex               = perex.perexComponentFragment.toDomain(),
        mainTitle           = title?.titleFragment?.preview ?: title?.titleFragment?.main,
        aboveTitle          = title?.titleFragment?.above,
        slug                = slug,
        mainSection         = mainSection.sectionFragment.toDomain(),
        coloredPrefix       = title?.titleFragment?.prefix?.articleTitlePrefixFragment?.toDomain()
    )
}
