/*
 * Builds the Apollo query that fetches one day's TV programme for a list of channel codes. Each
 * call sends the fixed id, document and name, writes channels and date through
 * TvProgramDailyQuery_VariablesAdapter, and parses the reply with
 * TvProgramDailyQuery_ResponseAdapter. The reply has one plan per channel, and each plan holds the
 * programme entries as CommonTvProgramFragment data.
 */
package cz.valnovia.ct4.vecko

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import cz.valnovia.ct4.vecko.adapter.TvProgramDailyQuery_ResponseAdapter
import cz.valnovia.ct4.vecko.adapter.TvProgramDailyQuery_VariablesAdapter
import cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragment
import cz.valnovia.ct4.vecko.selections.TvProgramDailyQuerySelections

/**
 * Both variables are required by the document ([String!]! and Date!). The date is typed Any, so
 * how it is written depends on the customScalarAdapters passed to serializeVariables.
 */
data class TvProgramDailyQuery(
  val channels: List<String>,
  val date: Any
) : Query<TvProgramDailyQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TvProgramDailyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = TvProgramDailyQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.ct4.vecko.type.Query.type
  )
      .selections(TvProgramDailyQuerySelections.__root)
      .build()

  /**
   * Unlike LiveBroadcastFindQuery.Data, this list is non-nullable, so it needs no null check.
   */
  data class Data(
    val tVProgramDailyChannelsPlanV2: List<TVProgramDailyChannelsPlanV2>
  ) : Query.Data

  /**
   * Only encoder may be null here. The channel and the program list are always present in a parsed
   * reply.
   */
  data class TVProgramDailyChannelsPlanV2(
    val channel: String,
    val encoder: String?,
    val program: List<Program>
  )

  data class Program(
    val __typename: String,
    val commonTvProgramFragment: CommonTvProgramFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "06fec1594158346a781055b10fd2a3a9792740472d8860f79a157bae4a8d35e3"

    /**
     * The getter rebuilds the same string on each access, with ${'$'} giving the literal $ of the
     * GraphQL variables.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query TvProgramDaily(${'$'}channels: [String!]!, ${'$'}date: Date!) { TVProgramDailyChannelsPlanV2(channels: ${'$'}channels, date: ${'$'}date) { channel encoder program { __typename ...CommonTvProgramFragment } } }  fragment CommonTvProgramFragment on DailyChannelPlan { idec startTime title description imageUrl length isPlayableNow playableFrom playableTo liveOnly start end aboveTitle playable }"

    const val OPERATION_NAME: String = "TvProgramDaily"
  }
}
