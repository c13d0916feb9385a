/*
 * Selection tree for an author's published articles, one page at a time. The root field receives
 * four variables, covering author, ordering, page and page size. It reads a metadata block with
 * totalCount next to the results list. Each result is typed by __typename and filled from
 * ArticlePublishedFragmentSelections, so articles have the same shape as in the by-id query.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.ArticlePublishedFragmentSelections
import cz.valnovia.sport.zetko.type.ArticlePublished_Out
import cz.valnovia.sport.zetko.type.Get_Article_Published_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Metadata_Get_Article_Published_Response
import cz.valnovia.sport.zetko.type.Query

object GetArticlesForAuthorQuerySelections {
  /**
   * totalCount is a nullable Int, so callers must handle it being missing even though metadata
   * itself is required.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Shares ArticlePublishedFragmentSelections with GetArticlesByIdQuerySelections, so a change
   * there alters both queries.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticlePublished_Out",
      possibleTypes = listOf("ArticlePublished_Out")
    ).selections(ArticlePublishedFragmentSelections.__root).build()
  )

  /**
   * metadata is required, while results is a nullable list of non-null articles.
   */
  private val __get_content_article_published: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata",
      type = Metadata_Get_Article_Published_Response.type.notNull()
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "results",
      type = ArticlePublished_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * Each argument is bound to the operation variable of the same role: authorId, orderDateUpdated,
   * page and pageSize. They are read when the query runs and are passed through here without any
   * check.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_article_published",
      type = Get_Article_Published_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__get_content_article_published_authors_reference_id)
        .value(CompiledVariable("authorId")).build(),
      CompiledArgument.Builder(Query.__get_content_article_published_order_dateUpdated_)
        .value(CompiledVariable("orderDateUpdated")).build(),
      CompiledArgument.Builder(Query.__get_content_article_published_page)
        .value(CompiledVariable("page")).build(),
      CompiledArgument.Builder(Query.__get_content_article_published_pageSize)
        .value(CompiledVariable("pageSize")).build()
    )).selections(__get_content_article_published).build()
  )
}
