/*
 * Describes, as Apollo compiled selections, the field tree that the by-status program query
 * requests; the runtime walks it when it reads responses and writes them to its normalized cache.
 * The lists are built leaf-first: __results and __metadata feed __get_media_programs, which
 * becomes the child selection of the single get_media_programs field in __root. Six operation
 * variables are bound to that field's arguments by name, so those names must match the variables
 * the operation declares.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.ProgramFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Programs_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Metadata_Get_Programs_Response
import cz.valnovia.sport.zetko.type.Program_Out
import cz.valnovia.sport.zetko.type.Query

public object GetMediaProgramsByStatusQuerySelections {
  /**
   * Each result carries __typename next to the Program_Out fragment. The type name is what lets
   * the parser decide that the fragment's condition holds, and the fragment's own fields come from
   * ProgramFragmentSelections.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Program_Out",
      possibleTypes = listOf("Program_Out")
    ).selections(ProgramFragmentSelections.__root).build()
  )

  /**
   * Paging numbers are nullable ints, so any of page, pageSize or totalCount may be null in a
   * response.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "page",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "pageSize",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * This list is declared after its children because a property initializer here can only use
   * properties already initialized above it. results is a nullable list of non-null programs, and
   * metadata is non-null.
   */
  private val __get_media_programs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = Program_Out.type.notNull().list()
    ).selections(__results).build(),
    CompiledField.Builder(
      name = "metadata",
      type = Metadata_Get_Programs_Response.type.notNull()
    ).selections(__metadata).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_media_programs",
      type = Get_Programs_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__get_media_programs_customStatus
      ).value(CompiledVariable("customStatus")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_order_broadcastTime_start_
      ).value(CompiledVariable("order_broadcastTime_start_")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_page
      ).value(CompiledVariable("page")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_pageSize
      ).value(CompiledVariable("pageSize")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_sections_reference_id__
      ).value(CompiledVariable("sectionIds")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_tags_reference_id_and__
      ).value(CompiledVariable("tagIds")).build()
    )).selections(__get_media_programs).build()
  )
}
