/*
 * Describes the selection tree of a query that fetches one text stream by id.
 * get_notify_text_streams_id receives the streamId variable as its id argument. It returns a
 * results list whose items are expanded through the shared text stream fragment.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.TextStreamFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Text_Streams_Id_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.TextStream_Out

public object GetTextStreamQuerySelections {
  /**
   * Each result is checked by __typename against TextStream_Out, the fragment's only possible
   * type.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TextStream_Out", 
      possibleTypes = listOf(
        "TextStream_Out"
      )
    ).selections(
      selections = TextStreamFragmentSelections.__root
    ).build()
  )

  /**
   * results is a nullable list whose items may not be null.
   */
  private val __get_notify_text_streams_id: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results", 
      type = TextStream_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * The operation's variable is named streamId while the argument is id, so callers supply
   * streamId and it is bound to id here.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_notify_text_streams_id", 
      type = Get_Text_Streams_Id_Response.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_text_streams_id_id).value(CompiledVariable("streamId")).build()
      )
    ).selections(__get_notify_text_streams_id).build()
  )
}
