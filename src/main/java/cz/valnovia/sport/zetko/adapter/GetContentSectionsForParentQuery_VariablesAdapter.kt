/*
 * Writes the single parent variable of GetContentSectionsForParentQuery: it is written only when
 * Present, possibly as an explicit null, and left out when Absent, since no default value is
 * written for it.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetContentSectionsForParentQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object GetContentSectionsForParentQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetContentSectionsForParentQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {
    if (value.parent is Optional.Present) {
      writer.name("parent")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.parent as Optional.Present)
    }
  }
}
