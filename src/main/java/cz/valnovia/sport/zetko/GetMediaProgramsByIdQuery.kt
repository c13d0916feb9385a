/*
 * Declares an Apollo GraphQL query that fetches media programs by a required id, and models its
 * reply. The client writes programId through the generated variables adapter and sends the
 * document text. It then parses the JSON through the response adapter into Data, where each Result
 * pairs a __typename with a ProgramFragment. The nested images, sections, tags and playability of
 * that fragment come from fragments defined in the same document.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetMediaProgramsByIdQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetMediaProgramsByIdQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ProgramFragment
import cz.valnovia.sport.zetko.selections.GetMediaProgramsByIdQuerySelections
import java.io.IOException

data class GetMediaProgramsByIdQuery(
  val programId: String,
) : Query<GetMediaProgramsByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetMediaProgramsByIdQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetMediaProgramsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named data of the schema's Query type and attaches this operation's
   * generated selections, creating a new object on each call.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = cz.valnovia.sport.zetko.type.Query.type
    ).selections(GetMediaProgramsByIdQuerySelections.__root).build()
  }

  data class Data(
    val get_media_programs_id: Get_media_programs_id,
  ) : Query.Data

  data class Get_media_programs_id(
    val results: List<Result>?,
  )

  data class Result(
    val __typename: String,
    val programFragment: ProgramFragment,
  )

  companion object {
    const val OPERATION_ID: String = "7609a967c456feae70891b4c565251557c6e8f7417b8ed008dbb253f3e6b9d2c"

    val OPERATION_DOCUMENT: String
      get() = "query GetMediaProgramsById(\$programId: String!) { get_media_programs_id(id: \$programId) { results { __typename ...ProgramFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment ProgramFragment on Program_Out { broadcastId { idec progId programScheduleId } broadcastTime { duration start end calculatedEnd } id recommended title { episodeTitle programTitle } description infobox { status { icon { __typename ...ImageComponentFragment } title name } text } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } previewImage { __typename ...ImageComponentFragment } channel { id icon { __typename ...ImageComponentFragment } name } slug broadcastStatus playability { __typename ...VideoPlayabilityFragment } }"

    const val OPERATION_NAME: String = "GetMediaProgramsById"
  }
}
