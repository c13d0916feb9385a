/*
 * Reads and writes the live playlist JSON object. fromJson keeps one local per property, fills
 * each one when its name matches the options table, skips unknown keys, and builds the object only
 * after the closing brace, so key order in the JSON does not matter. A required property can fail
 * in two ways: an explicit JSON null throws as soon as it is read, and a missing key throws when
 * the object is built. The nested stream URLs and analytics go to adapters taken from the Moshi
 * instance given to the constructor.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewApiClientPlaylistLiveJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewApiClientPlaylistLive>() {
  /**
   * The position of each name is the number matched in fromJson's when. Reordering this list
   * without changing those branches would, for example, send titles into _assetId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "assetId",
      "title",
      "previewTrackBaseUrl",
      "previewImageUrl",
      "streamUrls",
      "analytics",
      "channel")

  /**
   * This one non-null adapter serves both id and channel, even though it is created with the name
   * "id".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This one adapter serves the four optional strings: assetId, title, previewTrackBaseUrl and
   * previewImageUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetId")

  private val streamUrlsAdapter: JsonAdapter<NewApiClientPlaylistLive.StreamUrls> =
      moshi.adapter(NewApiClientPlaylistLive.StreamUrls::class.java, emptySet(), "streamUrls")

  private val analyticsAdapter: JsonAdapter<Analytics> = moshi.adapter(Analytics::class.java,
      emptySet(), "analytics")

  /**
   * 46 = 21 for the prefix + 24 for "NewApiClientPlaylistLive" + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NewApiClientPlaylistLive").append(')') }

  override fun fromJson(reader: JsonReader): NewApiClientPlaylistLive {
    // All locals start as null so that, after the loop, a key that never appeared can be told
    // apart for the required fields; the optional fields just pass the null through.
    var _id: String? = null
    var _assetId: String? = null
    var _title: String? = null
    var _previewTrackBaseUrl: String? = null
    var _previewImageUrl: String? = null
    var _streamUrls: NewApiClientPlaylistLive.StreamUrls? = null
    var _analytics: Analytics? = null
    var _channel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws here, at once, while the reader is still on that
        // value. If a key is repeated, the last value wins, because each match overwrites the
        // local.
        0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> _assetId = nullableStringAdapter.fromJson(reader)
        2 -> _title = nullableStringAdapter.fromJson(reader)
        3 -> _previewTrackBaseUrl = nullableStringAdapter.fromJson(reader)
        4 -> _previewImageUrl = nullableStringAdapter.fromJson(reader)
        5 -> _streamUrls = streamUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamUrls", "streamUrls", reader)
        6 -> _analytics = analyticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("analytics", "analytics", reader)
        7 -> _channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its whole value are both consumed, so unknown keys, even nested ones, do
          // not break the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required key that never appeared throws here. For example,
    // {"id":"a","channel":"c","analytics":{}} with no streamUrls fails at the streamUrls argument.
    return NewApiClientPlaylistLive(
        id = _id ?: throw Util.missingProperty("id", "id", reader),
        assetId = _assetId,
        title = _title,
        previewTrackBaseUrl = _previewTrackBaseUrl,
        previewImageUrl = _previewImageUrl,
        streamUrls = _streamUrls ?: throw Util.missingProperty("streamUrls", "streamUrls", reader),
        analytics = _analytics ?: throw Util.missingProperty("analytics", "analytics", reader),
        channel = _channel ?: throw Util.missingProperty("channel", "channel", reader)
    )
  }

  /**
   * All eight names are written in a fixed order, and optional values are passed on even when they
   * are null.
   */
  override fun toJson(writer: JsonWriter, value_: NewApiClientPlaylistLive?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("assetId")
    nullableStringAdapter.toJson(writer, value_.assetId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("previewTrackBaseUrl")
    nullableStringAdapter.toJson(writer, value_.previewTrackBaseUrl)
    writer.name("previewImageUrl")
    nullableStringAdapter.toJson(writer, value_.previewImageUrl)
    writer.name("streamUrls")
    streamUrlsAdapter.toJson(writer, value_.streamUrls)
    writer.name("analytics")
    analyticsAdapter.toJson(writer, value_.analytics)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }
}
