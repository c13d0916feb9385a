/*
 * Converts the OpenerSectionLink fragment between JSON and its data classes, with one adapter
 * object per class. The OpenerSectionLink adapter reads fields by name and hands the image and
 * section objects to the Image and Section adapters, each wrapped with obj(true). Those two read
 * __typename, rewind the reader and pass the same JSON object to a separate fragment adapter, so
 * one object fills both the typename and the nested fragment. Writing follows the same order.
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

public object OpenerSectionLinkImpl_ResponseAdapter {
  public object Image : Adapter<cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Image> {
    /**
     * Only __typename is picked out here; the other fields of the object are left for the image
     * fragment adapter to read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Image {
      var __typename: String? = null

      // Any index other than 0 from selectName ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from the start.
      reader.rewind()
      val imageComponentFragment =
          ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
          customScalarAdapters)

      // A missing __typename makes missingField throw rather than build an Image with a null
      // typename.
      return cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Image(
        __typename ?: missingField(reader, "__typename"),
        imageComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Image
    ) {
      // There is no beginObject here because the caller's obj(true) wrapper opens and closes the
      // object, and the fragment adapter writes its fields into that same object after __typename.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
          customScalarAdapters, value.imageComponentFragment)
    }
  }

  public object OpenerSectionLink : Adapter<cz.valnovia.sport.zetko.fragment.OpenerSectionLink> {
    /**
     * Positions must match the when branches below, since selectName returns the index in this
     * list: "section" gives 3, which is then read by Section.
     */
    public val RESPONSE_NAMES: List<String> = listOf("buttonText", "image", "lead", "section",
        "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerSectionLink {
      var buttonText: String? = null
      var image: cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Image? = null
      var lead: String? = null
      var section: cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Section? = null
      var title: String? = null

      // If a name appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which lets Image.fromJson rewind over it and read
          // it a second time.
          1 -> image = Image.obj(true).fromJson(reader, customScalarAdapters)
          2 -> lead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> section = Section.obj(true).fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // buttonText and lead stay null whether absent or sent as null, while a missing image,
      // section or title makes missingField throw.
      return cz.valnovia.sport.zetko.fragment.OpenerSectionLink(
        buttonText,
        image ?: missingField(reader, "image"),
        lead,
        section ?: missingField(reader, "section"),
        title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.OpenerSectionLink
    ) {
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
      writer.name("image")
      // The obj(true) wrapper supplies the object braces around the fields that Image.toJson
      // writes.
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
      writer.name("lead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lead)
      writer.name("section")
      Section.obj(true).toJson(writer, customScalarAdapters, value.section)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Works like Image, but hands the rewound object to the section fragment adapter.
   */
  public object Section : Adapter<cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Section> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Section {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from the start.
      reader.rewind()
      val sectionFragment =
          SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Section(
        __typename ?: missingField(reader, "__typename"),
        sectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.OpenerSectionLink.Section
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
          value.sectionFragment)
    }
  }
}
