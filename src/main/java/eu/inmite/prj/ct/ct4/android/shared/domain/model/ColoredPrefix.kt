/*
 * Pairs prefix text with a colour type parsed from lowercase API strings, with unmatched input
 * falling back to UNKNOWN.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class ColoredPrefix(val text: String, val type: PrefixType) {

    enum class PrefixType {
        LIVE,
        RED,
        GREEN,
        GOLDEN,
        ORANGE,
        UNKNOWN;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Live" or null give UNKNOWN, and no string
             * maps to ORANGE.
             */
            fun fromApiString(apiString: String?): PrefixType {
                return when (apiString) {
                    "live" -> LIVE
                    "red" -> RED
                    "green" -> GREEN
                    "golden" -> GOLDEN
                    else -> UNKNOWN
                }
            }
        }
    }

    companion object {
        /**
         * Every branch builds the same ColoredPrefix(text, type), and the exhaustive when makes a
         * new enum value a compile error here.
         */
        fun from(type: PrefixType, text: String): ColoredPrefix {
            return when (type) {
                PrefixType.LIVE -> ColoredPrefix(text, type)
                PrefixType.RED -> ColoredPrefix(text, type)
                PrefixType.GREEN -> ColoredPrefix(text, type)
                PrefixType.GOLDEN -> ColoredPrefix(text, type)
                PrefixType.ORANGE -> ColoredPrefix(text, type)
                PrefixType.UNKNOWN -> ColoredPrefix(text, type)
            }
        }
    }
}
