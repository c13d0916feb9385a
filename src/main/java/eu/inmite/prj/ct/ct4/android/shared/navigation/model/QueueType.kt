/*
 * Describes a serializable queue that is built from either a section or a tag. The helper methods
 * map both cases onto shared accessors for the id, the title and a display name, so callers don't
 * have to branch themselves.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.model

import kotlinx.serialization.Serializable

@Serializable
public sealed class QueueType {
    public abstract val iconSrc: String?

    @Serializable
    public data class Section(
        public val sectionId: Int,
        public val sectionTitle: String?,
        public override val iconSrc: String?,
    ) : QueueType()

    @Serializable
    public data class Tag(
        public val tagId: Int,
        public val tagTitle: String?,
        public override val iconSrc: String?,
    ) : QueueType()

    public fun getTitle(): String? =
        when (this) {
            is Section -> sectionTitle
            is Tag -> tagTitle
        }

    public fun getId(): Int =
        when (this) {
            is Section -> sectionId
            is Tag -> tagId
        }

    /**
     * Returns fixed Czech labels written in the code rather than localized resources, so the text
     * never changes with the device language.
     */
    public fun getTypeName(): String =
        when (this) {
            is Section -> "Rubrika"
            is Tag -> "Štítek"
        }
}
