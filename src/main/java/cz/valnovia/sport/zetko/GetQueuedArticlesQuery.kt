/*
 * Describes the GetQueuedArticles GraphQL query for the Apollo client: the constructor holds the
 * query variables, and the nested data classes mirror the reply, which is one queue result with a
 * total count and a nullable list of results that may each hold an article. Apollo writes the
 * variables through serializeVariables and sends the text or id from document() and id(). It then
 * decodes the reply into Data with the adapter from adapter(). rootField gives the same selection
 * tree in compiled form, rooted at the schema's Query type.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetQueuedArticlesQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetQueuedArticlesQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.ArticleFragment
import cz.valnovia.sport.zetko.selections.GetQueuedArticlesQuerySelections

/**
 * queueId is required, so it maps to the non-null Int! variable in the document. The three paging
 * values are optional and default to Absent, so a caller can build the query with only a queue id.
 */
data class GetQueuedArticlesQuery(
	   val queueId: Int,
    val page: Optional<Int?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
    val firstPageSize: Optional<Int?> = Optional.Absent
) : Query<GetQueuedArticlesQuery.Data> {
    /**
     * totalCount is nullable, so callers must not treat a missing count as zero.
     */
    data class Metadata(
		   val totalCount: Int?
  )
    /**
     * Both the metadata object and the nullable results list are read from one root field that
     * takes all four variables.
     */
    data class Get_content_queued_articles_queueId(
		   val metadata: Metadata,
		   val results: List<Result>?
  )
    data class Data(
		   val get_content_queued_articles_queueId: Get_content_queued_articles_queueId
  ): Query.Data
    /**
     * __typename comes before the fragment spread in the document, and the fragment's fields are
     * grouped into one ArticleFragment value rather than spread into this class.
     */
    data class Article(
		   val __typename: String,
		   val articleFragment: ArticleFragment
  )
    /**
     * article is nullable, so a result entry can exist with no article, and consumers have to skip
     * it.
     */
    data class Result(
		   val article: Article?
  )
    override fun id(): String {
    return OPERATION_ID
  }

    override fun document(): String {
    return OPERATION_DOCUMENT
  }

    override fun name(): String {
    return OPERATION_NAME
  }

    /**
     * withDefaultValues is passed through unchanged, and the variables adapter decides how the
     * Optional fields are written.
     */
    override fun serializeVariables(
		   writer: JsonWriter,
		   customScalarAdapters: CustomScalarAdapters,
		   withDefaultValues: Boolean,
	  ) {
    GetQueuedArticlesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

    override fun adapter(): Adapter<Data> {
    // obj() wraps the generated object adapter so it reads the whole Data object from the JSON
    // reply.
    return GetQueuedArticlesQuery_ResponseAdapter.Data.obj()
  }

    companion object {
    /**
     * id() returns this fixed identifier, which is kept apart from the query text.
     */
    const val OPERATION_ID: String = "08eeca03e7a73079ec76fa569adba1df0294dd72a9a4f876306c6c11fdace200"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, so the GraphQL variable names
     * survive string templating. The document carries every fragment that ArticleFragment needs,
     * nested through the title, image, perex and video fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetQueuedArticles(${'$'}queueId: Int!, ${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}firstPageSize: Int) { get_content_queued_articles_queueId(queueId: ${'$'}queueId, page: ${'$'}page, pageSize: ${'$'}pageSize, firstPageSize: ${'$'}firstPageSize) { metadata { totalCount } results { article { __typename ...ArticleFragment } } } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticleFragment on Article_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }"

    const val OPERATION_NAME: String = "GetQueuedArticles"
  }

    /**
     * The builder names the root "data" and attaches the generated selections, so this tree has to
     * stay in step with OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField {
    return CompiledField.Builder(
		   name = "data",
		   type = cz.valnovia.sport.zetko.type.Query.type
	  )
      .selections(GetQueuedArticlesQuerySelections.__root)
      .build()
  }
}
