/*
 * Converts CookieConsentPayload to and from JSON with Moshi, passing each field to a string,
 * string-list or long adapter taken from the supplied Moshi instance. Reading matches keys by
 * their index in options, skips unknown keys and rejects explicit JSON nulls, while a bit mask
 * records which defaulted fields were seen. If all of them were seen, the primary constructor is
 * called directly. Otherwise the Kotlin default-arguments constructor is found by reflection,
 * cached and left to fill the gaps. Writing always emits all six fields in a fixed order.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookieConsentPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CookieConsentPayload>() {
  /**
   * The index of each name is the selectName result handled in fromJson, so this order must stay
   * in step with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page_section",
      "app_platform", "categories", "consentId", "consentTimestamp", "languageCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "page_section")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "categories")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "consentTimestamp")

  /**
   * Holds the synthetic default-arguments constructor once it is resolved; it is volatile so a
   * value cached by one thread is seen by others, though concurrent first calls may each look it
   * up.
   */
  @Volatile
  private var constructorRef: Constructor<CookieConsentPayload>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CookieConsentPayload").append(')')
    }

  override fun fromJson(reader: JsonReader): CookieConsentPayload {
    var page_section: String? = null
    var app_platform: String? = null
    var categories: List<String>? = null
    var consentId: String? = null
    // This starts at 0L rather than null because the reflective constructor takes a primitive
    // long; when the key is absent, bit 4 stays set and the constructor puts in the default
    // instead.
    var consentTimestamp: Long? = 0L
    var languageCode: String? = null
    // With all bits set, every defaulted parameter still needs its default; each field that is
    // read clears the bit at its constructor position.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            page_section = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page_section",
                "page_section", reader)
            // Clears bit 0, the constructor position of page_section.
            mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
            app_platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_platform",
                "app_platform", reader)
            mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          // categories and consentId have no default, so they clear no bit and are checked as
          // missing only after the loop.
          categories = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("categories", "categories", reader)
        }
        3 -> {
            consentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consentId",
                "consentId", reader)
        }
        4 -> {
            consentTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("consentTimestamp",
                "consentTimestamp", reader)
            mask1 = mask1 and 0xffffffef.toInt()
        }
        5 -> {
            languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode",
                "languageCode", reader)
            mask1 = mask1 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffcc is -1 with bits 0, 1, 4 and 5 cleared, which is reached only when all four
    // defaulted fields were read; for example, omitting languageCode leaves bit 5 set and takes
    // the reflective path.
    if (mask1 == 0xffffffcc.toInt()) {
      return CookieConsentPayload(
          page_section = page_section!!,
          app_platform = app_platform!!,
          categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
          consentId = consentId ?: throw Util.missingProperty("consentId", "consentId", reader),
          consentTimestamp = consentTimestamp!!,
          languageCode = languageCode!!
      )
    } else {
      // The lookup signature is the six property types plus the int mask and the marker type that
      // Kotlin appends to default-arguments constructors.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CookieConsentPayload::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              List::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passes mask1 so the constructor substitutes the default for each parameter whose bit is
      // still set; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          page_section,
          app_platform,
          categories ?: throw Util.missingProperty("categories", "categories", reader),
          consentId ?: throw Util.missingProperty("consentId", "consentId", reader),
          consentTimestamp,
          languageCode,
          mask1,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CookieConsentPayload?) {
    // Null is rejected outright, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page_section")
    stringAdapter.toJson(writer, value.page_section)
    writer.name("app_platform")
    stringAdapter.toJson(writer, value.app_platform)
    writer.name("categories")
    listOfStringAdapter.toJson(writer, value.categories)
    writer.name("consentId")
    stringAdapter.toJson(writer, value.consentId)
    writer.name("consentTimestamp")
    longAdapter.toJson(writer, value.consentTimestamp)
    writer.name("languageCode")
    stringAdapter.toJson(writer, value.languageCode)
    writer.endObject()
  }
}
