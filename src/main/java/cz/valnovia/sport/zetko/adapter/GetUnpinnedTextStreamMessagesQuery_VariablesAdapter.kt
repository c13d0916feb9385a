/*
 * Writes the variables of GetUnpinnedTextStreamMessagesQuery as JSON names and values. streamId is
 * always written. Each paging variable is written only when it is Optional.Present, so an Absent
 * value leaves its key out entirely.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetUnpinnedTextStreamMessagesQuery

public object GetUnpinnedTextStreamMessagesQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: GetUnpinnedTextStreamMessagesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("streamId")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.streamId)

    // Optional variables are written only when explicitly present
    if (value.unpinnedPage is Optional.Present) {
      writer.name("unpinnedPage")
      // present() unwraps Optional.Present, so Present(null) writes an explicit JSON null rather
      // than omitting the key.
      NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.unpinnedPage)
    }

    if (value.unpinnedPageSize is Optional.Present) {
      writer.name("unpinnedPageSize")
      NullableIntAdapter.present().toJson(writer,
          customScalarAdapters, value.unpinnedPageSize)
    }
  }

}
