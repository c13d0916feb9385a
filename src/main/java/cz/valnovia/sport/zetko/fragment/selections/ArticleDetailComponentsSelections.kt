/*
 * Describes the selection set for article detail components: the non-null __typename field plus
 * one inline fragment per concrete component type. A fragment's selections apply only to objects
 * whose type name is in its possibleTypes. A component therefore picks up only the fields of the
 * fragment whose condition equals its __typename. Every condition here lists only itself as a
 * possible type. Each fragment takes its fields from another selections object's __root rather
 * than declaring them inline.
 */
package cz.valnovia.sport.zetko.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

import cz.valnovia.sport.zetko.type.GraphQLString

/**
 * The object holds nothing but the list. Kotlin builds that list once, when the object is first
 * accessed, and reuses it from then on.
 */
object ArticleDetailComponentsSelections {
  /**
   * __typename is selected for any component type, so the client can tell which of the 19
   * fragments applies. For example, an object with __typename "Photo_Out" matches only the third
   * fragment and receives the ComponentPhotoFragmentSelections fields, while the Link_Out or
   * Twitter_Out entries add nothing to it. A type with no fragment here yields only __typename.
   * Adding a component type means adding a Builder whose typeCondition and possibleTypes both name
   * it, pointing at that component's selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Text_Out",
      possibleTypes = listOf("Text_Out")
    )
    .selections(
      selections = ComponentHtmlFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Link_Out",
      possibleTypes = listOf("Link_Out")
    )
    .selections(
      selections = ComponentLinkFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Photo_Out",
      possibleTypes = listOf("Photo_Out")
    )
    .selections(
      selections = ComponentPhotoFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "VideoComponent_Out",
      possibleTypes = listOf("VideoComponent_Out")
    )
    .selections(
      selections = ComponentVideoFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PanelComponent_Out",
      possibleTypes = listOf("PanelComponent_Out")
    )
    .selections(
      selections = ComponentPanelFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "GalleryComponent_Out",
      possibleTypes = listOf("GalleryComponent_Out")
    )
    .selections(
      selections = ComponentGalleryFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "QuoteComponent_Out",
      possibleTypes = listOf("QuoteComponent_Out")
    )
    .selections(
      selections = ComponentQuoteFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "TextStreamComponent_Out",
      possibleTypes = listOf("TextStreamComponent_Out")
    )
    .selections(
      selections = ComponentTextStreamFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SoundCloud_Out",
      possibleTypes = listOf("SoundCloud_Out")
    )
    .selections(
      selections = ComponentEmbedSoundCloudSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Twitter_Out",
      possibleTypes = listOf("Twitter_Out")
    )
    .selections(
      selections = ComponentEmbedTwitterSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "YouTube_Out",
      possibleTypes = listOf("YouTube_Out")
    )
    .selections(
      selections = ComponentEmbedYouTubeSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Facebook_Out",
      possibleTypes = listOf("Facebook_Out")
    )
    .selections(
      selections = ComponentEmbedFacebookSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Instagram_Out",
      possibleTypes = listOf("Instagram_Out")
    )
    .selections(
      selections = ComponentEmbedInstagramSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "BlueSky_Out",
      possibleTypes = listOf("BlueSky_Out")
    )
    .selections(
      selections = ComponentEmbedBlueskySelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Spotify_Out",
      possibleTypes = listOf("Spotify_Out")
    )
    .selections(
      selections = ComponentEmbedSpotifySelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Flourish_Out",
      possibleTypes = listOf("Flourish_Out")
    )
    .selections(
      selections = ComponentEmbedFlourishSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "AttachmentsComponent_Out",
      possibleTypes = listOf("AttachmentsComponent_Out")
    )
    .selections(
      selections = ComponentAttachmentFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContentMultiLink_Out",
      possibleTypes = listOf("ContentMultiLink_Out")
    )
    .selections(
      selections = ComponentMultiLinkFragmentSelections.__root
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "EnetPulse_Out",
      possibleTypes = listOf("EnetPulse_Out")
    )
    .selections(
      selections = ComponentEmbedEnetSelections.__root
    )
    .build()
  )
}
