/*
 * Describes for the Apollo runtime the selection tree of a query that reads the same
 * get_notify_messages field twice, once aliased as pinned and once as unpinned, to fetch only
 * message counts. Both aliases share the same ordering, paging and published filters and the
 * streamId variable. They differ only in the pinned flag. Each alias points to its own metadata
 * subtree, which asks for nothing but a nullable totalCount.
 */
package cz.valnovia.sport.zetko.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.Get_Messages_Response
import cz.valnovia.sport.zetko.type.GraphQLInt
import cz.valnovia.sport.zetko.type.Metadata_Get_Messages_Response
import cz.valnovia.sport.zetko.type.Query

public object GetTextStreamTotalMessageCountQuerySelections {
  /**
   * totalCount is a nullable Int, so the parsed pinned count may be null even when the metadata
   * object is present.
   */
  private val __metadata: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
      ).build()
  )

  /**
   * Subtree for the pinned alias; metadata is declared non-null here, unlike the totalCount inside
   * it.
   */
  private val __get_notify_messages: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "metadata",
      type = Metadata_Get_Messages_Response.type.notNull()
      )
      .selections(__metadata)
      .build()
  )

  /**
   * Same shape as __metadata, but kept as a separate list for the unpinned alias, so a change to
   * what is counted must be made in both lists.
   */
  private val __metadata1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
      ).build()
  )

  private val __get_notify_messages1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "metadata",
      type = Metadata_Get_Messages_Response.type.notNull()
      )
      .selections(__metadata1)
      .build()
  )

  /**
   * Aliases are needed because GraphQL cannot return one field name twice with different
   * arguments, so the data is keyed by pinned and unpinned instead of get_notify_messages. Page 1
   * and pageSize 24 are literals, so streamId is the only value taken from the caller's variables.
   */
  public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "get_notify_messages",
      type = Get_Messages_Response.type.notNull()
      )
      .alias("pinned")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_messages_order_customDate_)
          .value("desc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_order_publication_datePublished_)
          .value("desc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_page)
          .value(1)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pageSize)
          .value(24)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pinned)
          .value(true)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_publication_published)
          .value(true)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_stream)
          .value(CompiledVariable("streamId"))
          .build())
      )
      .selections(__get_notify_messages)
      .build(),
      CompiledField.Builder(
      name = "get_notify_messages",
      type = Get_Messages_Response.type.notNull()
      )
      .alias("unpinned")
      .arguments(listOf(
        CompiledArgument.Builder(Query.__get_notify_messages_order_customDate_)
          .value("desc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_order_publication_datePublished_)
          .value("desc")
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_page)
          .value(1)
          .build(),
        CompiledArgument.Builder(Query.__get_notify_messages_pageSize)
          .value(24)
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
      .selections(__get_notify_messages1)
      .build()
  )
}
