/*
 * Writes the queued articles query's variables into a JSON object. queueId is always written as an
 * Int, while page, pageSize and firstPageSize are written only when they are Optional.Present. An
 * Optional.Absent variable is left out of the output, and Optional.Present(null) is written as an
 * explicit JSON null.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetQueuedArticlesQuery

object GetQueuedArticlesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetQueuedArticlesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("queueId")
    IntAdapter.toJson(writer, customScalarAdapters, value.queueId)
    // present() unwraps Optional.Present before NullableIntAdapter writes it. For example, page =
    // Optional.Present(2) writes page as 2, while Optional.Absent writes no page key at all.
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.firstPageSize is Optional.Present) {
      writer.name("firstPageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.firstPageSize)
    }
  }
}
