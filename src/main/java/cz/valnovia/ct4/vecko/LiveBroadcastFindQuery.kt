/*
 * Builds the Apollo query that asks the GraphQL server for live broadcasts, optionally filtered by
 * a LiveBroadcastType. The client reads the id, document text and name from the companion
 * constants and writes the one variable through LiveBroadcastFindQuery_VariablesAdapter. It then
 * parses the reply through LiveBroadcastFindQuery_ResponseAdapter into the nested Data classes
 * below. rootField ties the generated selections to the schema's Query type.
 */
package cz.valnovia.ct4.vecko

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import cz.valnovia.ct4.vecko.adapter.LiveBroadcastFindQuery_ResponseAdapter
import cz.valnovia.ct4.vecko.adapter.LiveBroadcastFindQuery_VariablesAdapter
import cz.valnovia.ct4.vecko.fragment.BroadcastFragment
import cz.valnovia.ct4.vecko.selections.LiveBroadcastFindQuerySelections
import cz.valnovia.ct4.vecko.type.LiveBroadcastType

/**
 * Optional.Absent is the default and differs from Optional.Present(null), which supplies the
 * variable as an explicit null.
 */
data class LiveBroadcastFindQuery(
  val type: Optional<LiveBroadcastType?> = Optional.Absent
) : Query<LiveBroadcastFindQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LiveBroadcastFindQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LiveBroadcastFindQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" with the schema's Query type, and its selections mirror the
   * fields requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.ct4.vecko.type.Query.type
  )
      .selections(LiveBroadcastFindQuerySelections.__root)
      .build()

  /**
   * The list, and current and next inside each entry, can be null, so callers must
   * check every level.
   */
  data class Data(
    val liveBroadcastFind: List<LiveBroadcastFind>?
  ) : Query.Data

  data class LiveBroadcastFind(
    val current: Current?,
    val next: Next?
  )

  /**
   * Current and Next have the same shape, and each wraps the broadcast fields selected by
   * BroadcastFragment.
   */
  data class Current(
    val __typename: String,
    val broadcastFragment: BroadcastFragment
  )

  data class Next(
    val __typename: String,
    val broadcastFragment: BroadcastFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "e0bf032805abc03784d2ed1eddbefb927c5382e91e4d41e40c80dd96dc202874"

    /**
     * ${'$'} puts a literal dollar sign in the text, because a bare $ would start a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query LiveBroadcastFind(${'$'}type: LiveBroadcastType) { liveBroadcastFind(type: ${'$'}type) { current { __typename ...BroadcastFragment } next { __typename ...BroadcastFragment } } }  fragment BroadcastFragment on LiveBroadcastItem { title assignedToChannel { channelName channelCode } channel channelSettings { channelName } encoder legacyEncoder startsAt endsAt previewImage }"

    const val OPERATION_NAME: String = "LiveBroadcastFind"
  }
}
