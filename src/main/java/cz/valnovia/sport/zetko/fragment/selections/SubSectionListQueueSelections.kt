/*
 * Selects a sub-section list block: an optional dropdown title, a saveAsDefault flag, a section
 * title and one nested section. The nested section is read only through the Section_Out fragment,
 * so its fields, including slug aliased as sectionSlug, come from
 * SectionFragmentSelections.__root.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLBoolean
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Section_Out

object SubSectionListQueueSelections {
  /**
   * Declared ahead of __root because an object's properties initialize top to bottom and __root
   * refers to this list.
   */
  private val __section: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(
      selections = SectionFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dropdownTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "saveAsDefault",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "sectionTitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "section",
      type = Section_Out.type
    ).selections(__section).build()
  )
}
