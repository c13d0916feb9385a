/*
 * Describes an opener showing one article with a left or right layout and flags for showing
 * authors and publish date. Its hash depends only on the article.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import java.util.Objects

data class SimpleOpenerComponent(
    override val type: QueueComponentType = QueueComponentType.SIMPLE_OPENER,
    val article: ArticleItem,
    val layout: Layout,
    val showAuthors: Boolean,
    val showDatePublished: Boolean,
) : QueueComponent() {

    enum class Layout {
        LEFT,
        RIGHT;

        companion object {
            /**
             * Takes a nullable string. Null or any unrecognised value yields RIGHT.
             */
            fun fromApiString(apiString: String?): Layout {
                return when (apiString) {
                    "left" -> LEFT
                    "right" -> RIGHT
                    else -> RIGHT
                }
            }
        }
    }

    override val hash: Int
        get() = Objects.hash(article)
}
