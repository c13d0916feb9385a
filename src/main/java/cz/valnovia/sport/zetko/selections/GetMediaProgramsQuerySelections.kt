/*
 * Builds the Apollo compiled selection tree for the general program listing, which the runtime
 * uses to read responses and store them in its normalized cache. __metadata and __results are
 * assembled first and then nested under get_media_programs in __root. Unlike the by-status
 * variant, it asks only for totalCount in metadata, filters on six broadcast-time bounds, and
 * fixes the start-time order to a literal instead of a variable.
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

public object GetMediaProgramsQuerySelections {
  /**
   * Only totalCount is selected, so the page and pageSize values that the by-status query reads
   * back are not part of this response.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * __typename travels with each program so that the parser can match the Program_Out fragment,
   * whose fields come from ProgramFragmentSelections.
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
   * Both child lists are declared above this one because an initializer can only refer to
   * properties already initialized. results is a nullable list of non-null programs, and metadata
   * is non-null.
   */
  private val __get_media_programs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata",
      type = Metadata_Get_Programs_Response.type.notNull()
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "results",
      type = Program_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * Each time bound has its own variable (endGt, endLt, startGt, startGte, startLt, startLte).
   * With page, pageSize, sectionIds and tagIds, that makes ten caller-supplied values. The order
   * argument is the constant "asc", so ascending start-time order is always requested and no
   * variable can change it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_media_programs",
      type = Get_Programs_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__get_media_programs_broadcastTime_end_gt_
      ).value(CompiledVariable("endGt")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_broadcastTime_end_lt_
      ).value(CompiledVariable("endLt")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_broadcastTime_start_gt_
      ).value(CompiledVariable("startGt")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_broadcastTime_start_gte_
      ).value(CompiledVariable("startGte")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_broadcastTime_start_lt_
      ).value(CompiledVariable("startLt")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_broadcastTime_start_lte_
      ).value(CompiledVariable("startLte")).build(),
      CompiledArgument.Builder(
        Query.__get_media_programs_order_broadcastTime_start_
      ).value("asc").build(),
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
