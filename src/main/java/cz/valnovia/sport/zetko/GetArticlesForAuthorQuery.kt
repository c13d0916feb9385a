/*
 * Defines a typed Apollo GraphQL query that fetches a page of published articles filtered by
 * author and returns their total count. The data class holds the four optional variables, and the
 * Query overrides give Apollo the operation text, identifier and name, plus the adapters that
 * write the variables and read the response. A response is parsed into Data, then
 * Get_content_article_published, which holds Metadata and a list of Result entries. Each Result
 * wraps ArticlePublishedFragment.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.GetArticlesForAuthorQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetArticlesForAuthorQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment
import cz.valnovia.sport.zetko.selections.GetArticlesForAuthorQuerySelections

/**
 * Every variable defaults to Optional.Absent, so a caller sets only what it needs. Optional<T?>
 * keeps an omitted variable apart from one set explicitly to null. In GraphQL an omitted
 * orderDateUpdated falls back to the document default "desc", while an explicit null does not.
 */
data class GetArticlesForAuthorQuery(
  val authorId: Optional<String?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent,
  val orderDateUpdated: Optional<String?> = Optional.Absent
) : Query<GetArticlesForAuthorQuery.Data> {
  /**
   * Returns the fixed operation identifier from the companion object rather than computing one per
   * instance.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Variable writing is handed to the generated variables adapter, passing withDefaultValues
    // through unchanged.
    GetArticlesForAuthorQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Wraps the generated Data adapter with obj(), which reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetArticlesForAuthorQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field as the schema Query type, with the generated root selections
   * attached, so Apollo can walk the response by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  )
  .selections(selections = GetArticlesForAuthorQuerySelections.__root)
  .build()

  /**
   * The single root field is non-null, so a response without it cannot be parsed into this type.
   */
  data class Data(
    val get_content_article_published: Get_content_article_published
  ) : Query.Data

  /**
   * results is nullable and distinct from an empty list; callers must handle both.
   */
  data class Get_content_article_published(
    val metadata: Metadata,
    val results: List<Result>?
  )

  /**
   * totalCount is nullable, so paging code cannot assume a count is present.
   */
  data class Metadata(
    val totalCount: Int?
  )

  /**
   * __typename is read alongside the fragment, letting the fragment data be taken from the same
   * result object.
   */
  data class Result(
    val __typename: String,
    val articlePublishedFragment: ArticlePublishedFragment
  )

  companion object {
    /**
     * Returned by id(); kept as a constant so every instance reports the same identifier.
     */
    const val OPERATION_ID: String =
	"140c03a0cfd0a34a3732389b51db8bac8ef46edf9af511563d69e6b50d257164"

    /**
     * The ${'$'} template emits a literal dollar sign for each GraphQL variable. authorId is sent
     * as the authors_reference_id argument and orderDateUpdated as order_dateUpdated_. Every
     * fragment reached through ArticlePublishedFragment is appended after the query.
     */
    val OPERATION_DOCUMENT: String
	get() = "query GetArticlesForAuthor(${'$'}authorId: String, ${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}orderDateUpdated: String = \"desc\" ) { get_content_article_published(authors_reference_id: ${'$'}authorId, page: ${'$'}page, pageSize: ${'$'}pageSize, order_dateUpdated_: ${'$'}orderDateUpdated) { metadata { totalCount } results { __typename ...ArticlePublishedFragment } } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }"

    /**
     * Must match the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetArticlesForAuthor"
  }
}
