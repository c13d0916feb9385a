package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetMediaProgramsQuery

object GetMediaProgramsQuery_VariablesAdapter {
  /**
   * Only Optional.Present values are written. An absent variable is left out of the JSON entirely,
   * while Present(null) is written as an explicit null.
   */
  fun serializeVariables(writer: JsonWriter, value: GetMediaProgramsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    if(value.startLt is Optional.Present)  {
      writer.name("startLt")
      Adapters.NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startLt)
    }
    if(value.startLte is Optional.Present)  {
      writer.name("startLte")
      Adapters.NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startLte)
    }
    if(value.startGt is Optional.Present)  {
      writer.name("startGt")
      Adapters.NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startGt)
    }
    if(value.startGte is Optional.Present)  {
      writer.name("startGte")
      Adapters.NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startGte)
    }
    if(value.endGt is Optional.Present)  {
      writer.name("endGt")
      Adapters.NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endGt)
    }
    if(value.endLt is Optional.Present)  {
      writer.name("endLt")
      Adapters.NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endLt)
    }
    // page and pageSize are passed through as given, with no range check here.
    if(value.page is Optional.Present)  {
      writer.name("page")
      Adapters.NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if(value.sectionIds is Optional.Present)  {
      writer.name("sectionIds")
      // A present list may be null, and so may each of its items.
      Adapters.NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.sectionIds)
    }
    if(value.tagIds is Optional.Present)  {
      writer.name("tagIds")
      Adapters.NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tagIds)
    }
    if(value.pageSize is Optional.Present)  {
      writer.name("pageSize")
      Adapters.NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
