/*
 * Reads and writes ComponentLinkFragment JSON. The outer adapter maps each of six keys to a local
 * variable by its index in RESPONSE_NAMES and hands the photo key to the Photo adapter, wrapped as
 * buffered and nullable. Photo reads __typename, rewinds the same object and lets the
 * ImageComponentFragment adapter parse it again, so both values come from one JSON object. toJson
 * follows the same path and writes the image fragment's fields into the photo object after
 * __typename.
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

object ComponentLinkFragmentImpl_ResponseAdapter {
  object ComponentLinkFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentLinkFragment> {
    /**
     * Each position here must match its branch number in fromJson, for example "photo" is 3, so
     * changing the order or contents needs both places updated.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "flag",
      "href",
      "linkDisplayMode",
      "photo",
      "target",
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentLinkFragment {
      var flag: String? = null
      var href: String? = null
      var linkDisplayMode: String? = null
      var photo: cz.valnovia.sport.zetko.fragment.ComponentLinkFragment.Photo? = null
      var target: String? = null
      var title: String? = null
      // The loop runs until selectName returns something outside 0..5, and keys that never appear
      // keep their null start, so any field of the result may be null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> flag = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> linkDisplayMode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the photo object so that Photo.fromJson can rewind it, and
          // nullable() turns a JSON null into a null photo without calling Photo.
          3 -> photo = Photo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> target = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentLinkFragment(
        flag = flag,
        href = href,
        linkDisplayMode = linkDisplayMode,
        photo = photo,
        target = target,
        title = title
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentLinkFragment
    ) {
      writer.name("flag")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.flag)
      writer.name("href")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
      writer.name("linkDisplayMode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkDisplayMode)
      writer.name("photo")
      Photo.obj(true).nullable().toJson(writer, customScalarAdapters, value.photo)
      writer.name("target")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.target)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  object Photo : Adapter<cz.valnovia.sport.zetko.fragment.ComponentLinkFragment.Photo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentLinkFragment.Photo {
      // Starting at null lets an absent "__typename" key be detected when the result is built.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns the reader to the start of the photo object, so the image fragment
      // adapter sees every key, including those the loop above skipped.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ComponentLinkFragment.Photo(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentLinkFragment.Photo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written first, so the image fragment's fields go into the same object as
      // __typename instead of under a nested key.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }
}
