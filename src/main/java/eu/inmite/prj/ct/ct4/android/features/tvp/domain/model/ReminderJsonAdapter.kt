/*
 * Converts Reminder objects to and from JSON objects with twelve named keys, handing each value to
 * an adapter taken from the supplied Moshi instance. fromJson reads keys in any order into local
 * nullable variables and fails if a required value is null or absent. It then builds the Reminder
 * directly, or, when tvProgramDate never appeared, through a reflective constructor that applies
 * that parameter's default. toJson writes all twelve keys in a fixed order. The only mutable state
 * is the lazily cached constructor.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate
import java.time.LocalDateTime

class ReminderJsonAdapter(moshi: Moshi) : JsonAdapter<Reminder>() {
  /**
   * The position of each name in this list is the index selectName returns, so the order must
   * match branches 0 to 11 in fromJson. Reordering the names without renumbering the branches
   * would read values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "programId",
      "programSection", "programTitle", "programDescription", "programStartTime",
      "programEndTime", "reminderTime", "reminderType", "channelLogo", "reminderDataType",
      "tvProgramDate")

  /**
   * Each delegate adapter is looked up once, when this adapter is constructed. The last argument
   * is the property name that Moshi can use in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This is the same String lookup as stringAdapter. Rejecting null for the required strings
   * therefore happens in fromJson, not in the delegate.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "programSection")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
          moshi.adapter(LocalDateTime::class.java, emptySet(), "programStartTime")

  private val reminderTypeAdapter: JsonAdapter<ReminderType> =
          moshi.adapter(ReminderType::class.java, emptySet(), "reminderType")

  private val reminderDataTypeAdapter: JsonAdapter<Reminder.ReminderDataType> =
          moshi.adapter(Reminder.ReminderDataType::class.java, emptySet(), "reminderDataType")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
          moshi.adapter(LocalDate::class.java, emptySet(), "tvProgramDate")

  /**
   * Caches the constructor found by reflection. Concurrent first calls may each look it up and
   * store it, and any stored result behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<Reminder>? = null

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Reminder").append(')')
  }

  override fun fromJson(reader: JsonReader): Reminder {
    var id: String? = null
    var programId: String? = null
    var programSection: String? = null
    var programTitle: String? = null
    var programDescription: String? = null
    var programStartTime: LocalDateTime? = null
    var programEndTime: LocalDateTime? = null
    var reminderTime: LocalDateTime? = null
    var reminderType: ReminderType? = null
    var channelLogo: String? = null
    var reminderDataType: Reminder.ReminderDataType? = null
    var tvProgramDate: LocalDate? = null
    // Bit 11 is cleared once tvProgramDate (the only parameter with a default) has been read
    var mask0 = -1
    reader.beginObject()
    // A key that appears twice overwrites its earlier value, because each branch simply reassigns
    // its variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key present with a JSON null fails here with unexpectedNull. A required key
        // that never appears fails later, after endObject, with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> programId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("programId", "programId",
                reader)
        // Nullable properties accept a JSON null and stay null when their key is absent. They play
        // no part in choosing the constructor.
        2 -> programSection = nullableStringAdapter.fromJson(reader)
        3 -> programTitle = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("programTitle", "programTitle",
                reader)
        4 -> programDescription = nullableStringAdapter.fromJson(reader)
        5 -> programStartTime = localDateTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("programStartTime",
                "programStartTime", reader)
        6 -> programEndTime = localDateTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("programEndTime",
                "programEndTime", reader)
        7 -> reminderTime = localDateTimeAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("reminderTime",
                "reminderTime", reader)
        8 -> reminderType = reminderTypeAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("reminderType", "reminderType", reader)
        9 -> channelLogo = nullableStringAdapter.fromJson(reader)
        10 -> reminderDataType = reminderDataTypeAdapter.fromJson(reader) ?: throw
        Util.unexpectedNull("reminderDataType", "reminderDataType",
            reader)
        11 -> {
          tvProgramDate = nullableLocalDateAdapter.fromJson(reader)
          // An explicit JSON null still counts as present. tvProgramDate is then passed as null to
          // the ordinary constructor instead of taking its default.
          mask0 = -2049
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: once the tvProgramDate key has been read, mask0 is -2049, which is -1 with the 2048
    // bit (1 shl 11) removed. The ordinary constructor is then used.
    if (mask0 == -2049) {
      return Reminder(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          programId = programId ?: throw Util.missingProperty("programId", "programId", reader),
          programSection = programSection,
          programTitle = programTitle ?: throw Util.missingProperty("programTitle", "programTitle", reader),
          programDescription = programDescription,
          programStartTime = programStartTime ?: throw Util.missingProperty("programStartTime",
              "programStartTime", reader),
          programEndTime = programEndTime ?: throw Util.missingProperty("programEndTime",
              "programEndTime", reader),
          reminderTime = reminderTime ?: throw Util.missingProperty("reminderTime",
              "reminderTime", reader),
          reminderType = reminderType ?: throw Util.missingProperty("reminderType",
              "reminderType", reader),
          channelLogo = channelLogo,
          reminderDataType = reminderDataType ?: throw Util.missingProperty("reminderDataType",
              "reminderDataType", reader),
          tvProgramDate = tvProgramDate
      )
    }
    // tvProgramDate was absent: go through the synthetic defaults constructor
    val localConstructor: Constructor<Reminder> = this.constructorRef
        ?: Reminder::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, LocalDateTime::class.java,
            LocalDateTime::class.java, LocalDateTime::class.java, ReminderType::class.java,
            String::class.java, Reminder.ReminderDataType::class.java, LocalDate::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The int argument is the defaults mask. With tvProgramDate absent, mask0 is still -1, so bit
    // 11 is set and Reminder's default replaces the null passed for that parameter. The trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        programId ?: throw Util.missingProperty("programId", "programId", reader),
        programSection,
        programTitle ?: throw Util.missingProperty("programTitle", "programTitle", reader),
        programDescription,
        programStartTime ?: throw Util.missingProperty("programStartTime",
            "programStartTime", reader),
        programEndTime ?: throw Util.missingProperty("programEndTime",
            "programEndTime", reader),
        reminderTime ?: throw Util.missingProperty("reminderTime",
            "reminderTime", reader),
        reminderType ?: throw Util.missingProperty("reminderType",
            "reminderType", reader),
        channelLogo,
        reminderDataType ?: throw Util.missingProperty("reminderDataType",
            "reminderDataType", reader),
        tvProgramDate,
        mask0,
        null
    )
  }

  /**
   * Writes the keys in the same order as the options list. A null Reminder is rejected rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Reminder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("programId")
    stringAdapter.toJson(writer, value_.programId)
    writer.name("programSection")
    // Null values go through the delegate adapter. Whether the key then appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.programSection)
    writer.name("programTitle")
    stringAdapter.toJson(writer, value_.programTitle)
    writer.name("programDescription")
    nullableStringAdapter.toJson(writer, value_.programDescription)
    writer.name("programStartTime")
    localDateTimeAdapter.toJson(writer, value_.programStartTime)
    writer.name("programEndTime")
    localDateTimeAdapter.toJson(writer, value_.programEndTime)
    writer.name("reminderTime")
    localDateTimeAdapter.toJson(writer, value_.reminderTime)
    writer.name("reminderType")
    reminderTypeAdapter.toJson(writer, value_.reminderType)
    writer.name("channelLogo")
    nullableStringAdapter.toJson(writer, value_.channelLogo)
    writer.name("reminderDataType")
    reminderDataTypeAdapter.toJson(writer, value_.reminderDataType)
    writer.name("tvProgramDate")
    nullableLocalDateAdapter.toJson(writer, value_.tvProgramDate)
    writer.endObject()
  }
}
