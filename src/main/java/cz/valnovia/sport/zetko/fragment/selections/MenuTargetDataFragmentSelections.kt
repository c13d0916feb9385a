/*
 * Describes which fields to read for a menu target whose concrete kind is known only from its
 * __typename. __root always reads __typename, then holds one fragment per target kind: sections
 * read their entity's id, name and path, tags read their entity's id, name and slug, and URLs read
 * only url. The private leaf lists come before the lists that use them, because Kotlin initializes
 * an object's properties in declaration order, and an earlier property reading a later one would
 * see null.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Section_Out

public object MenuTargetDataFragmentSelections {
  /**
   * Section entity fields; only name is declared non-null, so id and path may come back null.
   */
  private val entitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "path",
      type = GraphQLString.type
    ).build()
  )

  private val onSectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Section_Out.type.notNull()
    ).selections(entitySelections).build()
  )

  /**
   * Same shape as entitySelections but for the tag entity, with slug in place of path.
   */
  private val entityTagSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  private val onTagSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = ExternalTag_Out.type.notNull()
    ).selections(entityTagSelections).build()
  )

  private val onUrlSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each fragment lists a single possible type. For an object whose __typename is
   * MenuTargetUrl_Out, only the url branch applies, and the section and tag branches are skipped.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MenuTargetSection_Out",
      possibleTypes = listOf("MenuTargetSection_Out")
    ).selections(onSectionSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "MenuTargetTag_Out",
      possibleTypes = listOf("MenuTargetTag_Out")
    ).selections(onTagSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "MenuTargetUrl_Out",
      possibleTypes = listOf("MenuTargetUrl_Out")
    ).selections(onUrlSelections).build()
  )
}
