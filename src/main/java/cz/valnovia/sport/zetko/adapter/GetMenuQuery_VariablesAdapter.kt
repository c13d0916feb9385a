/*
 * Writes GetMenuQuery's three optional variables, tree, realm and maxDepth, as named JSON values
 * into an object that the caller opens. Each variable is written only when it is Optional.Present,
 * and an absent one produces no entry at all.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetMenuQuery

/**
 * Writes the variables of [GetMenuQuery]; absent optional values are skipped.
 */
object GetMenuQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetMenuQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    if (value.tree is Optional.Present) {
      writer.name("tree")
      // present() unwraps the Optional, so Optional.Present(null) writes an explicit JSON null,
      // while an absent value skips both the name and the value.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.tree)
    }

    if (value.realm is Optional.Present) {
      writer.name("realm")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.realm)
    }

    // maxDepth follows the same rule; for example, Optional.Present(3) writes "maxDepth": 3.
    if (value.maxDepth is Optional.Present) {
      writer.name("maxDepth")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maxDepth)
    }

  }
}
