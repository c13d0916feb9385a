/*
 * Converts the JSON of one article body component to and from the ArticleDetailComponents model,
 * where only __typename tells which kind of component it is. Reading first scans the object for
 * __typename, then tests it against one GraphQL type name per component kind. For the kind that
 * matches, the reader is rewound and the whole object is handed to that kind's own fragment
 * adapter. The result keeps the type name plus nineteen nullable fragment slots, at most one of
 * them filled. Writing emits __typename and lets each filled fragment's adapter write its fields
 * into the same JSON object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

/**
 * Container only; all behaviour lives in the nested adapter object, which keeps no state between
 * calls.
 */
public object ArticleDetailComponentsImpl_ResponseAdapter {
  /**
   * fromJson and toJson both work on the fields of an object the caller has already opened, since
   * neither begins or ends a JSON object itself.
   */
  public object ArticleDetailComponents : Adapter<cz.valnovia.sport.zetko.fragment.ArticleDetailComponents> {
    /**
     * Only __typename is listed, so the first pass can match nothing else; the components' own
     * fields are read later by the fragment adapters after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    /**
     * Builds the model in two passes over the same object: one that only finds __typename, then a
     * second read by the fragment adapter whose type name matches. For example, __typename
     * "Photo_Out" fills componentPhotoFragment from ComponentPhotoFragmentImpl_ResponseAdapter and
     * leaves the other eighteen slots null. A type name outside the nineteen tested names gives a
     * model with only __typename set, and no error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleDetailComponents {
      // Stays null until the first pass finds the field; the check below relies on that.
      var _typename: String? = null
      // Each slot starts null and is assigned only inside its own type test, so slots for kinds
      // that do not match reach the constructor as null.
      var componentHtmlFragment: ComponentHtmlFragment? = null
      var componentLinkFragment: ComponentLinkFragment? = null
      var componentPhotoFragment: ComponentPhotoFragment? = null
      var componentVideoFragment: ComponentVideoFragment? = null
      var componentPanelFragment: ComponentPanelFragment? = null
      var componentGalleryFragment: ComponentGalleryFragment? = null
      var componentQuoteFragment: ComponentQuoteFragment? = null
      var componentTextStreamFragment: ComponentTextStreamFragment? = null
      var componentEmbedSoundCloud: ComponentEmbedSoundCloud? = null
      var componentEmbedTwitter: ComponentEmbedTwitter? = null
      var componentEmbedYouTube: ComponentEmbedYouTube? = null
      var componentEmbedFacebook: ComponentEmbedFacebook? = null
      var componentEmbedInstagram: ComponentEmbedInstagram? = null
      var componentEmbedBluesky: ComponentEmbedBluesky? = null
      var componentEmbedSpotify: ComponentEmbedSpotify? = null
      var componentEmbedFlourish: ComponentEmbedFlourish? = null
      var componentAttachmentFragment: ComponentAttachmentFragment? = null
      var componentMultiLinkFragment: ComponentMultiLinkFragment? = null
      var componentEmbedEnet: ComponentEmbedEnet? = null

      // Any value other than 0 from selectName ends the scan. The reader may then be part way
      // through the object, which does not matter because every fragment read begins with a
      // rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with the message below when the object has no __typename,
      // because none of the kind tests can be made without it.
      check(_typename != null) {
        "__typename was not found"
      }

      // Each matching fragment re-reads the same object from the start
      if (possibleTypes("Text_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Moves the reader back to the start of the current object, so the fragment adapter sees
        // every field, including those the first pass skipped or never reached.
        reader.rewind()
        // The type name Text_Out fills the HTML slot; type names and slot names do not always
        // share a stem, so check each pairing when editing.
        componentHtmlFragment = ComponentHtmlFragmentImpl_ResponseAdapter.ComponentHtmlFragment.fromJson(reader, customScalarAdapters)
      }

      // Each test names a single type and the nineteen names are all different. So for one
      // __typename at most one branch runs, and the order of the blocks does not change the
      // result.
      if (possibleTypes("Link_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentLinkFragment = ComponentLinkFragmentImpl_ResponseAdapter.ComponentLinkFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Photo_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentPhotoFragment = ComponentPhotoFragmentImpl_ResponseAdapter.ComponentPhotoFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("VideoComponent_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentVideoFragment = ComponentVideoFragmentImpl_ResponseAdapter.ComponentVideoFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("PanelComponent_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentPanelFragment = ComponentPanelFragmentImpl_ResponseAdapter.ComponentPanelFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("GalleryComponent_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentGalleryFragment = ComponentGalleryFragmentImpl_ResponseAdapter.ComponentGalleryFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("QuoteComponent_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentQuoteFragment = ComponentQuoteFragmentImpl_ResponseAdapter.ComponentQuoteFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("TextStreamComponent_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentTextStreamFragment = ComponentTextStreamFragmentImpl_ResponseAdapter.ComponentTextStreamFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("SoundCloud_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedSoundCloud = ComponentEmbedSoundCloudImpl_ResponseAdapter.ComponentEmbedSoundCloud.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Twitter_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedTwitter = ComponentEmbedTwitterImpl_ResponseAdapter.ComponentEmbedTwitter.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("YouTube_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedYouTube = ComponentEmbedYouTubeImpl_ResponseAdapter.ComponentEmbedYouTube.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Facebook_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedFacebook = ComponentEmbedFacebookImpl_ResponseAdapter.ComponentEmbedFacebook.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Instagram_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedInstagram = ComponentEmbedInstagramImpl_ResponseAdapter.ComponentEmbedInstagram.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("BlueSky_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedBluesky = ComponentEmbedBlueskyImpl_ResponseAdapter.ComponentEmbedBluesky.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Spotify_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedSpotify = ComponentEmbedSpotifyImpl_ResponseAdapter.ComponentEmbedSpotify.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("Flourish_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedFlourish = ComponentEmbedFlourishImpl_ResponseAdapter.ComponentEmbedFlourish.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("AttachmentsComponent_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentAttachmentFragment =
            ComponentAttachmentFragmentImpl_ResponseAdapter.ComponentAttachmentFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("ContentMultiLink_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentMultiLinkFragment =
            ComponentMultiLinkFragmentImpl_ResponseAdapter.ComponentMultiLinkFragment.fromJson(reader, customScalarAdapters)
      }

      // Adding a component kind needs the same four edits as this last one: a null-initialised
      // slot, a type test with rewind, a constructor argument and a null-checked branch in toJson.
      if (possibleTypes("EnetPulse_Out").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentEmbedEnet = ComponentEmbedEnetImpl_ResponseAdapter.ComponentEmbedEnet.fromJson(reader, customScalarAdapters)
      }

      // The check above smart-casts _typename to String here; every slot is passed as is, null or
      // filled.
      return cz.valnovia.sport.zetko.fragment.ArticleDetailComponents(
        __typename = _typename,
        componentHtmlFragment = componentHtmlFragment,
        componentLinkFragment = componentLinkFragment,
        componentPhotoFragment = componentPhotoFragment,
        componentVideoFragment = componentVideoFragment,
        componentPanelFragment = componentPanelFragment,
        componentGalleryFragment = componentGalleryFragment,
        componentQuoteFragment = componentQuoteFragment,
        componentTextStreamFragment = componentTextStreamFragment,
        componentEmbedSoundCloud = componentEmbedSoundCloud,
        componentEmbedTwitter = componentEmbedTwitter,
        componentEmbedYouTube = componentEmbedYouTube,
        componentEmbedFacebook = componentEmbedFacebook,
        componentEmbedInstagram = componentEmbedInstagram,
        componentEmbedBluesky = componentEmbedBluesky,
        componentEmbedSpotify = componentEmbedSpotify,
        componentEmbedFlourish = componentEmbedFlourish,
        componentAttachmentFragment = componentAttachmentFragment,
        componentMultiLinkFragment = componentMultiLinkFragment,
        componentEmbedEnet = componentEmbedEnet
      )
    }

    /**
     * Writes __typename first, then the fields of each non-null fragment, in the same fixed order
     * as the slots. A value built by fromJson has at most one filled slot, so normally only one
     * fragment adapter writes.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticleDetailComponents,
    ) {
      // Always written, because fromJson fails without this key; a round trip through toJson and
      // fromJson depends on it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null slot writes nothing, so a component whose type matched no known kind round-trips as
      // an object holding only __typename.
      if (value.componentHtmlFragment != null) {
        ComponentHtmlFragmentImpl_ResponseAdapter.ComponentHtmlFragment.toJson(writer, customScalarAdapters,
            value.componentHtmlFragment)
      }
      if (value.componentLinkFragment != null) {
        ComponentLinkFragmentImpl_ResponseAdapter.ComponentLinkFragment.toJson(writer, customScalarAdapters,
            value.componentLinkFragment)
      }
      if (value.componentPhotoFragment != null) {
        ComponentPhotoFragmentImpl_ResponseAdapter.ComponentPhotoFragment.toJson(writer, customScalarAdapters,
            value.componentPhotoFragment)
      }
      if (value.componentVideoFragment != null) {
        ComponentVideoFragmentImpl_ResponseAdapter.ComponentVideoFragment.toJson(writer, customScalarAdapters,
            value.componentVideoFragment)
      }
      if (value.componentPanelFragment != null) {
        ComponentPanelFragmentImpl_ResponseAdapter.ComponentPanelFragment.toJson(writer, customScalarAdapters,
            value.componentPanelFragment)
      }
      if (value.componentGalleryFragment != null) {
        ComponentGalleryFragmentImpl_ResponseAdapter.ComponentGalleryFragment.toJson(writer, customScalarAdapters,
            value.componentGalleryFragment)
      }
      if (value.componentQuoteFragment != null) {
        ComponentQuoteFragmentImpl_ResponseAdapter.ComponentQuoteFragment.toJson(writer, customScalarAdapters,
            value.componentQuoteFragment)
      }
      if (value.componentTextStreamFragment != null) {
        ComponentTextStreamFragmentImpl_ResponseAdapter.ComponentTextStreamFragment.toJson(writer, customScalarAdapters,
            value.componentTextStreamFragment)
      }
      if (value.componentEmbedSoundCloud != null) {
        ComponentEmbedSoundCloudImpl_ResponseAdapter.ComponentEmbedSoundCloud.toJson(writer, customScalarAdapters,
            value.componentEmbedSoundCloud)
      }
      if (value.componentEmbedTwitter != null) {
        ComponentEmbedTwitterImpl_ResponseAdapter.ComponentEmbedTwitter.toJson(writer, customScalarAdapters,
            value.componentEmbedTwitter)
      }
      if (value.componentEmbedYouTube != null) {
        ComponentEmbedYouTubeImpl_ResponseAdapter.ComponentEmbedYouTube.toJson(writer, customScalarAdapters,
            value.componentEmbedYouTube)
      }
      if (value.componentEmbedFacebook != null) {
        ComponentEmbedFacebookImpl_ResponseAdapter.ComponentEmbedFacebook.toJson(writer, customScalarAdapters,
            value.componentEmbedFacebook)
      }
      if (value.componentEmbedInstagram != null) {
        ComponentEmbedInstagramImpl_ResponseAdapter.ComponentEmbedInstagram.toJson(writer, customScalarAdapters,
            value.componentEmbedInstagram)
      }
      if (value.componentEmbedBluesky != null) {
        ComponentEmbedBlueskyImpl_ResponseAdapter.ComponentEmbedBluesky.toJson(writer, customScalarAdapters,
            value.componentEmbedBluesky)
      }
      if (value.componentEmbedSpotify != null) {
        ComponentEmbedSpotifyImpl_ResponseAdapter.ComponentEmbedSpotify.toJson(writer, customScalarAdapters,
            value.componentEmbedSpotify)
      }
      if (value.componentEmbedFlourish != null) {
        ComponentEmbedFlourishImpl_ResponseAdapter.ComponentEmbedFlourish.toJson(writer, customScalarAdapters,
            value.componentEmbedFlourish)
      }
      if (value.componentAttachmentFragment != null) {
        ComponentAttachmentFragmentImpl_ResponseAdapter.ComponentAttachmentFragment.toJson(writer, customScalarAdapters,
            value.componentAttachmentFragment)
      }
      if (value.componentMultiLinkFragment != null) {
        ComponentMultiLinkFragmentImpl_ResponseAdapter.ComponentMultiLinkFragment.toJson(writer, customScalarAdapters,
            value.componentMultiLinkFragment)
      }
      if (value.componentEmbedEnet != null) {
        ComponentEmbedEnetImpl_ResponseAdapter.ComponentEmbedEnet.toJson(writer, customScalarAdapters,
            value.componentEmbedEnet)
      }
    }
  }
}
