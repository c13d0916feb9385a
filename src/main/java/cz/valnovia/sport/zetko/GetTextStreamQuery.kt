/*
 * Describes one Apollo GraphQL query that fetches a text stream by its id. The Apollo runtime
 * reads the operation id, name and document text from the companion constants. It writes the
 * single streamId variable through the generated variables adapter. The response is parsed by the
 * response adapter into Data, whose nested results each carry a typename and a parsed
 * TextStreamFragment. rootField describes the same result shape against the root Query type using
 * the generated selections.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetTextStreamQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetTextStreamQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.TextStreamFragment
import cz.valnovia.sport.zetko.selections.GetTextStreamQuerySelections

/**
 * Because this is a data class, equals and hashCode depend only on streamId.
 */
data class GetTextStreamQuery(
    val streamId: String,
) : Query<GetTextStreamQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing the $streamId variable is left to generated code, and withDefaultValues is passed
    // through unchanged.
    GetTextStreamQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = GetTextStreamQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's root Query type. Its selections mirror
   * the document and give Apollo a field-by-field description of the expected response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      cz.valnovia.sport.zetko.type.Query.type).selections(GetTextStreamQuerySelections.__root).build()

  data class Data(
    val get_notify_text_streams_id: Get_notify_text_streams_id,
  ) : Query.Data

  /**
   * The wrapper object is non-null, but results may be null or an empty list, so callers must
   * handle both the missing list and a list with no entries.
   */
  data class Get_notify_text_streams_id(
    val results: List<Result>?,
  )

  /**
   * __typename is kept beside the fragment because the document requests it alongside every
   * fragment spread.
   */
  data class Result(
    val __typename: String,
    val textStreamFragment: TextStreamFragment,
  )

  companion object {
    /**
     * Returned unchanged by id() and kept as a constant next to the document text it accompanies.
     */
    const val OPERATION_ID: String =
        "67018d2702fe3502f97495462ccc20764741d6b875237548e21e456d83254809"

    /**
     * The getter returns the query plus every fragment that TextStreamFragment reaches through
     * nested spreads, because GraphQL requires each spread fragment to be defined in the same
     * document. ${'$'} produces a literal dollar sign, so $streamId is not read as a Kotlin
     * template. The slug fields arrive aliased as sectionSlug and tagSlug, so the response keys
     * use those names.
     */
    val OPERATION_DOCUMENT: String
      get() = """query GetTextStream(${'$'}streamId: String!) { get_notify_text_streams_id(id: ${'$'}streamId) { results { __typename ...TextStreamFragment } } }  fragment TextStreamMobileSettings on MobileDisplaySettings_Out { inArticlesOrSections onHomepage inShortSection { enabled priority } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment PerexMediumFragment on PerexMediumMetadata_Out_Data { __typename ...ComponentPhotoFragment ...ComponentGalleryFragment ...ComponentVideoFragment }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment TextStreamFragment on TextStream_Out { id messageCount mode note title publication { published } mobileDisplaySettings { __typename ...TextStreamMobileSettings } perex perexMedium { data { __typename ...PerexMediumFragment } } authors { __typename ...AuthorsFragment } }"""

    /**
     * Returned by name() and matches the operation name written after query in the document.
     */
    const val OPERATION_NAME: String = "GetTextStream"
  }
}
