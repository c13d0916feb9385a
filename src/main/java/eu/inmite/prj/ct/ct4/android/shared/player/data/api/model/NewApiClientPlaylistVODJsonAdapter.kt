/*
 * Converts a playlist VOD object to and from a JSON object using Moshi's streaming reader and
 * writer. The constructor gets one delegate adapter per value type from the Moshi instance.
 * fromJson scans the object's keys once, sends each known key to its delegate, and builds the
 * object only after endObject. toJson writes the same eight keys in a fixed order. duration,
 * streams and analytics must be present and non-null, while the other five may be missing or null.
 * Stream items are parsed by whatever adapter the Moshi instance supplies for StreamItem.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewApiClientPlaylistVODJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewApiClientPlaylistVOD>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson's when,
   * so any reordering or insertion must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "title", "streams",
      "analytics", "pegiRatingLink", "pegiRatingInfo", "previewTrackBaseUrl", "previewImageUrl")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "duration")

  /**
   * One instance serves all four optional string keys: title, pegiRatingLink, previewTrackBaseUrl
   * and previewImageUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val listOfStreamItemAdapter:
      JsonAdapter<List<NewApiClientPlaylistVOD.StreamItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewApiClientPlaylistVOD.StreamItem::class.java), emptySet(), "streams")

  private val analyticsAdapter: JsonAdapter<Analytics> = moshi.adapter(Analytics::class.java,
      emptySet(), "analytics")

  private val nullablePegiRatingInfoAdapter: JsonAdapter<PegiRatingInfo?> =
      moshi.adapter(PegiRatingInfo::class.java, emptySet(), "pegiRatingInfo")

  /**
   * The capacity 45 equals the length of the built text: 21 characters of prefix plus 23 for the
   * class name plus the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NewApiClientPlaylistVOD").append(')') }

  override fun fromJson(reader: JsonReader): NewApiClientPlaylistVOD = reader.run {
    // Every slot starts as null, so after the loop a null required slot means its key never
    // appeared, and a null optional slot means the key was absent or held JSON null.
    var duration: Double? = null
    var title: String? = null
    var streams: List<NewApiClientPlaylistVOD.StreamItem>? = null
    var analytics: Analytics? = null
    var pegiRatingLink: String? = null
    var pegiRatingInfo: PegiRatingInfo? = null
    var previewTrackBaseUrl: String? = null
    var previewImageUrl: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // A JSON null for a required key fails at once through unexpectedNull instead of waiting
        // for the missing-property check. If a key appears twice, the later value overwrites the
        // earlier one.
        0 -> duration = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("duration", "duration", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> streams = listOfStreamItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("streams", "streams", reader)
        3 -> analytics = analyticsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("analytics", "analytics", reader)
        4 -> pegiRatingLink = nullableStringAdapter.fromJson(reader)
        5 -> pegiRatingInfo = nullablePegiRatingInfoAdapter.fromJson(reader)
        6 -> previewTrackBaseUrl = nullableStringAdapter.fromJson(reader)
        7 -> previewImageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    // endObject runs before construction, so the whole object is consumed before any
    // missingProperty error for duration, streams or analytics is raised.
    endObject()
    // Example: {"duration":12.5,"streams":[],"analytics":{}} gives an empty stream list, provided
    // the Analytics adapter accepts an empty object, and leaves all five optional fields null.
    NewApiClientPlaylistVOD(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        title = title,
        streams = streams ?: throw Util.missingProperty("streams", "streams", reader),
        analytics = analytics ?: throw Util.missingProperty("analytics", "analytics", reader),
        pegiRatingLink = pegiRatingLink,
        pegiRatingInfo = pegiRatingInfo,
        previewTrackBaseUrl = previewTrackBaseUrl,
        previewImageUrl = previewImageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewApiClientPlaylistVOD?) {
    // Writing null is rejected here; a caller that may hold null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      // Every key is written on each call. For a null optional value, Moshi's writer drops both
      // the name and the null unless serializeNulls is enabled.
      beginObject()
      name("duration")
      doubleAdapter.toJson(writer, value_.duration)
      name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      name("streams")
      listOfStreamItemAdapter.toJson(writer, value_.streams)
      name("analytics")
      analyticsAdapter.toJson(writer, value_.analytics)
      name("pegiRatingLink")
      nullableStringAdapter.toJson(writer, value_.pegiRatingLink)
      name("pegiRatingInfo")
      nullablePegiRatingInfoAdapter.toJson(writer, value_.pegiRatingInfo)
      name("previewTrackBaseUrl")
      nullableStringAdapter.toJson(writer, value_.previewTrackBaseUrl)
      name("previewImageUrl")
      nullableStringAdapter.toJson(writer, value_.previewImageUrl)
      endObject()
    }
  }
}
