/*
 * Asks a GraphQL server, through Apollo, for the daily TV plan of the given channels on one date,
 * with image URLs sized to cardWidth. The query object supplies the operation text, id and name.
 * It passes variable writing to the variables adapter and response parsing to the response
 * adapter. The nested Data classes mirror the selected response shape.
 */
package cz.valnovia.sport.vecko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.vecko.adapter.GetTvProgramQuery_ResponseAdapter
import cz.valnovia.sport.vecko.adapter.GetTvProgramQuery_VariablesAdapter
import cz.valnovia.sport.vecko.fragment.CommonTvProgramFragment
import cz.valnovia.sport.vecko.selections.GetTvProgramQuerySelections

data class GetTvProgramQuery(
  val channels: List<String>,
  val date: Any,
  val cardWidth: Int
) : Query<GetTvProgramQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetTvProgramQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Parses the root data object, which holds the list of per-channel plans.
   */
  override fun adapter(): Adapter<Data> = GetTvProgramQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.vecko.type.Query.type
  ).selections(GetTvProgramQuerySelections.__root).build()

  data class Data(
    val tVProgramDailyChannelsPlanV2: List<TVProgramDailyChannelsPlanV2>,
  ) : Query.Data

  data class TVProgramDailyChannelsPlanV2(
    val currentBroadcast: CurrentBroadcast?,
    val program: List<Program>,
  )

  data class CurrentBroadcast(
    val item: Item,
  )

  data class Item(
    val __typename: String,
    val commonTvProgramFragment: CommonTvProgramFragment,
  )

  data class Program(
    val __typename: String,
    val commonTvProgramFragment: CommonTvProgramFragment,
  )

  companion object {
    /**
     * The fragment definition follows the query in the same string, so the server receives both
     * together.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTvProgram(\$channels: [String!]!, \$date: Date!, \$cardWidth: Int!) { TVProgramDailyChannelsPlanV2(channels: \$channels, date: \$date) { currentBroadcast { item { __typename ...CommonTvProgramFragment } } program { __typename ...CommonTvProgramFragment } } }  fragment CommonTvProgramFragment on DailyChannelPlan { idec sidp title episodeTitle aboveTitle description imageUrl(width: \$cardWidth) length start end startTime playableFrom playableTo isPlayableNow liveOnly playable }"

    const val OPERATION_ID: String = "3735af7af0b4f2142a4f64e22b5e76ae0839e9d70a4edce2d97b571a7a46f3bf"

    const val OPERATION_NAME: String = "GetTvProgram"
  }
}
