/*
 * Describes one GraphQL query that fetches the current and next live broadcast for a channel. The
 * two constructor values are the query's variables, which serializeVariables hands to a separate
 * variables adapter to write as JSON. The response is parsed through adapter() into the nested
 * Data, LiveBroadcast, Current and Next classes. rootField() exposes the same field selections in
 * compiled form for the client runtime.
 */
package cz.valnovia.sport.vecko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.vecko.adapter.GetLiveBroadcastQuery_ResponseAdapter
import cz.valnovia.sport.vecko.adapter.GetLiveBroadcastQuery_VariablesAdapter
import cz.valnovia.sport.vecko.selections.GetLiveBroadcastQuerySelections

data class GetLiveBroadcastQuery(
  val channel: String,
  val cardWidth: Int,
) : Query<GetLiveBroadcastQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // channel picks the liveBroadcast, while cardWidth is used only as the width argument of
    // previewImage in OPERATION_DOCUMENT.
    GetLiveBroadcastQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetLiveBroadcastQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.vecko.type.Query.type
  )
  .selections(GetLiveBroadcastQuerySelections.__root)
  .build()

  data class Data(
    val liveBroadcast: LiveBroadcast,
  ) : Query.Data

  /**
   * Both current and next are nullable, so a channel with nothing airing or scheduled still
   * parses.
   */
  data class LiveBroadcast(
    val current: Current?,
    val next: Next?,
  )

  /**
   * endsAt and startsAt are typed Any?, so callers must cast them before use.
   */
  data class Current(
    val id: String,
    val description: String?,
    val endsAt: Any?,
    val startsAt: Any?,
    val title: String,
    val previewImage: String?,
    val encoder: String,
  )

  data class Next(
    val title: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "eb0ebe2d40c1fda1c352f1762dfb8c0072cdfbaa713513ecd6de29a9743f36fc"

    /**
     * The field names requested here match the properties of Current and Next.
     */
    val OPERATION_DOCUMENT: String =
        "query GetLiveBroadcast(\$channel: String!, \$cardWidth: Int!) { liveBroadcast(channel: \$channel) { current { id description endsAt startsAt title previewImage(width: \$cardWidth) encoder } next { title } } }"

    const val OPERATION_NAME: String = "GetLiveBroadcast"
  }
}
