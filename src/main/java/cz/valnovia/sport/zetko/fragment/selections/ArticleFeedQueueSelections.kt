/*
 * Describes the fields selected for an article feed queue: two paging sizes, two display flags and
 * a list of articles. No root field is marked notNull. The article entries reuse
 * ArticleFragmentSelections through an inline fragment on Article_Out.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString

object ArticleFeedQueueSelections {
  /**
   * Sub-selection for each article: the non-null __typename, then ArticleFragment's fields, which
   * apply only when the entry's type is Article_Out.
   */
  private val __articles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out",
      possibleTypes = listOf("Article_Out")
    )
    .selections(
      selections = ArticleFragmentSelections.__root
    )
    .build()
  )

  /**
   * Neither the articles list nor its elements are marked notNull, so the feed may omit the list
   * or contain null entries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firstPageSize",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "pageSize",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "showDatePublished",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "showAuthors",
      type = GraphQLBoolean.type
    )
    .build(),
    CompiledField.Builder(
      name = "articles",
      type = Article_Out.type.list()
    )
    .selections(
      selections = __articles
    )
    .build()
  )
}
