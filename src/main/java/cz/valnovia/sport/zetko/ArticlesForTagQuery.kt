/*
 * Describes one paged GraphQL query for published articles under a tag, run through Apollo Kotlin.
 * The four constructor values are written as JSON variables by the generated variables adapter,
 * while the query text, id and name come from the companion constants. The reply is parsed by the
 * generated response adapter into Data, which nests a metadata count and a nullable list of
 * results. Each result carries an article fragment.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.adapter.ArticlesForTagQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.ArticlesForTagQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragment
import cz.valnovia.sport.zetko.selections.ArticlesForTagQuerySelections

/**
 * Each variable defaults to Optional.Absent, which leaves it out of the request, while
 * Optional.Present(null) sends an explicit null. If orderDateUpdated is left absent, the
 * document's declared default "desc" applies on the server.
 */
data class ArticlesForTagQuery(
  val tagId: Optional<String?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val pageSize: Optional<Int?> = Optional.Absent,
  val orderDateUpdated: Optional<String?> = Optional.Absent
) : Query<ArticlesForTagQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID constant, so every instance reports the same id whatever its
   * variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The raw string uses ${'$'} to emit a literal dollar sign for each GraphQL variable. It appends
   * every fragment reachable from ArticlePublishedFragment so that all spreads in the text
   * resolve.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name written in the document text, ArticlesForTag.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, passing withDefaultValues through unchanged
   * along with this instance's Optional fields.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = ArticlesForTagQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * obj() wraps the generated Data adapter so that it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ArticlesForTagQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type. The name is fully
   * qualified because Apollo's Query interface is imported under the same simple name.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
  name="data",
  type=cz.valnovia.sport.zetko.type.Query.type
        )
  .selections(ArticlesForTagQuerySelections.__root)
        .build()

  /**
   * The single top-level field is non-nullable, unlike the results list inside it.
   */
  data class Data(
    val get_content_article_published: Get_content_article_published
  ) : Query.Data

  /**
   * The results list may be null, but its items are non-null.
   */
  data class Get_content_article_published(
    val metadata: Metadata,
    val results: List<Result>?
  )

  /**
   * totalCount is nullable, so a present metadata object can still carry no count.
   */
  data class Metadata(
    val totalCount: Int?
  )

  /**
   * __typename and the fragment's fields are read from the same JSON object, since the document
   * spreads ...ArticlePublishedFragment next to __typename.
   */
  data class Result(
    val __typename: String,
    val articlePublishedFragment: ArticlePublishedFragment
  )
  /**
   * These constants are shared by all instances; only the constructor variables differ between
   * requests.
   */
  companion object {
    const val OPERATION_ID: String =
        "fd8ebd8037bbcbaa11a99a53b380f34b1d2d31aaa1973e484aba6aab44682ae6"

    /**
     * The query document to send to the server.
     */
    val OPERATION_DOCUMENT: String
      get() = """query ArticlesForTag(${'$'}tagId: String, ${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}orderDateUpdated: String = "desc" ) { get_content_article_published(tags_reference_id: ${'$'}tagId, page: ${'$'}page, pageSize: ${'$'}pageSize, order_dateUpdated_: ${'$'}orderDateUpdated) { metadata { totalCount } results { __typename ...ArticlePublishedFragment } } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }"""

    /**
     * The query name.
     */
    const val OPERATION_NAME: String = "ArticlesForTag"

  }
}
