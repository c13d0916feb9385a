/*
 * Models a queue strip of program items with a title, count, display mode and filter, plus
 * optional sections and tags. Mode and filter are parsed from API strings by companion factories.
 * The hash covers only the title and items, so changes to count, mode, filter, sections or tags
 * leave it unchanged.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import java.util.Objects

data class ProgramStripComponent(
    override val type: QueueComponentType = QueueComponentType.PROGRAM_STRIP,

    val title: String,
    val count: Int,
    val programItems: List<ProgramComponent>,
    val mode: ProgramStripMode,
    val filter: ProgramStripFilter,
    val sections: List<Section>? = null,
    val tags: List<Tag>? = null,
) : QueueComponent() {
    enum class ProgramStripMode {
        MANUAL,
        AUTOMATIC;

        companion object {
            /**
             * Only the exact lowercase strings match. Any other value, such as "Manual" or an
             * empty string, falls back to AUTOMATIC.
             */
            fun fromApiString(apiString: String): ProgramStripMode {
                return when (apiString) {
                    "manual" -> MANUAL
                    "automatic" -> AUTOMATIC
                    else -> AUTOMATIC
                }
            }
        }
    }

    enum class ProgramStripFilter {
        ALL,
        LIVE,
        FUTURE;

        companion object {
            /**
             * Any string other than the three exact lowercase values maps to ALL.
             */
            fun fromApiString(apiString: String): ProgramStripFilter {
                return when (apiString) {
                    "all" -> ALL
                    "live" -> LIVE
                    "future" -> FUTURE
                    else -> ALL
                }
            }
        }
    }

    override val hash: Int
        get() = Objects.hash(title, programItems)
}
