/*
 * Holds one article detail component as Apollo GraphQL fragment data: a GraphQL type name plus one
 * nullable field for each component kind, covering content blocks such as HTML, photos and
 * galleries as well as third-party embeds.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Every component field is nullable, so a reader must null-check each one before use, while
 * __typename always carries the GraphQL type name the object reported.
 */
data class ArticleDetailComponents(
    val __typename: String,
    val componentHtmlFragment: ComponentHtmlFragment?,
    val componentLinkFragment: ComponentLinkFragment?,
    val componentPhotoFragment: ComponentPhotoFragment?,
    val componentVideoFragment: ComponentVideoFragment?,
    val componentPanelFragment: ComponentPanelFragment?,
    val componentGalleryFragment: ComponentGalleryFragment?,
    val componentQuoteFragment: ComponentQuoteFragment?,
    val componentTextStreamFragment: ComponentTextStreamFragment?,

    val componentEmbedSoundCloud: ComponentEmbedSoundCloud?,
    val componentEmbedTwitter: ComponentEmbedTwitter?,
    val componentEmbedYouTube: ComponentEmbedYouTube?,
    val componentEmbedFacebook: ComponentEmbedFacebook?,
    val componentEmbedInstagram: ComponentEmbedInstagram?,
    val componentEmbedBluesky: ComponentEmbedBluesky?,
    val componentEmbedSpotify: ComponentEmbedSpotify?,
    val componentEmbedFlourish: ComponentEmbedFlourish?,

    val componentAttachmentFragment: ComponentAttachmentFragment?,
    val componentMultiLinkFragment: ComponentMultiLinkFragment?,

    val componentEmbedEnet: ComponentEmbedEnet?,
) : Fragment.Data
