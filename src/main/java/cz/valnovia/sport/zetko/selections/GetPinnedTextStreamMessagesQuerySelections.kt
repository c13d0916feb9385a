/*
 * Describes, as Apollo compiled selections, the field tree of a query that fetches the pinned,
 * published messages of one stream. It is a single get_notify_messages call with fixed ordering
 * and paging. Its results list holds Message_Out items, which are expanded through the shared text
 * stream message fragment. The private lists nest upward into __root, which the Apollo runtime
 * walks when it maps the response, for example for normalized cache reads and writes.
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
import cz.valnovia.sport.zetko.type.GraphQLString
import cz.valnovia.sport.zetko.type.Message_Out
import cz.valnovia.sport.zetko.type.Query

public object GetPinnedTextStreamMessagesQuerySelections {
  /**
   * Each result selects __typename so the runtime can test it against the fragment's type
   * condition. Because Message_Out is the only possible type, the fragment's fields apply to every
   * item.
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
   * Declared before __root because Kotlin initializes object properties top to bottom. If it were
   * moved below __root, __root would nest a list that is still null.
   */
  private val __get_notify_messages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "results", 
      type = Message_Out.type.notNull().list()
    ).selections(__results).build()
  )

  /**
   * Only streamId comes from the operation's variables. The other six arguments are literals, so
   * every request asks for page 1 with 24 items, ordered descending by both date fields.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "get_notify_messages", 
      type = Get_Messages_Response.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_messages_order_customDate_).value("desc").build(),
        CompiledArgument.Builder(Query.__get_notify_messages_order_publication_datePublished_).value("desc").build(),
        CompiledArgument.Builder(Query.__get_notify_messages_page).value(1).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pageSize).value(24).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pinned).value(true).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_publication_published).value(true).build(),
        CompiledArgument.Builder(Query.__get_notify_messages_stream).value(CompiledVariable("streamId")).build()
      )
    ).selections(__get_notify_messages).build()
  )
}
