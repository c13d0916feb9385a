/*
 * Selects a queue of articles: two nullable Boolean flags and a nullable list of Article_Out whose
 * elements reuse the whole article fragment tree from ArticleFragmentSelections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString

object ArticleListQueueSelections {
  /**
   * Reading ArticleFragmentSelections.__root here initializes that object first, so its nested
   * lists are complete before they are embedded; elements with another __typename keep only
   * __typename.
   */
  private val __articles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Article_Out",
      possibleTypes = listOf("Article_Out")
    ).selections(
      selections = ArticleFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showDatePublished",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "showAuthors",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "articles",
      type = Article_Out.type.list()
    ).selections(
      selections = __articles
    ).build()
  )
}
