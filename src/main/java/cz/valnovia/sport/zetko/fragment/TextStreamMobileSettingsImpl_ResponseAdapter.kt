/*
 * Converts text stream settings between JSON and the data classes, with one adapter per object
 * level. The outer adapter fills its three fields by their index in RESPONSE_NAMES and passes the
 * nested object to the inner adapter. The inner adapter fills two nullable fields. Writing emits
 * the same names in the same order and nests the inner object through obj().
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TextStreamMobileSettingsImpl_ResponseAdapter {
  object TextStreamMobileSettings :
      Adapter<cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings {
      var _inArticlesOrSections: Boolean? = null
      var _onHomepage: Boolean? = null
      var _inShortSection: cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings.InShortSection? =
          null
      nameLoop@ while (true) {
        // The index picks the field: 0 is inArticlesOrSections, 1 is onHomepage and 2 is
        // inShortSection, and any other result ends the loop. Reordering RESPONSE_NAMES without
        // reordering these branches would store values in the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _inArticlesOrSections = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _onHomepage = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the inner adapter so it reads a whole nested JSON object, and toJson uses
          // the same wrapper.
          2 -> _inShortSection = InShortSection.obj().fromJson(reader,
              customScalarAdapters)
          else -> break@nameLoop
        }
      }
      // Absent flags stay null, but a missing inShortSection makes missingField throw. For
      // example, {"onHomepage":true} fails instead of producing settings.
      return cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings(
        inArticlesOrSections = _inArticlesOrSections,
        onHomepage = _onHomepage,
        inShortSection = _inShortSection ?: missingField(reader, "inShortSection")
      )
    }

    /**
     * Writes field names and values only, with no beginObject or endObject, so the caller must
     * already have the enclosing object open.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings
    ) {
      writer.name("inArticlesOrSections")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.inArticlesOrSections)
      writer.name("onHomepage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.onHomepage)
      writer.name("inShortSection")
      InShortSection.obj().toJson(writer, customScalarAdapters, value.inShortSection)
    }

    /**
     * The positions here are the indices that the branches in fromJson match on.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "inArticlesOrSections",
      "onHomepage",
      "inShortSection",
    )
  }

  object InShortSection :
      Adapter<cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings.InShortSection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings.InShortSection {
      var _enabled: Boolean? = null
      var _priority: Int? = null
      // Same loop for the nested object, where 0 is enabled and 1 is priority. Neither field is
      // required, so an empty object yields InShortSection(null, null).
      nameLoop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@nameLoop
        }
      }
      return cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings.InShortSection(
        enabled = _enabled,
        priority = _priority
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.TextStreamMobileSettings.InShortSection
    ) {
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("priority")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "enabled",
      "priority",
    )
  }
}
