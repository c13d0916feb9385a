/*
 * Describes an Apollo GraphQL query with no variables that fetches text streams, with the
 * server-side filters written into the query text: published only, shown in the short section,
 * sorted by ascending priority. The Apollo runtime reads the operation id, document text and name
 * from the companion constants. It parses the response through adapter() into Data and walks
 * rootField() when mapping the response to its cache. Data holds one Get_notify_text_streams,
 * whose Result entries pair a __typename with a parsed TextStreamFragment.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetTextStreamsQuery_ResponseAdapter
import cz.valnovia.sport.zetko.fragment.TextStreamFragment
import cz.valnovia.sport.zetko.selections.GetTextStreamsQuerySelections

class GetTextStreamsQuery : com.apollographql.apollo.api.Query<GetTextStreamsQuery.Data> {
  /**
   * Equality uses only the runtime class. With no variables, every instance describes the same
   * request, so any two are interchangeable as map keys. hashCode below stays consistent with
   * this.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  /**
   * Each instance returns the same companion constant, so a change to the document must be
   * mirrored in these constants.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated object adapter so that the response's data object is read into Data.
   */
  override fun adapter(): com.apollographql.apollo.api.Adapter<Data> =
      GetTextStreamsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type. Its selection tree comes from
   * GetTextStreamsQuerySelections, which must match the document's fields for cache reads and
   * writes.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      cz.valnovia.sport.zetko.type.Query.type).selections(GetTextStreamsQuerySelections.__root)
      .build()

  /**
   * Nothing is written because the query declares no variables. To change the filters, edit the
   * arguments in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean): Unit {
  }

  /**
   * The field is non-nullable, so callers read it without a null check; only its results list can
   * be missing.
   */
  data class Data(
    val get_notify_text_streams: Get_notify_text_streams,
  ) : com.apollographql.apollo.api.Query.Data

  /**
   * The list may be null, so callers must handle a missing list; its entries are non-null.
   */
  data class Get_notify_text_streams(
    val results: List<Result>?,
  )

  /**
   * __typename is requested alongside every fragment spread in the document and is kept next to
   * the fragment's fields.
   */
  data class Result(
    val __typename: String,
    val textStreamFragment: TextStreamFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "de2f48281a1e4927642dc71b4b0539bf01de6b7f695b36a6124f81959c49003a"

    /**
     * A getter returns the full query text plus every fragment it spreads, nested through
     * TextStreamFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTextStreams { get_notify_text_streams(publication_published: true, priority_order: \"asc\", mobileDisplaySettings_inShortSection_enabled: true) { results { __typename ...TextStreamFragment } } }  fragment TextStreamMobileSettings on MobileDisplaySettings_Out { inArticlesOrSections onHomepage inShortSection { enabled priority } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment PerexMediumFragment on PerexMediumMetadata_Out_Data { __typename ...ComponentPhotoFragment ...ComponentGalleryFragment ...ComponentVideoFragment }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment TextStreamFragment on TextStream_Out { id messageCount mode note title publication { published } mobileDisplaySettings { __typename ...TextStreamMobileSettings } perex perexMedium { data { __typename ...PerexMediumFragment } } authors { __typename ...AuthorsFragment } }"

    /**
     * Must equal the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetTextStreams"
  }
}
