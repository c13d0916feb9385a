/*
 * Models a queue component that opens one target (an article, section, tag or URL), shown with an
 * image, a title and optional lead and button text. Its hash combines the displayed text, the
 * image source and one target identifier.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag

import java.util.Objects

data class UniversalOpenerComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.UNIVERSAL_OPENER,
    val openerType: UniversalOpenerType,
    val buttonText: String?,
    val image: PreviewImage,
    val lead: String?,
    val title: String,
    val article: ArticleItem? = null,
    val section: Section? = null,
    val tag: Tag? = null,
    val url: String? = null
) : QueueComponent() {

    /**
     * The hash ignores type and openerType, and picks the target in the fixed order article,
     * section, tag, url, so an instance with both article and url set hashes by the article id
     * alone.
     */
    override val hash: Int get() {
        val hashElements = mutableListOf(
            buttonText,
            image.src,
            lead,
            title
        )
        // Only the first present target contributes to the hash
        when {
            article != null -> hashElements.add(article.id.toString())
            section != null -> hashElements.add(section.id.toString())
            tag != null -> hashElements.add(tag.id.toString())
            url != null -> hashElements.add(url)
        }
        return Objects.hash(*hashElements.toTypedArray())
    }

    enum class UniversalOpenerType {
        ARTICLE,
        SECTION,
        TAG,
        URL
    }
}
