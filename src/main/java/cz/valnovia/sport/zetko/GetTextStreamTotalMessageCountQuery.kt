/*
 * Describes an Apollo GraphQL query that asks, in one request, for the number of published
 * messages in a text stream, split into pinned and unpinned. The streamId variable is written by
 * the generated variables adapter. The response is parsed into Data, which holds the two counts
 * under separate aliases.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetTextStreamTotalMessageCountQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetTextStreamTotalMessageCountQuery_VariablesAdapter
import cz.valnovia.sport.zetko.selections.GetTextStreamTotalMessageCountQuerySelections

data class GetTextStreamTotalMessageCountQuery(
    val streamId: String,
) : Query<GetTextStreamTotalMessageCountQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetTextStreamTotalMessageCountQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetTextStreamTotalMessageCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      cz.valnovia.sport.zetko.type.Query.type).selections(GetTextStreamTotalMessageCountQuerySelections.__root).build()

  /**
   * pinned and unpinned are aliases of the same get_notify_messages field with different pinned
   * arguments, so both arrive in one response and both are declared non-null.
   */
  data class Data(
    val pinned: Pinned,
    val unpinned: Unpinned,
  ) : Query.Data

  data class Pinned(
    val metadata: Metadata,
  )

  /**
   * totalCount is nullable, so code that adds the pinned and unpinned counts must handle a missing
   * total.
   */
  data class Metadata(
    val totalCount: Int?,
  )

  data class Unpinned(
    val metadata: Metadata1,
  )

  /**
   * Metadata1 has the same shape as Metadata but is a separate type because it belongs to the
   * unpinned alias.
   */
  data class Metadata1(
    val totalCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "dbb393b0f0ff7ecbe1be6497a21b22eebc4e69953eef3caac092610da70dc87a"

    /**
     * Both aliased calls pass identical ordering, page 1, pageSize 24 and publication_published
     * true, and differ only in pinned. Only metadata.totalCount is selected, so no message items
     * are requested.
     */
    val OPERATION_DOCUMENT: String
      get() = """query GetTextStreamTotalMessageCount(${'$'}streamId: String!) { pinned: get_notify_messages(stream: ${'$'}streamId, order_customDate_: "desc", order_publication_datePublished_: "desc", pinned: true, page: 1, pageSize: 24, publication_published: true) { metadata { totalCount } } unpinned: get_notify_messages(stream: ${'$'}streamId, order_customDate_: "desc", order_publication_datePublished_: "desc", pinned: false, page: 1, pageSize: 24, publication_published: true) { metadata { totalCount } } }"""

    const val OPERATION_NAME: String = "GetTextStreamTotalMessageCount"
  }
}
