/*
 * Maps the GraphQL Channel enum to Kotlin constants, each holding its raw wire string, with a
 * fallback constant for names outside this set.
 */
package cz.valnovia.ct4.vecko.type

import com.apollographql.apollo3.api.EnumType

enum class Channel(
  val rawValue: String
) {
  art("art"),
  ct1("ct1"),
  ct1Brno("ct1Brno"),
  ct1JihozapadniCechy("ct1JihozapadniCechy"),
  ct1Ostrava("ct1Ostrava"),
  ct1SeverovychodniCechy("ct1SeverovychodniCechy"),
  ct2("ct2"),
  ct24("ct24"),
  ct24plus("ct24plus"),
  ct3("ct3"),
  ctSportExtra("ctSportExtra"),
  decko("decko"),
  iVysilani("iVysilani"),
  sport("sport"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
        "Channel",
        listOf("art", "ct1", "ct1Brno", "ct1JihozapadniCechy", "ct1Ostrava",
        "ct1SeverovychodniCechy", "ct2", "ct24", "ct24plus", "ct3", "ctSportExtra", "decko",
        "iVysilani", "sport")
    )

    /**
     * Scans all constants, UNKNOWN__ included, for an exact case-sensitive match; "ct5" or "CT1"
     * finds none and yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Channel = values().firstOrNull { 
      it.rawValue == rawValue
    } ?: UNKNOWN__

    /**
     * Returns the 14 named constants in declaration order, leaving out UNKNOWN__, the same names
     * as the list in type.
     */
    fun knownValues(): Array<Channel> = arrayOf(
        art,
        ct1,
        ct1Brno,
        ct1JihozapadniCechy,
        ct1Ostrava,
        ct1SeverovychodniCechy,
        ct2,
        ct24,
        ct24plus,
        ct3,
        ctSportExtra,
        decko,
        iVysilani,
        sport
    )
  }
}
