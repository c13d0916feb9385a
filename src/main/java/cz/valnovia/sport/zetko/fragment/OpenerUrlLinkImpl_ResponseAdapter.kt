/*
 * Converts the opener URL link fragment between JSON and the OpenerUrlLink data class. The outer
 * adapter gathers five fields in whatever order the response gives. It then requires href, image
 * and title before building the object. The image goes through the nested Image adapter wrapped in
 * obj(true). That adapter reads __typename, rewinds the buffered sub-object and lets the image
 * component fragment adapter parse the same fields into its own value. toJson writes the fields
 * back in a fixed order, with the fragment's fields placed flat beside __typename.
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

public object OpenerUrlLinkImpl_ResponseAdapter {
  public object OpenerUrlLink : Adapter<cz.valnovia.sport.zetko.fragment.OpenerUrlLink> {
    /**
     * These indices drive the when branches in fromJson: 0 buttonText, 1 href, 2 image, 3 lead, 4
     * title.
     */
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "href", "image", "lead", "title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerUrlLink {
      var _buttonText: String? = null
      var _href: String? = null
      var _image: cz.valnovia.sport.zetko.fragment.OpenerUrlLink.Image? = null
      var _lead: String? = null
      var _title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _href = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object, which the Image adapter needs for its rewind.
          2 -> _image = Image.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _lead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run only after the whole object is read, since a required field may come after
      // the others; an object lacking the "href" key throws here even when image and title were
      // present.
      if (_href == null) {
        missingField(reader, "href")
      }
      if (_image == null) {
        missingField(reader, "image")
      }
      if (_title == null) {
        missingField(reader, "title")
      }
      return cz.valnovia.sport.zetko.fragment.OpenerUrlLink(
        buttonText = _buttonText,
        href = _href,
        image = _image,
        lead = _lead,
        title = _title
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.OpenerUrlLink,
    ) {
      // All five names are written, a null buttonText or lead included, so the output always has
      // the same keys.
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("href")
      StringAdapter.toJson(writer, customScalarAdapters, value.href)
      writer.name("image")
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
      writer.name("lead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lead)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  public object Image : Adapter<cz.valnovia.sport.zetko.fragment.OpenerUrlLink.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerUrlLink.Image {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the start of the buffered image object lets the fragment adapter see
      // __typename and every other field, so both values come from one object.
      reader.rewind()
      val imageComponentFragment =
          ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
          customScalarAdapters)
      // Checked after the fragment is parsed, so a missing __typename is reported only once the
      // fragment adapter has run.
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.OpenerUrlLink.Image(
        __typename = _typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.OpenerUrlLink.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No object is opened here: the fragment's fields land in the image object that
      // Image.obj(true) opened in the outer toJson.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
          customScalarAdapters, value.imageComponentFragment)
    }
  }
}
