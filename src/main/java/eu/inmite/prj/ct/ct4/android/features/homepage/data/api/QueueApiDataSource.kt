/*
 * Fetches queue content and content sections through Apollo GraphQL queries and maps the results
 * to domain models. Tag and section lookups follow the same path: query by id with the "articles"
 * expansion, take the first queue's fragment, and map it with this data source passed to the
 * mapper. A null response, missing results or an empty list gives null for queue content and an
 * empty list for sections.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import cz.valnovia.sport.zetko.GetContentSectionsForParentQuery
import cz.valnovia.sport.zetko.GetSectionQueueContentQuery
import cz.valnovia.sport.zetko.GetTagQueueContentQuery

import eu.inmite.prj.ct.ct4.android.features.homepage.data.QueueDataSource
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

/**
 * API implementace [QueueDataSource], která provolává Apollo GraphQL klienta
 * a mapuje GraphQL výsledky na doménové modely.
 */
class QueueApiDataSource(
    private val apolloClient: ApolloClient
) : QueueDataSource {

    override suspend fun getQueueContentForTag(
        tagId: String
    ): QueueContent? {
        val data = apolloClient.safeQuery(
            GetTagQueueContentQuery(
                tagReferenceId = Optional.present(tagId),
                expand = Optional.present(listOf("articles"))
            )
        )
        // Only the first queue is used and any further results are ignored, while a null at any
        // step returns null.
        val result = data?.get_content_queues?.results?.firstOrNull()?.queueContentFragment
            ?: return null
        return result.toDomain(this)
    }

    override suspend fun getQueueContentForSection(
        sectionId: String
    ): QueueContent? {
        val data = apolloClient.safeQuery(
            GetSectionQueueContentQuery(
                section = Optional.present(sectionId),
                expand = Optional.present(listOf("articles"))
            )
        )
        val result = data?.get_content_queues?.results?.firstOrNull()?.queueContentFragment
            ?: return null
        return result.toDomain(this)
    }

    override suspend fun getSectionsForParent(
        parentId: String
    ): List<Section> {
        val data = apolloClient.safeQuery(
            GetContentSectionsForParentQuery(
                parent = Optional.present(parentId)
            )
        )
        // orEmpty turns a null response or null results into an empty list, and each section
        // fragment maps one to one in the same order.
        return data?.get_content_sections?.results.orEmpty().map { section ->
            section.sectionFragment.toDomain()
        }
    }
}
