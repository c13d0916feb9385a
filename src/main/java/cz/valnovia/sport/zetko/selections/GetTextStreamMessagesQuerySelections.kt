/*
 * Describes a query that fetches one stream's messages in two parts within a single request. The
 * same get_notify_messages field is selected twice, under the aliases pinned and unpinned, with
 * different arguments. Pinned messages come as a fixed first page with only a total count, while
 * unpinned messages are paged by the caller and return page, pageSize and totalCount. Each alias
 * has its own chain of lists, the plain names for pinned and the names ending in 1 for unpinned,
 * and both chains end in the shared text stream message fragment.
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

public object GetTextStreamMessagesQuerySelections {
  /**
   * Metadata for the pinned part selects only totalCount.
   */
  private val __metadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount", 
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Same content as __results1, but each alias references its own list, so editing one leaves the
   * other part unchanged.
   */
  private val __results: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message_Out", 
      possibleTypes = listOf(
        "Message_Out"
      )
    ).selections(
      selections = TextStreamMessageFragmentSelections.__root
    ).build()
  )

  /**
   * Nested under the pinned alias in __root.
   */
  private val __get_notify_messages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata", 
      type = Metadata_Get_Messages_Response.type.notNull()
    ).selections(__metadata).build(),
    CompiledField.Builder(
      name = "results", 
      type = Message_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * The unpinned part also returns page and pageSize, all as nullable ints. For example, page 3,
   * pageSize 20 and totalCount 65 mean a fourth and last page holding 5 items.
   */
  private val __metadata1: List<CompiledSelection> = listOf(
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

  private val __results1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Message_Out", 
      possibleTypes = listOf(
        "Message_Out"
      )
    ).selections(
      selections = TextStreamMessageFragmentSelections.__root
    ).build()
  )

  /**
   * Declared after its leaves and before __root, which nests it under the unpinned alias.
   */
  private val __get_notify_messages1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "metadata", 
      type = Metadata_Get_Messages_Response.type.notNull()
    ).selections(__metadata1).build(),
    CompiledField.Builder(
      name = "results", 
      type = Message_Out.type.notNull().list()
    ).selections(__results1).build()
  )

  /**
   * The aliases are required, because two selections with the same response key and different
   * arguments are a field conflict that GraphQL rejects. pinned is fixed to page 1 of 24 with
   * pinned true. unpinned takes unpinnedPage and unpinnedPageSize from variables with pinned
   * false. Both share streamId and publication_published true.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_notify_messages", 
      type = Get_Messages_Response.type.notNull()
    ).alias("pinned").arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_messages_order_customDate_).value("desc").build(),
        CompiledArgument.Builder(Query.__get_notify_messages_order_publication_datePublished_).value("desc").build(),
        CompiledArgument.Builder(Query.__get_notify_messages_page).value(1).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pageSize).value(24).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pinned).value(true).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_publication_published).value(true).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_stream).value(CompiledVariable("streamId")).build()
      )
    ).selections(__get_notify_messages).build(),
    CompiledField.Builder(
      name = "get_notify_messages", 
      type = Get_Messages_Response.type.notNull()
    ).alias("unpinned").arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_messages_order_customDate_).value("desc").build(),
        CompiledArgument.Builder(Query.__get_notify_messages_order_publication_datePublished_).value("desc").build(),
        CompiledArgument.Builder(Query.__get_notify_messages_page).value(CompiledVariable("unpinnedPage")).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pageSize).value(CompiledVariable("unpinnedPageSize")).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pinned).value(false).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_publication_published).value(true).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_stream).value(CompiledVariable("streamId")).build()
      )
    ).selections(__get_notify_messages1).build()
  )
}
