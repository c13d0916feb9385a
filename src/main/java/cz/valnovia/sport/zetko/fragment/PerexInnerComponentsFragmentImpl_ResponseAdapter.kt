/*
 * Turns one component JSON object into PerexInnerComponentsFragment by reading __typename first
 * and then, for the type fragment that matches, rewinding and letting that fragment's adapter read
 * the whole object again. The reader must support rewind, which the buffered obj(true) wrapper in
 * the perex Data adapter provides. Writing mirrors this: __typename first, then each non-null
 * fragment written into the same object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object PerexInnerComponentsFragmentImpl_ResponseAdapter {
  object PerexInnerComponentsFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.PerexInnerComponentsFragment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.PerexInnerComponentsFragment {
      var __typename: String? = null

      while (true) {
        // Only __typename is wanted here; the loop stops at the first selectName result other than
        // 0.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      if (__typename == null) {
        // A missing __typename throws IllegalStateException directly, since none of the type
        // checks below can run without it.
        throw IllegalStateException("__typename was not found")
      }

      var componentGalleryFragment: ComponentGalleryFragment? = null
      // The condition names only GalleryComponent_Out, so it is a type check on __typename; the
      // false variables and deferred identifiers are just passed through to evaluate.
      if (possibleTypes("GalleryComponent_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each branch rewinds because the __typename loop has already moved the reader into the
        // object.
        reader.rewind()
        componentGalleryFragment =
            ComponentGalleryFragmentImpl_ResponseAdapter.ComponentGalleryFragment.fromJson(reader,
            customScalarAdapters)
      }

      var componentVideoFragment: ComponentVideoFragment? = null
      if (possibleTypes("VideoComponent_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentVideoFragment =
            ComponentVideoFragmentImpl_ResponseAdapter.ComponentVideoFragment.fromJson(reader,
            customScalarAdapters)
      }

      // Each of the three checks names a different single type, so at most one branch runs:
      // __typename Photo_Out fills only the photo fragment, and a type matching none leaves all
      // three null.
      var componentPhotoFragment: ComponentPhotoFragment? = null
      if (possibleTypes("Photo_Out").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        componentPhotoFragment =
            ComponentPhotoFragmentImpl_ResponseAdapter.ComponentPhotoFragment.fromJson(reader,
            customScalarAdapters)
      }

      // __typename is smart-cast to non-null here because of the throw above.
      return cz.valnovia.sport.zetko.fragment.PerexInnerComponentsFragment(
          __typename = __typename,
          componentGalleryFragment = componentGalleryFragment,
          componentVideoFragment = componentVideoFragment,
          componentPhotoFragment = componentPhotoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.PerexInnerComponentsFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Null fragments are skipped, so only a fragment that matched when reading adds fields to
      // the output.
      if (value.componentGalleryFragment != null) {
        ComponentGalleryFragmentImpl_ResponseAdapter.ComponentGalleryFragment.toJson(writer,
            customScalarAdapters, value.componentGalleryFragment)
      }
      if (value.componentVideoFragment != null) {
        ComponentVideoFragmentImpl_ResponseAdapter.ComponentVideoFragment.toJson(writer,
            customScalarAdapters, value.componentVideoFragment)
      }
      if (value.componentPhotoFragment != null) {
        ComponentPhotoFragmentImpl_ResponseAdapter.ComponentPhotoFragment.toJson(writer,
            customScalarAdapters, value.componentPhotoFragment)
      }
    }
  }
}
