/*
 * Describes for the Apollo runtime the selection tree of a paged query for one stream's unpinned,
 * published messages, newest first by customDate and then by publication datePublished. The caller
 * supplies streamId, unpinnedPage and unpinnedPageSize as variables, while pinned false and
 * published true are fixed. The response carries paging metadata beside the messages, and each
 * message is read through the TextStreamMessage fragment.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.fragment.selections.TextStreamMessageFragmentSelections
import cz.valnovia.sport.zetko.type.Get_Messages_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Message_Out
import cz.valnovia.sport.zetko.type.Metadata_Get_Messages_Response
import cz.valnovia.sport.zetko.type.Query

public object GetUnpinnedTextStreamMessagesQuerySelections {
  /**
   * The metadata returns page and pageSize alongside totalCount, and each of the three may be
   * null.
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
   * __typename lets the runtime match each item against the Message_Out condition before the
   * fragment fields apply.
   */
  private val __results: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
      typeCondition = "Message_Out",
      possibleTypes = listOf("Message_Out")
      )
      .selections(TextStreamMessageFragmentSelections.__root)
      .build()
  )

  private val __get_notify_messages: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "metadata",
      type = Metadata_Get_Messages_Response.type.notNull()
      )
      .selections(__metadata)
      .build(),
      CompiledField.Builder(
      name = "results",
      type = Message_Out.type.notNull().list()
      )
      .selections(__results)
      .build()
  )

  /**
   * The filters and order match the unpinned alias of the count query, but this field has no
   * alias, so its data sits under get_notify_messages. The variable names here must equal the
   * names the operation declares, unpinnedPage and unpinnedPageSize, not page and pageSize.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "get_notify_messages",
      type = Get_Messages_Response.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_messages_order_customDate_)
          .value("desc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_order_publication_datePublished_)
          .value("desc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_page)
          .value(CompiledVariable("unpinnedPage"))
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pageSize)
          .value(CompiledVariable("unpinnedPageSize"))
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pinned)
          .value(false)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_publication_published)
          .value(true)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_stream)
          .value(CompiledVariable("streamId"))
          .build())
      )
      .selections(__get_notify_messages)
      .build()
  )
}
