/*
 * Builds a single GraphQL request that fetches two lists of published messages for one text
 * stream: the pinned ones on a fixed first page, and the unpinned ones on a page picked by the
 * caller. The constructor holds the request variables, and the Query overrides give Apollo the
 * document, name, identifier, variable writer and response adapter it needs to send the request
 * and parse the reply. The reply is read into Data. Data holds one Pinned and one Unpinned block,
 * and each block has its own metadata type and its own result type, because the two aliased fields
 * select different metadata. All operation constants live in the companion object, so every
 * instance shares them.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetTextStreamMessagesQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetTextStreamMessagesQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment
import cz.valnovia.sport.zetko.selections.GetTextStreamMessagesQuerySelections

/**
 * Because this is a data class, two instances with the same streamId and Optional values are
 * equal. For example, GetTextStreamMessagesQuery("a") equals GetTextStreamMessagesQuery("a",
 * Optional.Absent, Optional.Absent). In Apollo, an Absent value leaves that variable out of the
 * request, while Optional.Present(null) sends an explicit null. The document declares both paging
 * variables as nullable Int, so it accepts either form.
 */
public data class GetTextStreamMessagesQuery(
  public val streamId: String,
  public val unpinnedPage: Optional<Int?> = Optional.Absent,
  public val unpinnedPageSize: Optional<Int?> = Optional.Absent,
) : Query<GetTextStreamMessagesQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID constant. The value does not depend on the variables, so every
   * instance reports the same identifier.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, including every fragment it uses. The server needs these fragment
   * definitions to resolve the spreads in the selection.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the three variables to the JSON writer. withDefaultValues is passed through unchanged,
   * so this method adds nothing to how values are written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetTextStreamMessagesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The obj() wrapper makes the field-level Data adapter read and write a whole JSON object, which
   * matches the object the server returns under data.
   */
  override fun adapter(): Adapter<Data> = GetTextStreamMessagesQuery_ResponseAdapter.Data.obj()

  /**
   * Gives Apollo the field tree of this query, rooted at a field named data of the schema's Query
   * type. The child selections come from the generated selections object, not from parsing
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  )
  .selections(selections = GetTextStreamMessagesQuerySelections.__root)
  .build()

  /**
   * Both properties are non-null and match the two aliases in the document, pinned and unpinned. A
   * reply missing either alias cannot be built into this class.
   */
  public data class Data(
    public val pinned: Pinned,
    public val unpinned: Unpinned,
  ) : Query.Data

  /**
   * This is the pinned block's metadata, and it carries only totalCount. The pinned call always
   * asks for page 1 with pageSize 24, so page and pageSize are not selected here. For example,
   * totalCount 30 still means only the first page of 24 was requested.
   */
  public data class Metadata(
    public val totalCount: Int?,
  )

  /**
   * This is the unpinned block's metadata. page and pageSize are selected here because the caller
   * chooses them. With totalCount 35 and pageSize 10, the pages run up to 4.
   */
  public data class Metadata1(
    public val page: Int?,
    public val pageSize: Int?,
    public val totalCount: Int?,
  )

  /**
   * results is nullable, so callers must tell a null list apart from an empty one.
   */
  public data class Pinned(
    public val metadata: Metadata,
    public val results: List<Result>?,
  )

  /**
   * __typename is kept next to the fragment data, since the fragment's selection includes typed
   * spreads. Result1 has the same shape, but a separate class is generated for each aliased field.
   */
  public data class Result(
    public val __typename: String,
    public val textStreamMessageFragment: TextStreamMessageFragment,
  )

  public data class Result1(
    public val __typename: String,
    public val textStreamMessageFragment: TextStreamMessageFragment,
  )

  /**
   * These results hold the messages filtered by pinned: false, paged by unpinnedPage and
   * unpinnedPageSize. They use the same sort order as the pinned block: customDate descending,
   * then datePublished descending.
   */
  public data class Unpinned(
    public val metadata: Metadata1,
    public val results: List<Result1>?,
  )

  /**
   * These values are shared by all instances and are returned by id(), document() and name().
   */
  public companion object {
    public const val OPERATION_ID: String =
        "5cd10b907d86322164a3b5c4531f529596417c5328721a7c3658d6924fd2a65d"

    /**
     * This is a getter, so the string is rebuilt on each access and never stored as a field. Each
     * ${'$'} inserts a literal dollar sign, which stops Kotlin from reading $streamId and the
     * paging variables as string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetTextStreamMessages(${'$'}streamId: String!, ${'$'}unpinnedPage: Int, ${'$'}unpinnedPageSize: Int) { pinned: get_notify_messages(stream: ${'$'}streamId, order_customDate_: \"desc\", order_publication_datePublished_: \"desc\", pinned: true, page: 1, pageSize: 24, publication_published: true) { metadata { totalCount } results { __typename ...TextStreamMessageFragment } } unpinned: get_notify_messages(stream: ${'$'}streamId, order_customDate_: \"desc\", order_publication_datePublished_: \"desc\", pinned: false, page: ${'$'}unpinnedPage, pageSize: ${'$'}unpinnedPageSize, publication_published: true) { metadata { page pageSize totalCount } results { __typename ...TextStreamMessageFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment ComponentHtmlFragment on Text_Out { html }  fragment ComponentLinkFragment on Link_Out { flag href linkDisplayMode photo { __typename ...ImageComponentFragment } target title }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPanelFragment on PanelComponent_Out { expanded panel { id content { data { html } } flag image { __typename ...ImageComponentFragment } title } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentQuoteFragment on QuoteComponent_Out { showImage quote { id type additionalText author date functionReference image { __typename ...ImageComponentFragment } quoteText source tag { tagExtension { data { __typename ... on InstitutionExtension_Out { name } ... on PersonalityExtension_Out { firstName lastName function } ... on TopicExtension_Out { topicName } } } } } }  fragment TextStreamMobileSettings on MobileDisplaySettings_Out { inArticlesOrSections onHomepage inShortSection { enabled priority } }  fragment PerexMediumFragment on PerexMediumMetadata_Out_Data { __typename ...ComponentPhotoFragment ...ComponentGalleryFragment ...ComponentVideoFragment }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment TextStreamFragment on TextStream_Out { id messageCount mode note title publication { published } mobileDisplaySettings { __typename ...TextStreamMobileSettings } perex perexMedium { data { __typename ...PerexMediumFragment } } authors { __typename ...AuthorsFragment } }  fragment ComponentTextStreamFragment on TextStreamComponent_Out { displayedMessages height stream { __typename ...TextStreamFragment } }  fragment ComponentEmbedSoundCloud on SoundCloud_Out { theme url }  fragment ComponentEmbedTwitter on Twitter_Out { hideConversation theme url }  fragment ComponentEmbedYouTube on YouTube_Out { startTime youTubeId }  fragment ComponentEmbedFacebook on Facebook_Out { fullPost url }  fragment ComponentEmbedInstagram on Instagram_Out { caption url }  fragment ComponentEmbedBluesky on BlueSky_Out { url }  fragment ComponentEmbedSpotify on Spotify_Out { size url }  fragment ComponentEmbedFlourish on Flourish_Out { height url }  fragment ComponentAttachmentFragment on AttachmentsComponent_Out { attachments { id publication { published } displayName downloadFilename mimeType size src type } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }  fragment ComponentMultiLinkFragment on ContentMultiLink_Out { title showDate showImage content { type data { __typename ... on ContentArticleLink_Out { articleEntity: entity { __typename ...ArticlePublishedFragment } image { __typename ...ImageComponentFragment } target articleLinkTitle: title } ... on ContentSectionLink_Out { linkEntity: entity { __typename ...SectionFragment } image { __typename ...ImageComponentFragment } target sectionLinkTitle: title } ... on ContentTagLink_Out { tagEntity: entity { __typename ...TagFragment } image { __typename ...ImageComponentFragment } target tagTitle: title } ... on ContentTextStreamLink_Out { textStreamEntity: entity { __typename ...TextStreamFragment } image { __typename ...ImageComponentFragment } target textStreamTitle: title } ... on ContentUrlLink_Out { href image { __typename ...ImageComponentFragment } target urlLinkTitle: title } } } }  fragment ComponentEmbedEnet on EnetPulse_Out { url }  fragment ArticleDetailComponents on ContentComponentMetadata_Out_Data { __typename ...ComponentHtmlFragment ...ComponentLinkFragment ...ComponentPhotoFragment ...ComponentVideoFragment ...ComponentPanelFragment ...ComponentGalleryFragment ...ComponentQuoteFragment ...ComponentTextStreamFragment ...ComponentEmbedSoundCloud ...ComponentEmbedTwitter ...ComponentEmbedYouTube ...ComponentEmbedFacebook ...ComponentEmbedInstagram ...ComponentEmbedBluesky ...ComponentEmbedSpotify ...ComponentEmbedFlourish ...ComponentAttachmentFragment ...ComponentMultiLinkFragment ...ComponentEmbedEnet }  fragment TextStreamMessageFragment on Message_Out { id pinned customDate design shortText icons { __typename ...ImageComponentFragment } content { data { __typename ...ArticleDetailComponents } } }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT, which is GetTextStreamMessages.
     * Apollo may send this name alongside the document.
     */
    public const val OPERATION_NAME: String = "GetTextStreamMessages"
  }
}
