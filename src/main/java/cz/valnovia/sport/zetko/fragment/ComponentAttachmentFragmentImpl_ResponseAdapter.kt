/*
 * Converts attachment fragment data between JSON and Kotlin objects in both directions through
 * three nested, stateless adapters. The top adapter reads the attachments array and passes each
 * element to the Attachment adapter. That adapter passes the nested publication object to the
 * Publication adapter. Each fromJson gathers fields into local nulls while selectName matches keys
 * against RESPONSE_NAMES, then builds the object, and each toJson writes every field in the order
 * of RESPONSE_NAMES.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object ComponentAttachmentFragmentImpl_ResponseAdapter {
  public object ComponentAttachmentFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment> {
    /**
     * Positions in this list are the indices matched by the when branches in fromJson. Reordering
     * the list without reordering the branches would store values in the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("attachments")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment {
      var attachments: List<cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Attachment?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the outside in. A JSON null gives a null list; otherwise each
          // element may be null or an object that Attachment parses, and obj() opens and closes
          // that object. For example, [null, {...}] yields a two-element list whose first entry is
          // null.
          0 -> attachments = Attachment.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent attachments key leaves the field null, just as an explicit JSON null does.
      return cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment(
        attachments = attachments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment,
    ) {
      // No beginObject is called here, because the caller owns the enclosing object. The same
      // adapter chain as in fromJson writes a null list as JSON null.
      writer.name("attachments")
      Attachment.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.attachments)
    }
  }

  public object Attachment :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Attachment> {
    /**
     * The eight names map to indices 0 to 7 below. A repeated key is read again, and its last
     * value wins.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "publication", "displayName", "downloadFilename", "mimeType", "size", "src", "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Attachment {
      var id: Int? = null
      var publication: cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Publication? = null
      var displayName: String? = null
      var downloadFilename: String? = null
      var mimeType: String? = null
      var size: Int? = null
      var src: String? = null
      var type: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Unlike attachments, publication has no nullable() wrapper, so an object is expected at
          // this key.
          1 -> publication = Publication.obj().fromJson(reader, customScalarAdapters)
          // displayName uses the non-null StringAdapter; the other strings and ints here go
          // through nullable adapters.
          2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> downloadFilename = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> mimeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response lacking publication or displayName stops the parse
      // instead of producing an Attachment with those fields null.
      if (publication == null) {
        missingField(reader, "publication")
      }
      if (displayName == null) {
        missingField(reader, "displayName")
      }
      return cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Attachment(
        id = id, 
        publication = publication, 
        displayName = displayName, 
        downloadFilename = downloadFilename, 
        mimeType = mimeType, 
        size = size, 
        src = src, 
        type = type
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Attachment,
    ) {
      // All eight keys are written, nulls included, in RESPONSE_NAMES order, so the output always
      // carries every key.
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("publication")
      Publication.obj().toJson(writer, customScalarAdapters, value.publication)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("downloadFilename")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.downloadFilename)
      writer.name("mimeType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mimeType)
      writer.name("size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  public object Publication :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Publication> {
    public val RESPONSE_NAMES: List<String> = listOf("published")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Publication {
      var published: Boolean? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> published = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // published is the only field of Publication, so an empty object fails here.
      if (published == null) {
        missingField(reader, "published")
      }
      return cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Publication(
        published = published
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentAttachmentFragment.Publication,
    ) {
      // Only one key is written; the obj() wrapper used in Attachment supplies the braces around
      // it.
      writer.name("published")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
    }
  }
}
