/*
 * Selects a simple opener's layout, two display flags and its list of articles. Each article is
 * checked by __typename and, when it reports Article_Out, receives the fields of
 * ArticleFragmentSelections.__root. The private article list is declared before __root because
 * object properties initialize in order.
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

object SimpleOpenerQueueSelections {
  /**
   * Only Article_Out is in possibleTypes, so a list element reporting any other type name keeps
   * just its __typename.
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
      name = "layout",
      type = GraphQLString.type
    ).build(),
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
      type =
          Article_Out.type.list()
    ).selections(__articles).build()
  )
}
