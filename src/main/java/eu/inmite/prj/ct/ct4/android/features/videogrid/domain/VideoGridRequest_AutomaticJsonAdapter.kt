/*
 * Reads and writes VideoGridRequest.Automatic as a JSON object with Moshi. fromJson reads each
 * known name through a nested adapter and records the names it saw in a bit mask. It then picks
 * either the plain constructor or a cached reflective constructor that fills in defaults. toJson
 * writes all five names in a fixed order.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VideoGridRequest_AutomaticJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoGridRequest.Automatic>() {

  /**
   * selectName returns indexes 0 to 4 in this order, and the same index picks each field's bit in
   * mask0, so reordering the names breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "sectionId",
      "tagId",
      "channel",
      "showAsPodcast")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sectionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showAsPodcast")

  @Volatile
  private var constructorRef: Constructor<VideoGridRequest.Automatic>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VideoGridRequest.Automatic").append(')') }

  override fun fromJson(reader: JsonReader): VideoGridRequest.Automatic {
    var title: String? = null
    var sectionId: Int? = null
    var tagId: Int? = null
    var channel: String? = null
    var showAsPodcast: Boolean = false
    // All bits start set, and reading a field clears the bit at its index. For example, JSON with
    // only title and tagId gives -1 and ~1 and ~4 = -6, which leaves bits 1, 3 and 4 set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          sectionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          tagId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          channel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // An explicit JSON null throws here because the property is non-null; a missing name
          // still gets false through the default.
          showAsPodcast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "showAsPodcast", "showAsPodcast", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five properties were present, so no defaults are needed.
    if (mask0 == -32) {
      return VideoGridRequest.Automatic(
          title = title,
          sectionId = sectionId,
          tagId = tagId,
          channel = channel,
          showAsPodcast = showAsPodcast
      )
    } else {
      // The bits still set in mask0 tell this constructor which parameters take their declared
      // defaults: null for the optional fields and false for showAsPodcast. The trailing null
      // fills the marker slot.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VideoGridRequest.Automatic> =
          this.constructorRef ?: VideoGridRequest.Automatic::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          sectionId,
          tagId,
          channel,
          showAsPodcast,
          mask0,
          null
      )
    }
  }

  /**
   * Null-valued properties are passed to the writer as well; whether their names appear depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VideoGridRequest.Automatic?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sectionId")
    nullableIntAdapter.toJson(writer, value_.sectionId)
    writer.name("tagId")
    nullableIntAdapter.toJson(writer, value_.tagId)
    writer.name("channel")
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("showAsPodcast")
    booleanAdapter.toJson(writer, value_.showAsPodcast)
    writer.endObject()
  }
}
