/*
 * Describes the selection tree of a query for the articles in one content queue. The response
 * returns queue entries in results, each with an optional article expanded through the shared
 * article fragment, plus metadata with a total count. Lists nest from the leaves (__metadata,
 * __article) up through __results to __root. The runtime walks __root when mapping the response.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.ArticleFragmentSelections
import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.Get_Queued_Articles_QueueId_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Metadata_Get_Queued_Articles_QueueId_Response
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.QueuedArticle_Out

public object GetQueuedArticlesQuerySelections {
  /**
   * totalCount has no notNull(), so a null count from the server is accepted.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount", 
      type = GraphQLInt.type
    ).build()
  )

  /**
   * __typename is selected so the runtime can match each article against the Article_Out
   * condition. With a single possible type, the fragment applies whenever an article is present.
   */
  private val __article: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out", 
      possibleTypes = listOf(
        "Article_Out"
      )
    ).selections(
      selections = ArticleFragmentSelections.__root
    ).build()
  )

  /**
   * article is nullable, so a queue entry whose article is null yields none of the nested fragment
   * fields.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "article", 
      type = Article_Out.type
    ).selections(__article).build()
  )

  /**
   * results is a nullable list of non-null entries, while metadata must always be present.
   */
  private val __get_content_queued_articles_queueId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata", 
      type = Metadata_Get_Queued_Articles_QueueId_Response.type.notNull()
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "results", 
      type = QueuedArticle_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * All four arguments are operation variables resolved per request; for example, queueId 7, page
   * 2 and pageSize 10 fill the call. firstPageSize is passed as its own argument, separate from
   * pageSize.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_queued_articles_queueId", 
      type = Get_Queued_Articles_QueueId_Response.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__get_content_queued_articles_queueId_firstPageSize).value(CompiledVariable("firstPageSize")).build(),
        CompiledArgument.Builder(Query.__get_content_queued_articles_queueId_page).value(CompiledVariable("page")).build(),
        CompiledArgument.Builder(Query.__get_content_queued_articles_queueId_pageSize).value(CompiledVariable("pageSize")).build(),
        CompiledArgument.Builder(Query.__get_content_queued_articles_queueId_queueId).value(CompiledVariable("queueId")).build()
      )
    ).selections(__get_content_queued_articles_queueId).build()
  )
}
