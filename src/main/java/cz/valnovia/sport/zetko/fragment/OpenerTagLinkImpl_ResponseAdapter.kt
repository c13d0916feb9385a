/*
 * Converts the opener tag link fragment between JSON and its Kotlin form, in both directions. The
 * outer adapter collects five fields by name in any order. It then checks that image, tag and
 * title are present and builds the fragment. Image and tag go to the nested Image and Tag adapters
 * through obj(true), which buffers each sub-object so those adapters can rewind it. Image and Tag
 * each read __typename, rewind, and hand the same object to a fragment adapter, so each sub-object
 * is read twice; writing uses one fixed field order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object OpenerTagLinkImpl_ResponseAdapter {
  public object OpenerTagLink: Adapter<cz.valnovia.sport.zetko.fragment.OpenerTagLink> {
    /**
     * The position of each name is the index selectName returns, so the when branches below depend
     * on this order; adding a name needs a branch with its matching index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "image", "lead", "tag",
        "title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerTagLink {
      var _buttonText: String? = null
      var _image: cz.valnovia.sport.zetko.fragment.OpenerTagLink.Image? = null
      var _lead: String? = null
      var _tag: cz.valnovia.sport.zetko.fragment.OpenerTagLink.Tag? = null
      var _title: String? = null
      // Fields may arrive in any order, so values are only collected here and checked after the
      // loop; any selectName result other than 0 to 4 ends it.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _image = Image.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _lead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _tag = Tag.obj(true).fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response like {"title":"A","image":{...}} with no "tag" fails at
      // the tag check rather than building a fragment; buttonText and lead may stay null.
      if (_image == null) {
        missingField(reader, "image")
      }
      if (_tag == null) {
        missingField(reader, "tag")
      }
      if (_title == null) {
        missingField(reader, "title")
      }
      return cz.valnovia.sport.zetko.fragment.OpenerTagLink(
        buttonText = _buttonText,
        image = _image,
        lead = _lead,
        tag = _tag,
        title = _title
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.OpenerTagLink,
    ) {
      // Every field is written, including a null buttonText or lead, which NullableStringAdapter
      // emits as a JSON null.
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("image")
      // obj(true) opens and closes the nested JSON object around what the Image adapter writes.
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
      writer.name("lead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lead)

      writer.name("tag")
      Tag.obj(true).toJson(writer, customScalarAdapters, value.tag)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  public object Image : Adapter<cz.valnovia.sport.zetko.fragment.OpenerTagLink.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerTagLink.Image {
      // Only __typename is picked out by name here; the rest of the sub-object is left for the
      // fragment adapter below.
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of this sub-object so the fragment adapter reads all of its
      // fields again; this relies on the caller wrapping the adapter in obj(true), which buffers
      // the object.
      reader.rewind()
      val imageComponentFragment =
          ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
          customScalarAdapters)
      // The typename check comes after the fragment is parsed, so the fragment adapter runs even
      // when __typename is absent, before the missing-field error is raised.
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.OpenerTagLink.Image(
        __typename = _typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.OpenerTagLink.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, not into a
      // nested one, matching how fromJson reads both from a single object.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
          customScalarAdapters, value.imageComponentFragment)
    }
  }

  public object Tag : Adapter<cz.valnovia.sport.zetko.fragment.OpenerTagLink.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerTagLink.Tag {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in Image: it needs a buffered reader, which Tag.obj(true) in the outer
      // adapter supplies.
      reader.rewind()
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader,
          customScalarAdapters)
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.OpenerTagLink.Tag(
        __typename = _typename,
        tagFragment = tagFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.OpenerTagLink.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The tag fragment's fields are written flat into the object that Tag.obj(true) opened in
      // the outer toJson.
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters,
          value.tagFragment)
    }
  }
}
