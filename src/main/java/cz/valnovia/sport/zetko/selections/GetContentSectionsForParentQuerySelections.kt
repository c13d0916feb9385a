/*
 * Selection tree listing content sections under a parent. The root field takes the parent variable
 * and returns a results list. Each entry is typed by __typename and filled from
 * SectionFragmentSelections.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.SectionFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Sections_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Section_Out

object GetContentSectionsForParentQuerySelections {
  /**
   * Sections get fields only through SectionFragmentSelections when __typename is Section_Out.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Section_Out",
      possibleTypes = listOf("Section_Out")
    ).selections(SectionFragmentSelections.__root).build()
  )

  /**
   * results is [Section_Out!]: the list may be null, but its entries may not.
   */
  private val __get_content_sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = Section_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * The parent variable feeds Query.__get_content_sections_parent; the string must match the
   * variable name the operation declares.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_content_sections",
      type = Get_Sections_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__get_content_sections_parent)
        .value(CompiledVariable("parent")).build()
    )).selections(__get_content_sections).build()
  )
}
