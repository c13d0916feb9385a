/*
 * Describes a GraphQL query that fetches broadcast programs filtered by start and end time bounds,
 * section ids, tag ids and paging. Apollo writes the constructor's Optional values as variables
 * through the variables adapter and sends the document or its id. It then parses the JSON reply
 * through the response adapter into Data, where each result holds a ProgramFragment. The parsed
 * data carries a total count that is separate from the list of results for the current page.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetMediaProgramsQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetMediaProgramsQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ProgramFragment
import cz.valnovia.sport.zetko.selections.GetMediaProgramsQuerySelections

/**
 * Every filter defaults to Optional.Absent, so a caller can tell an unset filter apart from
 * Optional.Present(null). For example, passing only page = Optional.Present(2) leaves the time,
 * section and tag filters unset.
 */
data class GetMediaProgramsQuery(
  val startLt: Optional<String?> = Optional.Absent,
  val startLte: Optional<String?> = Optional.Absent,
  val startGt: Optional<String?> = Optional.Absent,
  val startGte: Optional<String?> = Optional.Absent,
  val endGt: Optional<String?> = Optional.Absent,
  val endLt: Optional<String?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val sectionIds: Optional<List<String?>?> = Optional.Absent,
  val tagIds: Optional<List<String?>?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent
) : Query<GetMediaProgramsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the variables adapter; withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetMediaProgramsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Returns the adapter that reads the response JSON into Data, including each nested fragment.
   */
  override fun adapter(): Adapter<Data> = GetMediaProgramsQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at the schema's Query type under the field name "data".
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  )
  .selections(GetMediaProgramsQuerySelections.__root)
  .build()

  data class Data(
    val get_media_programs: Get_media_programs
  ) : Query.Data

  /**
   * Both results and totalCount are nullable, so a null list must be handled separately from an
   * empty page.
   */
  data class Get_media_programs(
    val metadata: Metadata,
    val results: List<Result>?
  )

  data class Metadata(
    val totalCount: Int?
  )

  /**
   * __typename is kept because the document selects it before spreading ProgramFragment on each
   * result.
   */
  data class Result(
    val __typename: String,
    val programFragment: ProgramFragment
  )

  companion object {
    /**
     * Identifies this operation by a fixed string.
     */
    const val OPERATION_ID: String =
        "47380518e996d2a5f1af7e2ec8ed2f96f8bf61c44ae3f57771fd911d6d84e071"

    /**
     * Besides the variables, the document always requests results ordered by broadcast start time
     * ascending. The tagIds list goes to the tags "and" argument, while sectionIds goes to a plain
     * sections argument. Every fragment that ProgramFragment uses is appended to this same string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetMediaPrograms(\$startLt: String, \$startLte: String, \$startGt: String, \$startGte: String, \$endGt: String, \$endLt: String, \$page: Int, \$sectionIds: [String], \$tagIds: [String], \$pageSize: Int) { get_media_programs(broadcastTime_start_lt_: \$startLt, broadcastTime_start_lte_: \$startLte, broadcastTime_start_gt_: \$startGt, broadcastTime_start_gte_: \$startGte, broadcastTime_end_gt_: \$endGt, broadcastTime_end_lt_: \$endLt, page: \$page, pageSize: \$pageSize, order_broadcastTime_start_: \"asc\", sections_reference_id__: \$sectionIds, tags_reference_id_and__: \$tagIds) { metadata { totalCount } results { __typename ...ProgramFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment ProgramFragment on Program_Out { broadcastId { idec progId programScheduleId } broadcastTime { duration start end calculatedEnd } id recommended title { episodeTitle programTitle } description infobox { status { icon { __typename ...ImageComponentFragment } title name } text } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } previewImage { __typename ...ImageComponentFragment } channel { id icon { __typename ...ImageComponentFragment } name } slug broadcastStatus playability { __typename ...VideoPlayabilityFragment } }"

    const val OPERATION_NAME: String = "GetMediaPrograms"
  }
}
