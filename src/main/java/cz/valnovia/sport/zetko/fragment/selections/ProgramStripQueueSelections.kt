/*
 * Lists the fields of a program strip: its title, count, mode and filter, plus three object lists
 * whose items are filled in by the program, tag and section fragment selections. The private
 * per-item lists are declared ahead of __root because the object builds its properties in
 * declaration order. QueueComponentsSelections reaches this list when a queue item's __typename is
 * ProgramStrip_Out.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import cz.valnovia.sport.zetko.type.ExternalTag_Out
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Program_Out
import cz.valnovia.sport.zetko.type.Section_Out

object ProgramStripQueueSelections {
  /**
   * Every program item is routed through ProgramFragmentSelections.__root, so a strip with 5
   * programs repeats that whole nested selection 5 times in the response.
   */
  private val __programItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Program_Out",
      possibleTypes = listOf("Program_Out")
    ).selections(ProgramFragmentSelections.__root).build()
  )

  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ExternalTag_Out",
      possibleTypes = listOf("ExternalTag_Out")
    ).selections(TagFragmentSelections.__root).build()
  )

  private val __sections: List<CompiledSelection> = listOf(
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
   * title, mode and filter are notNull while count is nullable. mode carries the alias stripMode,
   * so its value appears under the key stripMode in the response, and code reading the response
   * must look it up by the alias rather than by mode.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "mode",
      type = GraphQLString.type.notNull()
    ).alias("stripMode").build(),
    CompiledField.Builder(
      name = "filter",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "programItems",
      type = Program_Out.type.list()
    ).selections(__programItems).build(),
    CompiledField.Builder(
      name = "tags",
      type = ExternalTag_Out.type.list()
    ).selections(__tags).build(),
    CompiledField.Builder(
      name = "sections",
      type = Section_Out.type.list()
    ).selections(__sections).build()
  )
}
