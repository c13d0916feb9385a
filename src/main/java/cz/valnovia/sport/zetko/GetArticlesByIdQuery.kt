/*
 * Defines a GraphQL query for the Apollo client that fetches published articles by a list of
 * integer ids and gives the reply a typed shape. The query object carries the optional id list,
 * and serializeVariables hands it to the variables adapter when a request is built. adapter() and
 * rootField() tell the client how to read the JSON reply into Data, Get_content_article_published
 * and Result. The companion holds the operation id, name and full document text returned by id(),
 * name() and document().
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetArticlesByIdQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetArticlesByIdQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment
import cz.valnovia.sport.zetko.selections.GetArticlesByIdQuerySelections

/**
 * Optional separates three cases: Absent (the default), Present(null) and Present(list). The list
 * may itself hold null entries, matching the [Int] variable type declared in the document.
 */
data class GetArticlesByIdQuery(
  val articlesIds: Optional<List<Int?>?> = Optional.Absent,
) : Query<GetArticlesByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The whole query is passed in, so the adapter reads articlesIds from this object, and
    // withDefaultValues is forwarded unchanged.
    GetArticlesByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the Data response adapter so the client reads the reply's data member as one JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = GetArticlesByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type, with the selection tree
   * attached, so the client can walk the fields this query asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  )
      .selections(GetArticlesByIdQuerySelections.__root)
      .build()


  /**
   * __typename sits beside the fragment data because the document asks for __typename next to
   * ...ArticlePublishedFragment inside results.
   */
  data class Result(
    val __typename: String,
    val articlePublishedFragment: ArticlePublishedFragment,
  )

  /**
   * Callers must handle a null results list; its entries are non-null.
   */
  data class Get_content_article_published(
    val results: List<Result>?,
  )

  /**
   * The top-level field is non-nullable here, while the results list inside it may be null.
   */
  data class Data(
    val get_content_article_published: Get_content_article_published,
  ) : Query.Data

  companion object {
    /**
     * Returned by id() as the identifier of this operation.
     */
    const val OPERATION_ID: String =
        "422bf041cdd3fdcefbcaa3e5bc6e374918bc7f942ddf90442a57ee35e390f56d"

    /**
     * The text must carry every fragment reached from ArticlePublishedFragment, for example
     * TitleFragment, which in turn needs ArticleTitlePrefixFragment. The dollar signs are escaped
     * so Kotlin does not interpolate $articlesIds, which the query passes as the id__ argument.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetArticlesById(\$articlesIds: [Int]) { get_content_article_published(id__: \$articlesIds) { results { __typename ...ArticlePublishedFragment } } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }"

    /**
     * Matches the operation name in OPERATION_DOCUMENT, "query GetArticlesById".
     */
    const val OPERATION_NAME: String = "GetArticlesById"
  }
}
