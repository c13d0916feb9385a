/*
 * Converts the photo component's response JSON into ComponentPhotoFragment and back. The outer
 * adapter reads an optional title and an optional image. The Image adapter reads __typename,
 * rewinds the buffered image object and passes it to the image component fragment adapter for a
 * second pass. Each toJson writes the same fields in list order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ComponentPhotoFragmentImpl_ResponseAdapter {
   object ComponentPhotoFragment : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment> {
      /**
       * The when branches below match on positions in this list, as returned by selectName.
       */
      val RESPONSE_NAMES: List<String> = listOf(
            "title",
            "image"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment {
         var _title: String? = null
         var _image: cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment.Image? = null
         while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
               // Both fields are nullable, so a response missing either key still builds the
               // fragment, with null in that field.
               0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
               // obj(true) buffers the image object so Image.fromJson can rewind it, and
               // nullable() maps a JSON null image to null.
               1 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         return cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment(
            title=_title,
            image=_image
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment
      ) {
         writer.name("title")
         NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
         writer.name("image")
         Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      }
   }

   object Image : Adapter<cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment.Image> {
      val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
      )

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment.Image {
         var __typename: String? = null
         while (true) {
            // This first pass keeps only __typename.
            when (reader.selectName(RESPONSE_NAMES)) {
               0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
               else -> break
            }
         }
         // The fragment reads its fields from the same object
         reader.rewind()
         // The fragment adapter reads the same object again from its start after the rewind.
         val imageComponentFragment =
               ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
               customScalarAdapters)
         // A missing __typename raises an error through missingField.
         return cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment.Image(
            __typename=__typename ?: missingField(reader, "__typename"),
            imageComponentFragment=imageComponentFragment
         )
      }

      override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: cz.valnovia.sport.zetko.fragment.ComponentPhotoFragment.Image
      ) {
         writer.name("__typename")
         StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
         // Writes the fragment's fields into the same object that holds __typename.
         ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
               customScalarAdapters, value.imageComponentFragment)
      }
   }
}
