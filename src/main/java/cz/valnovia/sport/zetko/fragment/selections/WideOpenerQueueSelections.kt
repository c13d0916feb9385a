/*
 * Defines the wide opener queue fragment selection as a nullable textBackground string and a
 * nullable list of articles whose fields come from ArticleFragmentSelections.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.Article_Out
import cz.valnovia.sport.zetko.type.GraphQLString

object WideOpenerQueueSelections {
  /**
   * Each article element requests the required __typename so that the Article_Out type condition
   * on the spread can be matched before the shared article fields are applied.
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
    ).build(),
  )

  /**
   * Both the articles list and its Article_Out entries are nullable, because list() wraps a type
   * that has no notNull.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "textBackground",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "articles",
      type = Article_Out.type.list()
    ).selections(__articles).build(),
  )
}
