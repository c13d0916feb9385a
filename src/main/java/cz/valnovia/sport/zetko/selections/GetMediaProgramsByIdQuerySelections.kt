/*
 * Selection tree fetching media programs by id. The root field takes the programId variable and
 * returns a results list. Each entry is typed by __typename and filled from
 * ProgramFragmentSelections.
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
import cz.valnovia.sport.zetko.type.Get_Programs_Id_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.Program_Out

object GetMediaProgramsByIdQuerySelections {
  /**
   * Program fields come only from ProgramFragmentSelections when __typename is Program_Out.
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
   * results is [Program_Out!]: the list may be null, but its entries may not.
   */
  private val __get_media_programs_id: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results",
      type = Program_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * programId feeds Query.__get_media_programs_id_id; the string must match the operation's
   * variable name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_media_programs_id",
      type = Get_Programs_Id_Response.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__get_media_programs_id_id)
        .value(CompiledVariable("programId")).build()
    )).selections(__get_media_programs_id).build()
  )
}
