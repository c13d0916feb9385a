/*
 * Converts a text-stream component between JSON and its data class. The outer adapter reads three
 * optional fields and passes the nested stream object to the Stream adapter. That adapter takes
 * the type name, then rewinds so the text-stream fragment adapter reads the same object again.
 * When writing, it emits the type name and lets the fragment adapter add its fields to that same
 * object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ComponentTextStreamFragmentImpl_ResponseAdapter {
  object ComponentTextStreamFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment {
      var displayedMessages: Int? = null
      var height: Int? = null
      var stream: cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment.Stream? = null

      // Loops until selectName gives an index outside 0..2. A field missing from the JSON keeps
      // its null, so {"height": 300} gives a height of 300 and nulls for the other two.
      while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> displayedMessages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The true argument buffers the nested object, which lets the Stream adapter rewind over
        // it and read it twice; a JSON null gives a null stream.
        2 -> stream = Stream.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
      }

      return cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment(
        displayedMessages = displayedMessages,
        height = height,
        stream = stream
      )
    }

    /**
     * Writes every name, nulls included, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment
    ) {
      writer.name("displayedMessages")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.displayedMessages)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("stream")
      Stream.obj(true).nullable().toJson(writer, customScalarAdapters, value.stream)

    }

    /**
     * Each name's position is its branch number in fromJson, so the order must match the when
     * branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("displayedMessages", "height", "stream")
  }

  object Stream :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment.Stream> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment.Stream {
      var __typename: String? = null


      // Only index 0 is handled here; any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      val textStreamFragment: TextStreamFragment = TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.fromJson(reader, customScalarAdapters)

      // If the object had no __typename, missingField stops parsing instead of building a Stream
      // without a type name.
      return cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment.Stream(
        __typename = __typename ?: missingField(reader, "__typename"),
        textStreamFragment = textStreamFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentTextStreamFragment.Stream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object as __typename, not under a name of
      // their own.
      TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.toJson(writer, customScalarAdapters, value.textStreamFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
