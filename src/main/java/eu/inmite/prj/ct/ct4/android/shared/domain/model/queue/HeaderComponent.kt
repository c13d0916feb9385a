/*
 * Models a heading component with optional text and an alignment parsed from a lowercase API
 * string. Its hash covers both fields.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import java.util.Objects

data class HeaderComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.HEADING,
    val text: String?,
    val alignment: Alignment
) : QueueComponent() {

    enum class Alignment {
        LEFT,
        CENTER,
        RIGHT;

        companion object {
            /**
             * Matching is case-sensitive, so null or any other value, such as "Left", yields LEFT.
             */
            fun fromApiString(apiString: String?): Alignment {
                return when (apiString) {
                    "left" -> LEFT
                    "center" -> CENTER
                    "right" -> RIGHT
                    else -> LEFT
                }
            }
        }
    }

    override val hash: Int
        get() = Objects.hash(text, alignment)

    companion object
}
