/*
 * Converts a SubSectionListQueue fragment to and from JSON using Apollo's Adapter interface.
 * SubSectionListQueue reads and writes four fields, matching each field name by its position in
 * RESPONSE_NAMES, and hands the nested section object to Section. Section reads only __typename,
 * then rewinds the reader so the section fragment adapter can parse the same object from its
 * start. That replay works only because the caller wraps Section with obj(true), which buffers the
 * nested object first. Writing follows the same field order as reading.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SubSectionListQueueImpl_ResponseAdapter {

  /**
   * Splits one JSON object into its __typename and the embedded section fragment data; it needs a
   * reader that can rewind.
   */
  object Section : Adapter<cz.valnovia.sport.zetko.fragment.SubSectionListQueue.Section> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SubSectionListQueue.Section {
      var __typename: String? = null
      while (true) {
        // selectName returns the index of the matched name in RESPONSE_NAMES, so 0 means
        // __typename; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = __typename
      // Rewind so the fragment adapter can read the same object again
      reader.rewind()
      // The fragment is parsed before the __typename check, so a fragment parse error is raised
      // before a missing __typename would be reported.
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
          customScalarAdapters)
      // A missing __typename reaches missingField, which throws, so this branch never returns a
      // value.
      if (__typename_ == null) {
        missingField(reader, "__typename")
      } else {
        return cz.valnovia.sport.zetko.fragment.SubSectionListQueue.Section(
          __typename = __typename_,
          sectionFragment = sectionFragment
        )
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.SubSectionListQueue.Section) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename, flattening
      // them as the reader expects.
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
          value.sectionFragment)
    }

    /**
     * The index of each entry must match its branch number in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object SubSectionListQueue : Adapter<cz.valnovia.sport.zetko.fragment.SubSectionListQueue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SubSectionListQueue {
      // All four fields are nullable, so an absent key leaves null and is never reported as
      // missing.
      var dropdownTitle: String? = null
      var saveAsDefault: Boolean? = null
      var sectionTitle: String? = null
      var section: cz.valnovia.sport.zetko.fragment.SubSectionListQueue.Section? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> dropdownTitle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> saveAsDefault = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> sectionTitle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // The buffered wrapper lets Section rewind inside this object, and nullable passes JSON
          // null through as null.
          3 -> section = Section.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.SubSectionListQueue(
        dropdownTitle = dropdownTitle,
        saveAsDefault = saveAsDefault,
        sectionTitle = sectionTitle,
        section = section
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.SubSectionListQueue) {
      writer.name("dropdownTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dropdownTitle)
      writer.name("saveAsDefault")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.saveAsDefault)
      writer.name("sectionTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionTitle)
      writer.name("section")
      Section.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)
    }

    /**
     * The positions 0 to 3 correspond to the when branches above.
     */
    val RESPONSE_NAMES: List<String> = listOf("dropdownTitle", "saveAsDefault",
        "sectionTitle", "section")
  }
}
