/*
 * Defines a GraphQL query for the pinned messages of one text stream, using the Apollo Kotlin
 * runtime. The only input is streamId; the runtime reads document(), name() and id() to build the
 * request, calls serializeVariables to write that id as JSON, and parses the reply through
 * adapter() into Data. rootField() exposes the selection tree that the Apollo runtime can use to
 * match response fields. A parsed reply nests Data, then Get_notify_messages, then a nullable list
 * of Result, each carrying a TextStreamMessageFragment.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetPinnedTextStreamMessagesQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetPinnedTextStreamMessagesQuery_VariablesAdapter
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment
import cz.valnovia.sport.zetko.selections.GetPinnedTextStreamMessagesQuerySelections

/**
 * Because this is a data class, two queries with the same streamId are equal and share a hash
 * code, so they compare as the same operation with the same variables.
 */
data class GetPinnedTextStreamMessagesQuery(
  val streamId: String,
) : Query<GetPinnedTextStreamMessagesQuery.Data> {
  /**
   * The returned text holds the operation plus every fragment it spreads, so the server receives a
   * self-contained document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns the operation name that also appears in the document text, so both stay in step
   * through OPERATION_NAME.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Gives the runtime a fixed identifier for this operation, taken from OPERATION_ID rather than
   * computed here.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates to the generated variables adapter, passing this instance so it can read streamId;
    // withDefaultValues is forwarded unchanged.
    GetPinnedTextStreamMessagesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object; the returned Data holds the whole
   * parsed reply.
   */
  override fun adapter(): Adapter<Data> =
      GetPinnedTextStreamMessagesQuery_ResponseAdapter.Data.obj()

  /**
   * The type is written with its full package because the short name Query in this file already
   * refers to the imported Apollo interface. The field is named data and typed with the schema's
   * Query type, with the generated root selections attached.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = cz.valnovia.sport.zetko.type.Query.type
      ).selections(GetPinnedTextStreamMessagesQuerySelections.__root).build()

  /**
   * get_notify_messages is non-null, so a reply without that field cannot be represented by this
   * class.
   */
  data class Data(
    val get_notify_messages: Get_notify_messages,
  ) : Query.Data

  /**
   * The list is nullable, its items are not. Callers must handle a missing results list.
   */
  data class Get_notify_messages(
    val results: List<Result>?,
  )

  /**
   * Each item keeps its GraphQL __typename next to the fragment data, and neither may be null.
   */
  data class Result(
    val __typename: String,
    val textStreamMessageFragment: TextStreamMessageFragment,
  )

  companion object {
    /**
     * Returned as-is by id(); the value is an opaque string and nothing in this class derives or
     * checks it.
     */
    const val OPERATION_ID: String =
        "e6b1c8fa0e296a239ceac9746f320663b44fad351fe9409e4f18fbe504b08018"

    /**
     * Must match the name after the query keyword in OPERATION_DOCUMENT, which here is
     * GetPinnedTextStreamMessages.
     */
    const val OPERATION_NAME: String = "GetPinnedTextStreamMessages"

    /**
     * A getter rather than a const, so the raw string is rebuilt on each read; the ${'$'} pieces
     * insert a literal dollar sign because raw strings have no escapes, giving $streamId as the
     * GraphQL variable. The query asks only for pinned messages with published true, page 1 with
     * pageSize 24, sorted by customDate and then by publication datePublished, both descending, so
     * at most one page of 24 is requested. TextStreamMessageFragment pulls in
     * ArticleDetailComponents and through it the image, video, gallery, quote, embed and link
     * fragments, which is why they all follow the operation.
     */
    val OPERATION_DOCUMENT: String
      get() =
          """query GetPinnedTextStreamMessages(${'$'}streamId: String!) { get_notify_messages(stream: ${'$'}streamId, order_customDate_: "desc", order_publication_datePublished_: "desc", pinned: true, page: 1, pageSize: 24, publication_published: true) { results { __typename ...TextStreamMessageFragment } } }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment ComponentHtmlFragment on Text_Out { html }  fragment ComponentLinkFragment on Link_Out { flag href linkDisplayMode photo { __typename ...ImageComponentFragment } target title }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPanelFragment on PanelComponent_Out { expanded panel { id content { data { html } } flag image { __typename ...ImageComponentFragment } title } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentQuoteFragment on QuoteComponent_Out { showImage quote { id type additionalText author date functionReference image { __typename ...ImageComponentFragment } quoteText source tag { tagExtension { data { __typename ... on InstitutionExtension_Out { name } ... on PersonalityExtension_Out { firstName lastName function } ... on TopicExtension_Out { topicName } } } } } }  fragment TextStreamMobileSettings on MobileDisplaySettings_Out { inArticlesOrSections onHomepage inShortSection { enabled priority } }  fragment PerexMediumFragment on PerexMediumMetadata_Out_Data { __typename ...ComponentPhotoFragment ...ComponentGalleryFragment ...ComponentVideoFragment }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment TextStreamFragment on TextStream_Out { id messageCount mode note title publication { published } mobileDisplaySettings { __typename ...TextStreamMobileSettings } perex perexMedium { data { __typename ...PerexMediumFragment } } authors { __typename ...AuthorsFragment } }  fragment ComponentTextStreamFragment on TextStreamComponent_Out { displayedMessages height stream { __typename ...TextStreamFragment } }  fragment ComponentEmbedSoundCloud on SoundCloud_Out { theme url }  fragment ComponentEmbedTwitter on Twitter_Out { hideConversation theme url }  fragment ComponentEmbedYouTube on YouTube_Out { startTime youTubeId }  fragment ComponentEmbedFacebook on Facebook_Out { fullPost url }  fragment ComponentEmbedInstagram on Instagram_Out { caption url }  fragment ComponentEmbedBluesky on BlueSky_Out { url }  fragment ComponentEmbedSpotify on Spotify_Out { size url }  fragment ComponentEmbedFlourish on Flourish_Out { height url }  fragment ComponentAttachmentFragment on AttachmentsComponent_Out { attachments { id publication { published } displayName downloadFilename mimeType size src type } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }  fragment ComponentMultiLinkFragment on ContentMultiLink_Out { title showDate showImage content { type data { __typename ... on ContentArticleLink_Out { articleEntity: entity { __typename ...ArticlePublishedFragment } image { __typename ...ImageComponentFragment } target articleLinkTitle: title } ... on ContentSectionLink_Out { linkEntity: entity { __typename ...SectionFragment } image { __typename ...ImageComponentFragment } target sectionLinkTitle: title } ... on ContentTagLink_Out { tagEntity: entity { __typename ...TagFragment } image { __typename ...ImageComponentFragment } target tagTitle: title } ... on ContentTextStreamLink_Out { textStreamEntity: entity { __typename ...TextStreamFragment } image { __typename ...ImageComponentFragment } target textStreamTitle: title } ... on ContentUrlLink_Out { href image { __typename ...ImageComponentFragment } target urlLinkTitle: title } } } }  fragment ComponentEmbedEnet on EnetPulse_Out { url }  fragment ArticleDetailComponents on ContentComponentMetadata_Out_Data { __typename ...ComponentHtmlFragment ...ComponentLinkFragment ...ComponentPhotoFragment ...ComponentVideoFragment ...ComponentPanelFragment ...ComponentGalleryFragment ...ComponentQuoteFragment ...ComponentTextStreamFragment ...ComponentEmbedSoundCloud ...ComponentEmbedTwitter ...ComponentEmbedYouTube ...ComponentEmbedFacebook ...ComponentEmbedInstagram ...ComponentEmbedBluesky ...ComponentEmbedSpotify ...ComponentEmbedFlourish ...ComponentAttachmentFragment ...ComponentMultiLinkFragment ...ComponentEmbedEnet }  fragment TextStreamMessageFragment on Message_Out { id pinned customDate design shortText icons { __typename ...ImageComponentFragment } content { data { __typename ...ArticleDetailComponents } } }"""
  }
}
