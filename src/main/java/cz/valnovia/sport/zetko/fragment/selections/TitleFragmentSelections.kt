/*
 * Describes the title fields Apollo reads: three nullable strings and an optional prefix object.
 * The prefix's fields come from ArticleTitlePrefixFragmentSelections and are applied only when the
 * returned __typename is ArticleTitlePrefix_Out.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ArticleTitlePrefix_Out
import cz.valnovia.sport.zetko.type.GraphQLString

object TitleFragmentSelections {
  /**
   * __typename is selected so the runtime can test it against possibleTypes before applying the
   * prefix fragment. This list must be declared before __root, which nests it.
   */
  private val __prefix: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ArticleTitlePrefix_Out",
      possibleTypes = listOf("ArticleTitlePrefix_Out")
    ).selections(
      selections = ArticleTitlePrefixFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "above",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "main",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "preview",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "prefix",
      type = ArticleTitlePrefix_Out.type
    ).selections(
      selections = __prefix
    ).build()
  )
}
