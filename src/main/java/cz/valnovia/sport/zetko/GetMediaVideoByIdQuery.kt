/*
 * Defines an Apollo GraphQL query that fetches one media video by its id. The videoId value is
 * written into the request variables by the variables adapter, and the server receives the
 * minified query together with every fragment it spreads. The response adapter parses the reply
 * into Data, which holds Get_media_videos_id and then a nullable list of Result entries, each
 * wrapping a VideoFragment. rootField links that parsed data to the generated selection set for
 * the schema's Query type.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetMediaVideoByIdQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetMediaVideoByIdQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.VideoFragment
import cz.valnovia.sport.zetko.selections.GetMediaVideoByIdQuerySelections

/**
 * Query media informations
 */
data class GetMediaVideoByIdQuery(
  val videoId: String
) : Query<GetMediaVideoByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * In the document string, ${'$'} produces a literal dollar sign, so the query declares $videoId,
   * the variable the variables adapter writes.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The generated adapter does the writing, and withDefaultValues is passed through unchanged.
    GetMediaVideoByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  @Suppress(
    "LOCAL_VARIABLE_EARLY_DECLARATION",
    "RemoveRedundantQualifierName",
    "LocalVariableName"
  )
  /**
   * obj() wraps the generated Data adapter so it reads and writes the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetMediaVideoByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the top-level "data" field as the schema's Query type, with the selections generated
   * for this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  ).selections(selections = GetMediaVideoByIdQuerySelections.__root).build()

  data class Data(
    val get_media_videos_id: Get_media_videos_id
  ) : Query.Data

  /**
   * A null results list and an empty one are separate cases that callers must handle.
   */
  data class Get_media_videos_id(
    val results: kotlin.collections.List<Result>?
  )

  /**
   * The document asks for __typename next to ...VideoFragment in every results entry.
   */
  data class Result(
    val __typename: String,
    val videoFragment: VideoFragment
  )

  companion object {
    const val OPERATION_ID: String = "409a2c855ffd902daeb20b8d99cff18a2094d1ae3ba0c746fc0f7840d60c7cbf"

    /**
     * The minified GraphQL document of this operation, including all fragments it uses.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetMediaVideoById(${'$'}videoId: String!) { get_media_videos_id(id: ${'$'}videoId) { results { __typename ...VideoFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }"

    /**
     * Must stay equal to the operation name in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetMediaVideoById"
  }
}
