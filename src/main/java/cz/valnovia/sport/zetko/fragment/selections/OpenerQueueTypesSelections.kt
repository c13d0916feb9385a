/*
 * Dispatches an opener's data object to the selections of its concrete link type, keyed on
 * __typename.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLString

public object OpenerQueueTypesSelections {
  /**
   * __typename is read first, and each fragment accepts exactly one type. An OpenerTagLink_Out
   * object, for instance, reads only the OpenerTagLinkSelections.__root fields. The four types
   * match the possibleTypes list in OpenerQueueSelections.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OpenerArticleLink_Out",
      possibleTypes = listOf("OpenerArticleLink_Out")
    ).selections(OpenerArticleLinkSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "OpenerSectionLink_Out",
      possibleTypes = listOf("OpenerSectionLink_Out")
    ).selections(OpenerSectionLinkSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "OpenerTagLink_Out",
      possibleTypes = listOf("OpenerTagLink_Out")
    ).selections(OpenerTagLinkSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "OpenerUrlLink_Out",
      possibleTypes = listOf("OpenerUrlLink_Out")
    ).selections(OpenerUrlLinkSelections.__root).build()
  )
}
