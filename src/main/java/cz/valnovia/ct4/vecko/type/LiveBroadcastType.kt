/*
 * Maps the three values of the GraphQL LiveBroadcastType enum to Kotlin constants carrying their
 * raw strings, plus a fallback constant.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.EnumType

enum class LiveBroadcastType(
  val rawValue: String
) {
  all("all"),
  extra("extra"),
  terrestrial("terrestrial"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "LiveBroadcastType",
        listOf("all", "extra", "terrestrial")
    )

    /**
     * Does an exact-match scan, so an unrecognized string such as "All" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LiveBroadcastType = values().firstOrNull { 
      it.rawValue == rawValue
    } ?: UNKNOWN__

    fun knownValues(): Array<LiveBroadcastType> = arrayOf(
        all,
        extra,
        terrestrial
    )
  }
}
