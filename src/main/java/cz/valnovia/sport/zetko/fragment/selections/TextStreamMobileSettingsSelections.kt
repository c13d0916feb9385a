/*
 * Lists the plain fields Apollo selects for mobile display settings, with no __typename or
 * fragments. TextStreamFragmentSelections embeds this __root behind a MobileDisplaySettings_Out
 * type check.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.InShortSection_Out

object TextStreamMobileSettingsSelections {
  /**
   * Selections for the required inShortSection object. Both of its fields are nullable, and this
   * list must stay declared above __root, which reads it during initialization.
   */
  private val __inShortSection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = GraphQLInt.type
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "inArticlesOrSections",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "onHomepage",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "inShortSection",
      type = InShortSection_Out.type.notNull()
    ).selections(
      selections = __inShortSection
    ).build()
  )
}
