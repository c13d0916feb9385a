/*
 * Converts a ProgramStripQueue fragment between JSON and its Kotlin data class through Apollo's
 * streaming JsonReader and JsonWriter. The ProgramStripQueue adapter reads the scalar fields
 * itself and hands each element of the three lists to the nested Section, ProgramItem or Tag
 * adapter. Each nested adapter reads only __typename, rewinds, and then lets the matching fragment
 * adapter parse the same object again from its start. Writing follows the same split: the typename
 * is written first, then the fragment adapter writes to the same writer.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProgramStripQueueImpl_ResponseAdapter {
  object ProgramStripQueue: Adapter<cz.valnovia.sport.zetko.fragment.ProgramStripQueue> {
    /**
     * Fields are read in whatever order they arrive. selectName maps each name to its index in
     * RESPONSE_NAMES, and any result outside 0 to 6 ends the loop, as happens at the end of the
     * object. A field that never appears keeps its null start value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramStripQueue {
      var title: String? = null
      var count: Int? = null
      var stripMode: String? = null
      var filter: String? = null
      var programItems: List<cz.valnovia.sport.zetko.fragment.ProgramStripQueue.ProgramItem?>? = null
      var tags: List<cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Tag?>? = null
      var sections: List<cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Section?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> stripMode = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> filter = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read the adapter chain from the inside out: each element may be null, and the list
          // itself may be null. For example, [null, {...}] gives a two-element list whose first
          // entry is null, and a JSON null gives null. obj(true) buffers each element so that
          // ProgramItem can rewind it.
          4 -> programItems = ProgramItem.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> tags = Tag.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> sections = Section.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // title, stripMode and filter are required: if one of their keys never appeared,
      // missingField throws instead of building the object. count and the three lists stay null
      // when absent.
      return cz.valnovia.sport.zetko.fragment.ProgramStripQueue(
        title = title ?: missingField(reader, "title"),
        count = count,
        stripMode = stripMode ?: missingField(reader, "stripMode"),
        filter = filter ?: missingField(reader, "filter"),
        programItems = programItems,
        tags = tags,
        sections = sections
      )
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller must already
     * have an object open. Fields are written in the same fixed order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramStripQueue,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("stripMode")
      StringAdapter.toJson(writer, customScalarAdapters, value.stripMode)
      writer.name("filter")
      StringAdapter.toJson(writer, customScalarAdapters, value.filter)
      writer.name("programItems")
      ProgramItem.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.programItems)
      writer.name("tags")
      Tag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("sections")
      Section.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.sections)
    }

    /**
     * The positions in this list are the indexes matched in fromJson. Reordering the list without
     * changing the when branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "count", "stripMode", "filter",
        "programItems", "tags", "sections")
  }

  object Section: Adapter<cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Section> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Section {
      var __typename: String? = null
      // Only __typename is looked for, so this pass leaves every other key to the fragment
      // adapter.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Moves the reader back to the start of this object, which the obj(true) buffering in the
      // caller makes possible. Without this step, SectionFragment would see only what is left
      // after the first pass.
      reader.rewind()
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
          customScalarAdapters)

      // The __typename check runs after the fragment has parsed, so a missing typename still
      // throws.
      return cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Section(
        __typename = __typename ?: missingField(reader, "__typename"),
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Section,
    ) {
      // The fragment adapter is given the same writer right after __typename, and no new object is
      // opened here.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
          value.sectionFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Uses the same read-typename-then-rewind pattern as Section, with ProgramFragment parsing the
   * item's own fields.
   */
  object ProgramItem: Adapter<cz.valnovia.sport.zetko.fragment.ProgramStripQueue.ProgramItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramStripQueue.ProgramItem {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val programFragment = ProgramFragmentImpl_ResponseAdapter.ProgramFragment.fromJson(reader,
          customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ProgramStripQueue.ProgramItem(
        __typename = __typename ?: missingField(reader, "__typename"),
        programFragment = programFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramStripQueue.ProgramItem,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProgramFragmentImpl_ResponseAdapter.ProgramFragment.toJson(writer, customScalarAdapters,
          value.programFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Uses the same pattern again, handing the object's fields to TagFragment after the rewind.
   */
  object Tag: Adapter<cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Tag> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Tag {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader,
          customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Tag(
        __typename = __typename ?: missingField(reader, "__typename"),
        tagFragment = tagFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramStripQueue.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters,
          value.tagFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
