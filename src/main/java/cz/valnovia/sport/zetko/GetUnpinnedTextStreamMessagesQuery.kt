/*
 * Describes a GraphQL query that fetches one page of a text stream's unpinned, published messages,
 * and lets the Apollo runtime send it and read the reply. An instance carries the stream id plus
 * optional paging values. The runtime calls serializeVariables to write them into the request
 * body, identifies the operation by id(), name() and document(), and decodes the JSON reply
 * through adapter(). The decoded shape is Data → Get_notify_messages → Metadata plus a list of
 * Result entries, each wrapping a TextStreamMessageFragment. rootField() describes the same
 * selection tree against the schema's Query type.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetUnpinnedTextStreamMessagesQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetUnpinnedTextStreamMessagesQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment
import cz.valnovia.sport.zetko.selections.GetUnpinnedTextStreamMessagesQuerySelections

/**
 * The paging arguments use Optional so that leaving them out differs from sending null:
 * Optional.Absent omits the variable from the request, while Optional.Present(null) sends an
 * explicit null. For example, streamId "s1" with unpinnedPage = Optional.present(2) and the
 * default page size serializes as {"streamId":"s1","unpinnedPage":2}. Because both variables are
 * declared as nullable Int with no default, an omitted value leaves paging to the server.
 */
@Suppress("unused")
data class GetUnpinnedTextStreamMessagesQuery(
  val streamId: String,
  val unpinnedPage: Optional<Int?> = Optional.Absent,
  val unpinnedPageSize: Optional<Int?> = Optional.Absent,
) : Query<GetUnpinnedTextStreamMessagesQuery.Data> {
  /**
   * Returns the fixed operation id. With automatic persisted queries, the client can send this id
   * in place of the full document text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Hands back the whole query text, including every fragment reached transitively from
   * TextStreamMessageFragment, because the server rejects a document that spreads a fragment it
   * does not define.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This name goes out as the request's operationName and has to match the name declared inside
   * OPERATION_DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Writes streamId, unpinnedPage and unpinnedPageSize into the request's variables object. The
   * withDefaultValues flag is passed through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this query so the variables adapter can read its three properties; Absent paging
    // values are skipped.
    GetUnpinnedTextStreamMessagesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object. The response must carry the
   * fields listed in the selections for decoding to produce a Data.
   */
  override fun adapter(): Adapter<Data> = GetUnpinnedTextStreamMessagesQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field tree: a field named "data", typed as the schema's Query, whose children
   * are the precomputed selections. The normalized cache walks this tree when it stores or reads
   * this query's result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = cz.valnovia.sport.zetko.type.Query.type
  ).selections(
      selections = GetUnpinnedTextStreamMessagesQuerySelections.__root
  ).build()

  /**
   * Top-level response model. Its single property mirrors the get_notify_messages selection and is
   * declared non-null.
   */
  @Suppress("unused")
  data class Data(
    val get_notify_messages: Get_notify_messages
  ) : Query.Data

  /**
   * Holds one page of messages. results is nullable, so a missing list (null) stays distinct from
   * an empty page.
   */
  @Suppress("unused")
  data class Get_notify_messages(
    val metadata: Metadata,
    val results: List<Result>?
  )

  /**
   * Describes the returned page. Every field is nullable, so callers must handle absent values.
   * With totalCount 45 and pageSize 20, for example, there are three pages, and the last one holds
   * 5 messages.
   */
  @Suppress("unused")
  data class Metadata(
    val page: Int?,
    val pageSize: Int?,
    val totalCount: Int?
  )

  /**
   * One message entry. __typename is kept so the response adapter can match the type condition of
   * TextStreamMessageFragment, and the message's fields live in that fragment.
   */
  @Suppress("unused")
  data class Result(
    val __typename: String,
    val textStreamMessageFragment: TextStreamMessageFragment
  )

  /**
   * Fixed identity of the operation, shared by every instance regardless of its variables.
   */
  companion object {
    /**
     * The id is paired with OPERATION_DOCUMENT, so persisted-query lookups expect this id to go
     * with this exact text.
     */
    @Suppress("unused")
    const val OPERATION_ID: String = "c64f967f1a2e0d26a5a2395286d587879c262c9ba32d45568230f44af561096f"

    /**
     * Must equal the operation name written at the start of OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "GetUnpinnedTextStreamMessages"

    /**
     * The server-side filter is fixed in the text: pinned false and publication_published true,
     * ordered by customDate and then datePublished, both descending. Only the stream id and the
     * paging values vary per call. Each \$ escapes Kotlin string templating so that the GraphQL
     * variable markers appear literally.
     */
    @Suppress("unused")
    val OPERATION_DOCUMENT: String = "query GetUnpinnedTextStreamMessages(\$streamId: String!, \$unpinnedPage: Int, \$unpinnedPageSize: Int) { get_notify_messages(stream: \$streamId, order_customDate_: \"desc\", order_publication_datePublished_: \"desc\", pinned: false, page: \$unpinnedPage, pageSize: \$unpinnedPageSize, publication_published: true) { metadata { page pageSize totalCount } results { __typename ...TextStreamMessageFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment ComponentHtmlFragment on Text_Out { html }  fragment ComponentLinkFragment on Link_Out { flag href linkDisplayMode photo { __typename ...ImageComponentFragment } target title }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPanelFragment on PanelComponent_Out { expanded panel { id content { data { html } } flag image { __typename ...ImageComponentFragment } title } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentQuoteFragment on QuoteComponent_Out { showImage quote { id type additionalText author date functionReference image { __typename ...ImageComponentFragment } quoteText source tag { tagExtension { data { __typename ... on InstitutionExtension_Out { name } ... on PersonalityExtension_Out { firstName lastName function } ... on TopicExtension_Out { topicName } } } } } }  fragment TextStreamMobileSettings on MobileDisplaySettings_Out { inArticlesOrSections onHomepage inShortSection { enabled priority } }  fragment PerexMediumFragment on PerexMediumMetadata_Out_Data { __typename ...ComponentPhotoFragment ...ComponentGalleryFragment ...ComponentVideoFragment }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment TextStreamFragment on TextStream_Out { id messageCount mode note title publication { published } mobileDisplaySettings { __typename ...TextStreamMobileSettings } perex perexMedium { data { __typename ...PerexMediumFragment } } authors { __typename ...AuthorsFragment } }  fragment ComponentTextStreamFragment on TextStreamComponent_Out { displayedMessages height stream { __typename ...TextStreamFragment } }  fragment ComponentEmbedSoundCloud on SoundCloud_Out { theme url }  fragment ComponentEmbedTwitter on Twitter_Out { hideConversation theme url }  fragment ComponentEmbedYouTube on YouTube_Out { startTime youTubeId }  fragment ComponentEmbedFacebook on Facebook_Out { fullPost url }  fragment ComponentEmbedInstagram on Instagram_Out { caption url }  fragment ComponentEmbedBluesky on BlueSky_Out { url }  fragment ComponentEmbedSpotify on Spotify_Out { size url }  fragment ComponentEmbedFlourish on Flourish_Out { height url }  fragment ComponentAttachmentFragment on AttachmentsComponent_Out { attachments { id publication { published } displayName downloadFilename mimeType size src type } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }  fragment ComponentMultiLinkFragment on ContentMultiLink_Out { title showDate showImage content { type data { __typename ... on ContentArticleLink_Out { articleEntity: entity { __typename ...ArticlePublishedFragment } image { __typename ...ImageComponentFragment } target articleLinkTitle: title } ... on ContentSectionLink_Out { linkEntity: entity { __typename ...SectionFragment } image { __typename ...ImageComponentFragment } target sectionLinkTitle: title } ... on ContentTagLink_Out { tagEntity: entity { __typename ...TagFragment } image { __typename ...ImageComponentFragment } target tagTitle: title } ... on ContentTextStreamLink_Out { textStreamEntity: entity { __typename ...TextStreamFragment } image { __typename ...ImageComponentFragment } target textStreamTitle: title } ... on ContentUrlLink_Out { href image { __typename ...ImageComponentFragment } target urlLinkTitle: title } } } }  fragment ComponentEmbedEnet on EnetPulse_Out { url }  fragment ArticleDetailComponents on ContentComponentMetadata_Out_Data { __typename ...ComponentHtmlFragment ...ComponentLinkFragment ...ComponentPhotoFragment ...ComponentVideoFragment ...ComponentPanelFragment ...ComponentGalleryFragment ...ComponentQuoteFragment ...ComponentTextStreamFragment ...ComponentEmbedSoundCloud ...ComponentEmbedTwitter ...ComponentEmbedYouTube ...ComponentEmbedFacebook ...ComponentEmbedInstagram ...ComponentEmbedBluesky ...ComponentEmbedSpotify ...ComponentEmbedFlourish ...ComponentAttachmentFragment ...ComponentMultiLinkFragment ...ComponentEmbedEnet }  fragment TextStreamMessageFragment on Message_Out { id pinned customDate design shortText icons { __typename ...ImageComponentFragment } content { data { __typename ...ArticleDetailComponents } } }"
  }
}
