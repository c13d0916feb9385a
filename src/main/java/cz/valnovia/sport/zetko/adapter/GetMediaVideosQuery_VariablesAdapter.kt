/*
 * Writes the GetMediaVideosQuery variables as JSON fields, one per variable, in a fixed order. A
 * variable wrapped in Optional.Present is always written, even when its inner value is null, which
 * becomes JSON null. An absent variable is skipped unless withDefaultValues is true, in which case
 * four of them fall back to a literal default; tagIds and sectionIds have no fallback and are left
 * out whenever absent.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetMediaVideosQuery

object GetMediaVideosQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GetMediaVideosQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean
  ) {
    // For example, with page absent and withDefaultValues true the writer emits "page": 1, and
    // with withDefaultValues false nothing is emitted for page.
    if (value.page is Optional.Present) {
      writer.name("page")
      // present() unwraps the Optional.Present before NullableIntAdapter writes the Int or null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.page)
    } else if (withDefaultValues) {
      writer.name("page")
      // The default is written through NullableAnyAdapter, which writes it according to its
      // runtime type, here an Int.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 1)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.pageSize)
    } else if (withDefaultValues) {
      writer.name("pageSize")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 27)
    }
    if (value.tagIds is Optional.Present) {
      writer.name("tagIds")
      // Both the list and each element may be null, so a present null list and a list that holds
      // nulls are both written as given.
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.tagIds)
    }
    if (value.sectionIds is Optional.Present) {
      writer.name("sectionIds")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sectionIds)
    }
    if (value.publicationPublished is Optional.Present) {
      writer.name("publicationPublished")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.publicationPublished)
    } else if (withDefaultValues) {
      writer.name("publicationPublished")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
    }
    if (value.orderPublicationDateUpdated is Optional.Present) {
      writer.name("orderPublicationDateUpdated")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.orderPublicationDateUpdated)
    } else if (withDefaultValues) {
      writer.name("orderPublicationDateUpdated")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "desc")
    }
  }
}
