/*
 * Writes the variables of a GetMediaProgramsQuery as named JSON fields for the request. Each of
 * the ten variables is an Optional, and only Present ones are written. An Absent filter therefore
 * leaves its name out of the request altogether, while Present(null) writes an explicit null.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetMediaProgramsQuery

object GetMediaProgramsQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetMediaProgramsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The check guards both the name and the value, so a name is never written without its value;
    // present() unwraps the Optional before the nullable string adapter writes the string or null.
    if(value.startLt is Optional.Present)  {
      writer.name("startLt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startLt)
    }
    if(value.startLte is Optional.Present)  {
      writer.name("startLte")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startLte)
    }
    if(value.startGt is Optional.Present)  {
      writer.name("startGt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startGt)
    }
    if(value.startGte is Optional.Present)  {
      writer.name("startGte")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.startGte)
    }
    if(value.endGt is Optional.Present)  {
      writer.name("endGt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endGt)
    }
    if(value.endLt is Optional.Present)  {
      writer.name("endLt")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.endLt)
    }
    // page and pageSize use the nullable int adapter, so Present(null) writes null, not zero.
    if(value.page is Optional.Present)  {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if(value.sectionIds is Optional.Present)  {
      writer.name("sectionIds")
      // The list itself may be null, and each element goes through the nullable string adapter, so
      // Present(listOf("a", null)) becomes ["a", null].
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.sectionIds)
    }
    if(value.tagIds is Optional.Present)  {
      writer.name("tagIds")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tagIds)
    }
    if(value.pageSize is Optional.Present)  {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
