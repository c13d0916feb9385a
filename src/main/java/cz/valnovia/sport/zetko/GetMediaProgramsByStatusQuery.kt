/*
 * Describes a GraphQL query for the get_media_programs field, filtered by sections, tags and a
 * custom status, with paging. The query object carries its variables and hands them to a generated
 * variables adapter. A response adapter reads the JSON reply into the nested Data,
 * Get_media_programs, Metadata and Result classes. Each result item embeds the shared
 * ProgramFragment. The companion object holds the operation's id, text and name.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetMediaProgramsByStatusQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetMediaProgramsByStatusQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ProgramFragment
import cz.valnovia.sport.zetko.selections.GetMediaProgramsByStatusQuerySelections

/**
 * Every variable except pageSize defaults to Optional.Absent, meaning it is left out of the
 * request rather than sent as null. pageSize is required because the document declares it Int!.
 */
data class GetMediaProgramsByStatusQuery(
  val sectionIds: Optional<List<String?>?> = Optional.Absent,
  val tagIds: Optional<List<String?>?> = Optional.Absent,
  val customStatus: Optional<String?> = Optional.Absent,
  val pageSize: Int,
  val page: Optional<Int?> = Optional.Absent,
  val order_broadcastTime_start_: Optional<String?> = Optional.Absent,
) : Query<GetMediaProgramsByStatusQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Serialization is delegated to the variables adapter. withDefaultValues is passed through
    // unchanged, so the adapter decides how Absent variables are written.
    GetMediaProgramsByStatusQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the adapter for the Data object, and the whole response tree is read starting from
   * that adapter.
   */
  override fun adapter(): Adapter<Data> = GetMediaProgramsByStatusQuery_ResponseAdapter.Data.obj()

  /**
   * The compiled field tree roots the query's selections under a field named "data" typed as the
   * schema's Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  ).selections(GetMediaProgramsByStatusQuerySelections.__root)
    .build()

  data class Data(
    val get_media_programs: Get_media_programs,
  ) : Query.Data

  data class Get_media_programs(
    val results: List<Result>?,
    val metadata: Metadata,
  )

  /**
   * All three paging values are nullable, so callers must handle a reply that omits any of them.
   */
  data class Metadata(
    val page: Int?,
    val pageSize: Int?,
    val totalCount: Int?,
  )

  /**
   * __typename is kept beside the fragment because the document selects it before spreading
   * ...ProgramFragment on each result.
   */
  data class Result(
    val __typename: String,
    val programFragment: ProgramFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "85da6c2f97044c48f5a6c8cd4bc576254c7f1e051bd395688a33a5d48ae46cb9"

    /**
     * When order_broadcastTime_start_ is Absent, the server applies the document's own default of
     * "asc".
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query GetMediaProgramsByStatus(${'$'}sectionIds: [String], ${'$'}tagIds: [String], ${'$'}customStatus: String, ${'$'}pageSize: Int!, ${'$'}page: Int, ${'$'}order_broadcastTime_start_: String = \"asc\" ) { get_media_programs(customStatus: ${'$'}customStatus, sections_reference_id__: ${'$'}sectionIds, tags_reference_id_and__: ${'$'}tagIds, order_broadcastTime_start_: ${'$'}order_broadcastTime_start_, page: ${'$'}page, pageSize: ${'$'}pageSize) { results { __typename ...ProgramFragment } metadata { page pageSize totalCount } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment ProgramFragment on Program_Out { broadcastId { idec progId programScheduleId } broadcastTime { duration start end calculatedEnd } id recommended title { episodeTitle programTitle } description infobox { status { icon { __typename ...ImageComponentFragment } title name } text } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } previewImage { __typename ...ImageComponentFragment } channel { id icon { __typename ...ImageComponentFragment } name } slug broadcastStatus playability { __typename ...VideoPlayabilityFragment } }"

    /**
     * This value matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetMediaProgramsByStatus"
  }
}
