/*
 * Converts the medium perex fragment between JSON and its data class. Reading takes __typename
 * first. Then, for each of the photo, gallery and video types, it checks whether the typename
 * matches. If it does, it rewinds the reader and hands the whole object to that component's own
 * adapter. Writing emits __typename and then delegates to each component adapter whose fragment is
 * present, so a single JSON object carries all of them.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

public object PerexMediumFragmentImpl_ResponseAdapter {
  public object PerexMediumFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.PerexMediumFragment> {
    /**
     * Only __typename is selected here; the component fields are read later by the component
     * adapters, after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.PerexMediumFragment {
      var __typename: String? = null
      // The loop stops at the first selectName result other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when no __typename was read, because every component choice
      // below depends on it.
      check(__typename != null) {
        "__typename was not found"
      }
      val typename = __typename!!

      // Example: the typename "GalleryComponent_Out" fails this check and the video check, so only
      // componentGalleryFragment is non-null; a typename outside all three types leaves all three
      // null.
      val componentPhotoFragment: ComponentPhotoFragment? =
          if(possibleTypes("Photo_Out").evaluate(
          customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above already consumed __typename, so without the rewind the component adapter
        // would start mid-object; because each branch rewinds, the three checks don't depend on
        // their order.
        reader.rewind()
        ComponentPhotoFragmentImpl_ResponseAdapter.ComponentPhotoFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      val componentGalleryFragment: ComponentGalleryFragment? =
          if(possibleTypes("GalleryComponent_Out").evaluate(
          customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ComponentGalleryFragmentImpl_ResponseAdapter.ComponentGalleryFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      val componentVideoFragment: ComponentVideoFragment? =
          if(possibleTypes("VideoComponent_Out").evaluate(
          customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ComponentVideoFragmentImpl_ResponseAdapter.ComponentVideoFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      return cz.valnovia.sport.zetko.fragment.PerexMediumFragment(
        __typename = typename,
        componentPhotoFragment = componentPhotoFragment,
        componentGalleryFragment = componentGalleryFragment,
        componentVideoFragment = componentVideoFragment
      )
    }

    /**
     * Writes only names and values and never opens or closes an object, so the caller must have
     * begun the enclosing object that the component adapters also write into.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.PerexMediumFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.componentPhotoFragment != null) {
        ComponentPhotoFragmentImpl_ResponseAdapter.ComponentPhotoFragment.toJson(writer,
            customScalarAdapters, value.componentPhotoFragment)
      }
      if (value.componentGalleryFragment != null) {
        ComponentGalleryFragmentImpl_ResponseAdapter.ComponentGalleryFragment.toJson(writer,
            customScalarAdapters, value.componentGalleryFragment)
      }
      if (value.componentVideoFragment != null) {
        ComponentVideoFragmentImpl_ResponseAdapter.ComponentVideoFragment.toJson(writer,
            customScalarAdapters, value.componentVideoFragment)
      }
    }
  }
}
