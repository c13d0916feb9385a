/*
 * Writes the query's variables as JSON name/value pairs: streamId on every call, and the two
 * unpinned paging variables only when they carry a value.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetTextStreamMessagesQuery

object GetTextStreamMessagesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTextStreamMessagesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("streamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.streamId)

    // Optional variables are written only when present
    if (value.unpinnedPage is Optional.Present) {
      writer.name("unpinnedPage")
      // present() unwraps the Optional.Present, so Present(null) still writes an explicit null
      // while Absent writes nothing.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.unpinnedPage)
    }

    if (value.unpinnedPageSize is Optional.Present) {
      writer.name("unpinnedPageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.unpinnedPageSize)
    }
  }
}
