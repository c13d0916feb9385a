/*
 * Converts the gallery fragment between JSON and its Kotlin data classes, with one adapter object
 * per nested type. Parsing starts at ComponentGalleryFragment, which passes the gallery object to
 * Gallery, each multimedia element to Multimedium, and each element's data object to Data, which
 * picks the image or video branch from __typename. Each fromJson loops over selectName against its
 * own RESPONSE_NAMES, keeps fields in local variables until the loop ends, and then builds the
 * value. Adapters wrapped with obj(true) get a buffered reader, and Data, Image and Video need
 * that buffer because they rewind to read one object twice.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object ComponentGalleryFragmentImpl_ResponseAdapter {
  /**
   * Top-level adapter with the single field gallery. If the key is missing or its value is null,
   * gallery stays null.
   */
  object ComponentGalleryFragment : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment {
      var gallery: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Gallery? = null
      while (true) {
        // The branch numbers must match positions in RESPONSE_NAMES, and any result without a
        // branch ends the loop, so reordering that list means renumbering these branches.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Gallery so the reader enters and leaves the nested JSON object around
          // Gallery.fromJson, and nullable() turns a JSON null into a Kotlin null.
          0 -> gallery = Gallery.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment(
        gallery = gallery
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment,
    ) {
      // The key is written even when gallery is null, so the output always has a gallery entry
      // that is either null or an object.
      writer.name("gallery")
      Gallery.obj().nullable().toJson(writer, customScalarAdapters, value.gallery)
    }

    val RESPONSE_NAMES: List<String> = listOf("gallery")
  }

  /**
   * Reads five gallery fields. Only title is required; any other field that is missing stays null.
   */
  object Gallery : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Gallery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Gallery {
      var id: Int? = null
      var multimedia: List<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Multimedium?>? = null
      var title: String? = null
      var type: String? = null
      var showAuthor: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Three layers apply: the whole list may be null, each element may be null, and each
          // non-null element is an object read by Multimedium. For example, [null, {"data":null}]
          // gives a two-element list holding null and a Multimedium whose data is null.
          1 -> multimedia = Multimedium.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // StringAdapter is typed non-null, so it cannot store null for title the way the
          // neighbouring nullable adapters can.
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> showAuthor = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Gallery(
        id = id,
        multimedia = multimedia,
        title = title ?: missingField(reader, "title"),
        type = type,
        showAuthor = showAuthor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Gallery,
    ) {
      // All five keys are written in RESPONSE_NAMES order, with null values written out rather
      // than left out.
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("multimedia")
      Multimedium.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.multimedia)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("showAuthor")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showAuthor)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "multimedia", "title", "type",
        "showAuthor")
  }

  /**
   * Wraps the single data field of one multimedia element.
   */
  object Multimedium : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Multimedium> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Multimedium {
      var data: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Data? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole data object before Data.fromJson runs, which lets Data
          // rewind to the start of that object after reading __typename.
          0 -> data = Data.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Multimedium(
        data = data
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Multimedium,
    ) {
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.data)
    }

    val RESPONSE_NAMES: List<String> = listOf("data")
  }

  /**
   * Decides which inline branch applies from __typename, then reads the same object a second time
   * through that branch's adapter.
   */
  object Data : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Data {
      var __typename: String? = null
      var onGalleryImage_Out: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryImage_Out? = null
      var onGalleryVideo_Out: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryVideo_Out? = null
      while (true) {
        // This first pass reads only __typename. Keys such as title, image or video are not kept
        // here and are read again after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException when the object has no __typename, because no branch can be
      // chosen without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // Sets onGalleryImage_Out only when __typename passes the GalleryImage_Out type condition,
      // evaluated with the falseVariables and deferredFragmentIdentifiers carried by
      // customScalarAdapters. For example,
      // {"__typename":"GalleryImage_Out","title":"A","image":{...}} takes this branch, and
      // onGalleryVideo_Out stays null.
      if (possibleTypes("GalleryImage_Out").evaluate(
            customScalarAdapters.falseVariables,
            __typename,
            customScalarAdapters.deferredFragmentIdentifiers,
            null)
      ) {
        // Moves the buffered reader back to the start of the object, so the inline adapter sees
        // title and image, which the first pass did not keep.
        reader.rewind()
        onGalleryImage_Out = OnGalleryImage_Out.fromJson(reader, customScalarAdapters)
      }
      // This check does not depend on the image branch. A __typename that matches neither
      // condition leaves both branches null, while Data still keeps the type name.
      if (possibleTypes("GalleryVideo_Out").evaluate(
            customScalarAdapters.falseVariables,
            __typename,
            customScalarAdapters.deferredFragmentIdentifiers,
            null)
      ) {
        reader.rewind()
        onGalleryVideo_Out = OnGalleryVideo_Out.fromJson(reader, customScalarAdapters)
      }
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Data(
        __typename = __typename,
        onGalleryImage_Out = onGalleryImage_Out,
        onGalleryVideo_Out = onGalleryVideo_Out
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Data,
    ) {
      // No braces are written here because obj() writes them, so the typename and the fields of
      // whichever branch is set end up in one JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onGalleryImage_Out != null) {
        OnGalleryImage_Out.toJson(writer, customScalarAdapters, value.onGalleryImage_Out)
      }
      if (value.onGalleryVideo_Out != null) {
        OnGalleryVideo_Out.toJson(writer, customScalarAdapters, value.onGalleryVideo_Out)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the image branch of a gallery item: title may be null, but image is required.
   */
  object OnGalleryImage_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryImage_Out> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryImage_Out {
      var title: String? = null
      var image: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Image? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object, so Image can rewind it and hand it to the image
          // component fragment adapter.
          1 -> image = Image.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryImage_Out(
        title = title,
        image = image ?: missingField(reader, "image")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryImage_Out,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("image")
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "image")
  }

  /**
   * Reads __typename and then lets the image component fragment adapter read the same object, so
   * both results share one JSON object.
   */
  object Image : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the typename pass the reader sits at the end of the object. Rewinding lets
      // ImageComponentFragment read all fields from the start, which works only because the caller
      // used Image.obj(true).
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Image(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same object, with no extra nesting
      // level.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
          customScalarAdapters, value.imageComponentFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the video branch of a gallery item, matching the image branch: title may be null, but
   * video is required.
   */
  object OnGalleryVideo_Out : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryVideo_Out> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryVideo_Out {
      var title: String? = null
      var video: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Video? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the video object, so Video can rewind it and hand it to the video
          // fragment adapter.
          1 -> video = Video.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryVideo_Out(
        title = title,
        video = video ?: missingField(reader, "video")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.OnGalleryVideo_Out,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("video")
      Video.obj(true).toJson(writer, customScalarAdapters, value.video)
    }

    val RESPONSE_NAMES: List<String> = listOf("title", "video")
  }

  /**
   * Reads __typename and then lets the video fragment adapter read the same object again from its
   * start.
   */
  object Video : Adapter<cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Video> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Video {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding is needed because the typename loop has already consumed the object, and it
      // depends on the buffered reader from Video.obj(true).
      reader.rewind()
      val videoFragment = VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Video(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoFragment = videoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentGalleryFragment.Video,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The video fragment writes its fields into the object that already holds __typename.
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters,
          value.videoFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
