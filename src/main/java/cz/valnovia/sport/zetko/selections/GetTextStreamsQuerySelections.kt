/*
 * Describes for the Apollo runtime the selection tree of a query that lists text streams and takes
 * no variables. Its arguments fix the filter to published streams enabled for the short section,
 * ordered by priority ascending. Each result is read through the TextStream fragment's selections.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.TextStreamFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Text_Streams_Response
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Query
import cz.valnovia.sport.zetko.type.TextStream_Out

public object GetTextStreamsQuerySelections {
  /**
   * __typename is requested next to the fragment so the runtime can check each result's concrete
   * type against the TextStream_Out condition before applying the fragment fields.
   */
  private val __results: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
      typeCondition = "TextStream_Out",
      possibleTypes = listOf("TextStream_Out")
      )
      .selections(TextStreamFragmentSelections.__root)
      .build()
  )

  /**
   * The results list itself may be null, but any item in it is declared non-null.
   */
  private val __get_notify_text_streams: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "results",
      type = TextStream_Out.type.notNull().list()
      )
      .selections(__results)
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "get_notify_text_streams",
      type = Get_Text_Streams_Response.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_text_streams_mobileDisplaySettings_inShortSection_enabled)
          .value(true)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_text_streams_priority_order)
          .value("asc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_text_streams_publication_published)
          .value(true)
          .build())
      )
      .selections(__get_notify_text_streams)
      .build()
  )
}
