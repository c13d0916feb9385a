/*
 * Converts the JSON response of the live-broadcast query into GetLiveBroadcastQuery model objects
 * and back. Data reads the liveBroadcast object with LiveBroadcast, which reads the optional
 * current and next objects with Current and Next, so each adapter handles one level of nesting.
 * Each fromJson collects fields into local nullable variables while selectName matches names, then
 * checks the required fields and builds the model. Each toJson writes the same names in
 * RESPONSE_NAMES order. The adapters hold only immutable name lists, and the CustomScalarAdapters
 * value is passed unchanged down every level.
 */
package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.vecko.GetLiveBroadcastQuery

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "IncorrectFormatting",
  "DEPRECATION",
  "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION",
  "FunctionName",
  "REDUNDANT_PROJECTION",
  "RETURN_TYPE_MISMATCH_ON_INHERITANCE",
  "RedundantSetter",
  "RedundantGetter",
  "CanBeVal",
)
public object GetLiveBroadcastQuery_ResponseAdapter {
  public object Data : Adapter<GetLiveBroadcastQuery.Data> {
    /**
     * selectName returns a position in this list, so the when branches below depend on this order;
     * reordering the names without renumbering the branches would store values in the wrong
     * variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("liveBroadcast")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLiveBroadcastQuery.Data {
      var _liveBroadcast: GetLiveBroadcastQuery.LiveBroadcast? = null

      // The loop runs until selectName returns something other than a listed index; if a name
      // appears twice, the later value overwrites the earlier one, so two liveBroadcast entries
      // keep the second.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so the nested JSON object is opened and closed around
          // LiveBroadcast.fromJson; unlike current and next, no nullable() is applied here.
          0 -> _liveBroadcast = LiveBroadcast.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val liveBroadcast_ = _liveBroadcast

      // missingField throws, so the constructor below only receives a non-null liveBroadcast; an
      // absent field fails the whole parse instead of producing an empty Data.
      if (liveBroadcast_ == null) {
        missingField(reader, "liveBroadcast")
      }

      return GetLiveBroadcastQuery.Data(
        liveBroadcast = liveBroadcast_
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetLiveBroadcastQuery.Data,
    ) {
      // The name must be written before its value, and the obj() wrapper then emits the braces of
      // the nested object.
      writer.name("liveBroadcast")
      LiveBroadcast.obj().toJson(writer, customScalarAdapters, value.liveBroadcast)
    }
  }

  public object LiveBroadcast : Adapter<GetLiveBroadcastQuery.LiveBroadcast> {
    public val RESPONSE_NAMES: List<String> = listOf("current", "next")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLiveBroadcastQuery.LiveBroadcast {
      // Both values stay null when their fields are absent, and nullable() also turns a JSON null
      // into null, so this method has no required-field check.
      var _current: GetLiveBroadcastQuery.Current? = null
      var _next: GetLiveBroadcastQuery.Next? = null

      while (true) {
        // With the names [current, next], a key of next yields 1 and fills _next.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
                _current = Current.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _next = Next.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLiveBroadcastQuery.LiveBroadcast(
        current = _current,
        next = _next
      )
    }

    override public fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetLiveBroadcastQuery.LiveBroadcast) {
      // Both names are always written, and a null value goes out as JSON null through nullable().
      writer.name("current")
      Current.obj().nullable().toJson(writer, customScalarAdapters, value.current)
      writer.name("next")
      Next.obj().nullable().toJson(writer, customScalarAdapters, value.next)
    }
  }

  public object Current : Adapter<GetLiveBroadcastQuery.Current> {
    public val RESPONSE_NAMES: List<String> =
        listOf("id", "description", "endsAt", "startsAt", "title", "previewImage", "encoder")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLiveBroadcastQuery.Current {
      // id, title and encoder are checked as required after the loop; the other four may stay
      // null.
      var _id: String? = null
      var _description: String? = null
      var _endsAt: Any? = null
      var _startsAt: Any? = null
      var _title: String? = null
      var _previewImage: String? = null
      var _encoder: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // endsAt and startsAt are read as untyped values, so whatever JSON form the server sends
          // is kept as it is, and JSON null becomes null.
          2 -> _endsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _previewImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _encoder = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The required checks run in the order id, title, encoder, so when several of these are
      // absent the error names id first.
      val id_ = _id

      if (id_ == null) {
        missingField(reader, "id")
      }

      val title_ = _title

      if (title_ == null) {
        missingField(reader, "title")
      }

      val encoder_ = _encoder

      if (encoder_ == null) {
        missingField(reader, "encoder")
      }

      return GetLiveBroadcastQuery.Current(
        id = id_,
        description = _description,
        endsAt = _endsAt,
        startsAt = _startsAt,
        title = title_,
        previewImage = _previewImage,
        encoder = encoder_
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetLiveBroadcastQuery.Current,
    ) {
      // All seven fields are written in RESPONSE_NAMES order, and nullable ones appear as JSON
      // null instead of being left out.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("endsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("startsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("previewImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImage)
      writer.name("encoder")
      StringAdapter.toJson(writer, customScalarAdapters, value.encoder)
    }
  }

  public object Next : Adapter<GetLiveBroadcastQuery.Next> {
    public val RESPONSE_NAMES: List<String> = listOf("title")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetLiveBroadcastQuery.Next {
      // title is the only field and it is required; a next object without it makes missingField
      // throw, while a null next is already accepted by nullable() in LiveBroadcast.
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val title_ = _title

      if (title_ == null) {
        missingField(reader, "title")
      }

      return GetLiveBroadcastQuery.Next(
        title = title_
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetLiveBroadcastQuery.Next,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
