/*
 * Describes one GraphQL query that fetches a published article by its id for the Apollo client.
 * The client takes the operation text, name and id from the companion constants and writes the
 * single articleId variable through the variables adapter. It reads the JSON reply through the
 * response adapter into the nested Data classes. Data holds one lookup object whose results list
 * holds Result entries, and each nested field of Result pairs a __typename with a fragment model,
 * following the { __typename ...Fragment } selections in the document. The document, the
 * selections and the adapters must all describe the same shape.
 */
package cz.valnovia.sport.zetko

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.adapter.GetArticleDetailQuery_ResponseAdapter
import cz.valnovia.sport.zetko.adapter.GetArticleDetailQuery_VariablesAdapter
import cz.valnovia.sport.zetko.selections.GetArticleDetailQuerySelections

/**
 * Načti detail článku
 */
data class GetArticleDetailQuery(
  val articleId: String,
) : Query<GetArticleDetailQuery.Data> {
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text with every fragment it uses, which the server parses when no
   * operation id is used in its place.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must equal the operation name written after the query keyword in OPERATION_DOCUMENT, so both
   * read GetArticleDetail.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Called by Apollo while it builds the request. The work is handed to the variables adapter
   * together with this query, so articleId fills the $articleId variable that the document
   * declares as String!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    GetArticleDetailQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Parses the data member of the response: obj() wraps the Data response adapter so it reads a
   * JSON object, and the result becomes the typed Data tree.
   */
  override fun adapter(): Adapter<Data> = GetArticleDetailQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root selection named data on the schema Query type, with
   * GetArticleDetailQuerySelections.__root as its children; Apollo's normalized cache walks this
   * tree to store and read the response field by field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.valnovia.sport.zetko.type.Query.type
  )
    .selections(GetArticleDetailQuerySelections.__root)
    .build()

  /**
   * Top level of a reply; the lookup field is non-null, mirroring the schema, while the results
   * list inside it may be null.
   */
  data class Data(
    val get_content_article_published_id: Get_content_article_published_id,
  ) : Query.Data

  /**
   * results may be null or empty, so callers that want the article need a null check and, for
   * example, firstOrNull() rather than indexing.
   */
  data class Get_content_article_published_id(
    val results: List<Result>?,
  )

  /**
   * One published article. Nullability follows the schema: mainSection, perex, previewImage,
   * publication and slug are always present, while the other fields and lists may be null;
   * content, authors, curators, sources and tags may also hold null entries, but sections may not.
   */
  data class Result(
    val id: Int?,
    val content: List<Content?>?,
    val authors: List<Author?>?,
    val curators: List<Curator?>?,
    val sources: List<Source?>?,
    val dateUpdated: Int?,
    val mainSection: MainSection,
    val perex: Perex,
    val previewImage: PreviewImage,
    val publication: Publication,
    val sections: List<Section>?,
    val slug: String,
    val title: Title?,
    val tags: List<Tag?>?,
  )

  /**
   * One body block of the article; data is null when the server returns no component for this
   * position.
   */
  data class Content(
    val data: Data1?,
  )

  /**
   * __typename names the concrete component type the server chose, and articleDetailComponents
   * holds the ArticleDetailComponents fragment, which spreads one fragment per component kind,
   * such as Text_Out for HTML or YouTube_Out for embeds, so __typename tells which of those shapes
   * applies.
   */
  data class Data1(
    val __typename: String,
    val articleDetailComponents: cz.valnovia.sport.zetko.fragment.ArticleDetailComponents,
  )

  /**
   * Author and Curator share AuthorsFragment, giving id, givenName, surname and shortcut for both
   * lists.
   */
  data class Author(
    val __typename: String,
    val authorsFragment: cz.valnovia.sport.zetko.fragment.AuthorsFragment,
  )

  /**
   * Same shape as Author, filled from the curators field instead.
   */
  data class Curator(
    val __typename: String,
    val authorsFragment: cz.valnovia.sport.zetko.fragment.AuthorsFragment,
  )

  /**
   * A source credit read through SourceFragment, which selects id and name.
   */
  data class Source(
    val __typename: String,
    val sourceFragment: cz.valnovia.sport.zetko.fragment.SourceFragment,
  )

  /**
   * The primary section; SectionFragment selects slug under the alias sectionSlug, so that key is
   * what appears in the JSON reply.
   */
  data class MainSection(
    val __typename: String,
    val sectionFragment: cz.valnovia.sport.zetko.fragment.SectionFragment,
  )

  /**
   * The lead of the article; PerexComponentFragment selects plain text plus a content list whose
   * items may be galleries, videos or photos.
   */
  data class Perex(
    val __typename: String,
    val perexComponentFragment: cz.valnovia.sport.zetko.fragment.PerexComponentFragment,
  )

  /**
   * ImageComponentFragment carries id, src, title and type together with the crops and sources
   * lists.
   */
  data class PreviewImage(
    val __typename: String,
    val imageComponentFragment: cz.valnovia.sport.zetko.fragment.ImageComponentFragment,
  )

  /**
   * Holds dateUpdated and firstPublished from PublicationFragment; these are separate from the
   * dateUpdated field on Result.
   */
  data class Publication(
    val __typename: String,
    val publicationFragment: cz.valnovia.sport.zetko.fragment.PublicationFragment,
  )

  /**
   * Entries of sections use the same SectionFragment as mainSection, including the sectionSlug
   * alias.
   */
  data class Section(
    val __typename: String,
    val sectionFragment: cz.valnovia.sport.zetko.fragment.SectionFragment,
  )

  /**
   * TitleFragment selects the above, main and preview texts plus an optional prefix with embargo
   * and expiration values.
   */
  data class Title(
    val __typename: String,
    val titleFragment: cz.valnovia.sport.zetko.fragment.TitleFragment,
  )

  /**
   * TagFragment selects name and id and aliases slug as tagSlug.
   */
  data class Tag(
    val __typename: String,
    val tagFragment: cz.valnovia.sport.zetko.fragment.TagFragment,
  )

  /**
   * Shared by every instance, since the operation text, name and id do not depend on articleId;
   * only the variables differ between two queries.
   */
  companion object {
    // Returned by id(); Apollo can send this id in place of the document when persisted queries
    // are enabled, so it must stay paired with the exact text of OPERATION_DOCUMENT.
    const val OPERATION_ID: String =
        "9cb61782975a7c5dddb56d047dc1ca618302cc64ee2ea80a7cd5609ec3b92483"

    const val OPERATION_NAME: String = "GetArticleDetail"

    // Each ${'$'} inserts a literal dollar sign, because a bare $ would start a Kotlin string
    // template, so the text reads $articleId. GraphQL requires every spread fragment to be defined
    // in the same document, so every fragment reached through other fragments is listed too:
    // ArticleDetailComponents spreads ComponentVideoFragment, which spreads VideoFragment, which
    // spreads ImageComponentFragment and then CropsFragment, and all of them appear here.
    val OPERATION_DOCUMENT: String =
        "query GetArticleDetail(${'$'}articleId: String!) { get_content_article_published_id(id: ${'$'}articleId) { results { id content { data { __typename ...ArticleDetailComponents } } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } sources { __typename ...SourceFragment } dateUpdated mainSection { __typename ...SectionFragment } perex { __typename ...PerexComponentFragment } previewImage { __typename ...ImageComponentFragment } publication { __typename ...PublicationFragment } sections { __typename ...SectionFragment } slug title { __typename ...TitleFragment } tags { __typename ...TagFragment } } } }  fragment ComponentHtmlFragment on Text_Out { html }  fragment CropsFragment on Crop_Out { aspect aspectType height name src width x y }  fragment SourceFragment on Source_Out { id name }  fragment ImageComponentFragment on Image_Out { id src title type crops { __typename ...CropsFragment } sources { __typename ...SourceFragment } }  fragment ComponentLinkFragment on Link_Out { flag href linkDisplayMode photo { __typename ...ImageComponentFragment } target title }  fragment ComponentPhotoFragment on Photo_Out { title image { __typename ...ImageComponentFragment } }  fragment SectionFragment on Section_Out { id name type path sectionSlug: slug }  fragment TagFragment on ExternalTag_Out { name id tagSlug: slug }  fragment VideoPublicationFragment on VideoPublication_Out { datePublished dateUpdated published embargo expired }  fragment VideoPlayabilityStatusFragment on VideoPlayabilityStatus_Out { name }  fragment VideoPlayabilityFragment on VideoPlayability_Out { isPlayable status { __typename ...VideoPlayabilityStatusFragment } }  fragment VideoFragment on Video_Out { live { channelId idec indexDraftId from to liveMode } previewImage { __typename ...ImageComponentFragment } programTitle playableNow title description origin { duration versionId indexes { indexId end start title type } } type id sources { name } sections { __typename ...SectionFragment } tags { __typename ...TagFragment } slug publication { __typename ...VideoPublicationFragment } playability { __typename ...VideoPlayabilityFragment } licence { playableIntervals { playableFrom playableTo } } }  fragment ComponentVideoFragment on VideoComponent_Out { title video { __typename ...VideoFragment } }  fragment ComponentPanelFragment on PanelComponent_Out { expanded panel { id content { data { html } } flag image { __typename ...ImageComponentFragment } title } }  fragment ComponentGalleryFragment on GalleryComponent_Out { gallery { id multimedia { data { __typename ... on GalleryImage_Out { title image { __typename ...ImageComponentFragment } } ... on GalleryVideo_Out { title video { __typename ...VideoFragment } } } } title type showAuthor } }  fragment ComponentQuoteFragment on QuoteComponent_Out { showImage quote { id type additionalText author date functionReference image { __typename ...ImageComponentFragment } quoteText source tag { tagExtension { data { __typename ... on InstitutionExtension_Out { name } ... on PersonalityExtension_Out { firstName lastName function } ... on TopicExtension_Out { topicName } } } } } }  fragment TextStreamMobileSettings on MobileDisplaySettings_Out { inArticlesOrSections onHomepage inShortSection { enabled priority } }  fragment PerexMediumFragment on PerexMediumMetadata_Out_Data { __typename ...ComponentPhotoFragment ...ComponentGalleryFragment ...ComponentVideoFragment }  fragment AuthorsFragment on Author_Out { id givenName surname shortcut }  fragment TextStreamFragment on TextStream_Out { id messageCount mode note title publication { published } mobileDisplaySettings { __typename ...TextStreamMobileSettings } perex perexMedium { data { __typename ...PerexMediumFragment } } authors { __typename ...AuthorsFragment } }  fragment ComponentTextStreamFragment on TextStreamComponent_Out { displayedMessages height stream { __typename ...TextStreamFragment } }  fragment ComponentEmbedSoundCloud on SoundCloud_Out { theme url }  fragment ComponentEmbedTwitter on Twitter_Out { hideConversation theme url }  fragment ComponentEmbedYouTube on YouTube_Out { startTime youTubeId }  fragment ComponentEmbedFacebook on Facebook_Out { fullPost url }  fragment ComponentEmbedInstagram on Instagram_Out { caption url }  fragment ComponentEmbedBluesky on BlueSky_Out { url }  fragment ComponentEmbedSpotify on Spotify_Out { size url }  fragment ComponentEmbedFlourish on Flourish_Out { height url }  fragment ComponentAttachmentFragment on AttachmentsComponent_Out { attachments { id publication { published } displayName downloadFilename mimeType size src type } }  fragment ArticleTitlePrefixFragment on ArticleTitlePrefix_Out { embargo expiration titlePrefix { id text theme } }  fragment TitleFragment on Title_Out { above main preview prefix { __typename ...ArticleTitlePrefixFragment } }  fragment PublicationFragment on ArticlePublication_Out { dateUpdated firstPublished }  fragment PerexInnerComponentsFragment on ContentComponentMetadata_Out_Data { __typename ...ComponentGalleryFragment ...ComponentVideoFragment ...ComponentPhotoFragment }  fragment PerexComponentFragment on PerexContent_Out { content { data { __typename ...PerexInnerComponentsFragment } } text }  fragment ArticlePublishedFragment on ArticlePublished_Out { id slug title { __typename ...TitleFragment } authors { __typename ...AuthorsFragment } curators { __typename ...AuthorsFragment } dateUpdated publication { __typename ...PublicationFragment } previewImage { __typename ...ImageComponentFragment } redirectUrl perex { __typename ...PerexComponentFragment } mainSection { __typename ...SectionFragment } }  fragment ComponentMultiLinkFragment on ContentMultiLink_Out { title showDate showImage content { type data { __typename ... on ContentArticleLink_Out { articleEntity: entity { __typename ...ArticlePublishedFragment } image { __typename ...ImageComponentFragment } target articleLinkTitle: title } ... on ContentSectionLink_Out { linkEntity: entity { __typename ...SectionFragment } image { __typename ...ImageComponentFragment } target sectionLinkTitle: title } ... on ContentTagLink_Out { tagEntity: entity { __typename ...TagFragment } image { __typename ...ImageComponentFragment } target tagTitle: title } ... on ContentTextStreamLink_Out { textStreamEntity: entity { __typename ...TextStreamFragment } image { __typename ...ImageComponentFragment } target textStreamTitle: title } ... on ContentUrlLink_Out { href image { __typename ...ImageComponentFragment } target urlLinkTitle: title } } } }  fragment ComponentEmbedEnet on EnetPulse_Out { url }  fragment ArticleDetailComponents on ContentComponentMetadata_Out_Data { __typename ...ComponentHtmlFragment ...ComponentLinkFragment ...ComponentPhotoFragment ...ComponentVideoFragment ...ComponentPanelFragment ...ComponentGalleryFragment ...ComponentQuoteFragment ...ComponentTextStreamFragment ...ComponentEmbedSoundCloud ...ComponentEmbedTwitter ...ComponentEmbedYouTube ...ComponentEmbedFacebook ...ComponentEmbedInstagram ...ComponentEmbedBluesky ...ComponentEmbedSpotify ...ComponentEmbedFlourish ...ComponentAttachmentFragment ...ComponentMultiLinkFragment ...ComponentEmbedEnet }"
  }
}
