/*
 * Describes a GraphQL query for one page of media videos, filtered by tags, sections and
 * publication state and ordered by update date, for the Apollo Kotlin client. The constructor
 * holds the variables. serializeVariables writes them to JSON through the variables adapter.
 * adapter() turns the response JSON into Data, with each result holding a parsed VideoFragment.
 * rootField exposes the same selections for Apollo's normalized cache.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetMediaVideosQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetMediaVideosQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.VideoFragment
import cz.valnovia.sport.zetko.selections.GetMediaVideosQuerySelections

/**
 * A variable left as Optional.Absent is not sent, so the default declared in the document applies:
 * with pageSize absent the server uses 27, and with page absent it uses 1.
 */
data class GetMediaVideosQuery(
  val page: Optional<Int?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent,
  val tagIds: Optional<List<String?>?> = Optional.Absent,
  val sectionIds: Optional<List<String?>?> = Optional.Absent,
  val publicationPublished: Optional<Boolean?> = Optional.Absent,
  val orderPublicationDateUpdated: Optional<String?> = Optional.Absent
) : Query<GetMediaVideosQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Forwards every argument unchanged, so the withDefaultValues choice is made entirely by the
   * variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    GetMediaVideosQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetMediaVideosQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selections at the "data" field of the schema's Query type, matching the
   * shape that adapter() parses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  ).selections(GetMediaVideosQuerySelections.__root).build()

  data class Data(
    val get_media_videos: Get_media_videos
  ) : Query.Data

  /**
   * A null results means the server returned null, which differs from an empty list.
   */
  data class Get_media_videos(
    val results: List<Result>?
  )

  /**
   * The __typename and the fragment fields come from the same JSON object, so videoFragment is
   * filled from the result's own fields.
   */
  data class Result(
    val __typename: String,
    val videoFragment: VideoFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "16b90b62964c0402a58445c81eea2dca7fb236dbf0dcbdf93b3354e13673e7b9"

    /**
     * Kotlin would treat a bare dollar sign as a string template, so ${'$'} writes a literal one.
     * The document maps the short variable names onto the server's argument names, for example
     * tagIds onto tags_reference_id__. It also includes every fragment that VideoFragment uses,
     * directly or indirectly.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetMediaVideos(${'$'}page: Int = 1 , ${'$'}pageSize: Int = 27 , ${'$'}tagIds: [String], ${'$'}sectionIds: [String], ${'$'}publicationPublished: Boolean = true , ${'$'}orderPublicationDateUpdated: String = \"desc\" ) { get_media_videos(page: ${'$'}page, pageSize: ${'$'}pageSize, tags_reference_id__: ${'$'}tagIds, sections_reference_id__: ${'$'}sectionIds, publication_published: ${'$'}publicationPublished, order_publication_dateUpdated_: ${'$'}orderPublicationDateUpdated) { results { __typename ...VideoFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT, which is GetMediaVideos.
     */
    const val OPERATION_NAME: String = "GetMediaVideos"
  }
}
