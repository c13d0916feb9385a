/*
 * Writes the variables of a GetArticlesForAuthorQuery as JSON name/value pairs. Each Optional
 * variable is written only when it is Present, so Absent ones are left out, while Present(null)
 * writes an explicit null.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetArticlesForAuthorQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object GetArticlesForAuthorQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetArticlesForAuthorQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
    if (value.authorId is Optional.Present) {
      writer.name("authorId")
      // present() unwraps the Optional.Present and passes its value, which may be null, to
      // NullableStringAdapter.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorId as Optional.Present)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page as Optional.Present)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize as Optional.Present)
    }
    if (value.orderDateUpdated is Optional.Present) {
      writer.name("orderDateUpdated")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderDateUpdated as Optional.Present)
    } else if (withDefaultValues) {
      writer.name("orderDateUpdated")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "desc")
    }
  }
}
