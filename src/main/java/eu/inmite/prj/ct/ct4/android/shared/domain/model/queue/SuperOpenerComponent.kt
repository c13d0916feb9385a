/*
 * Models one super opener item in a queue, with its display fields, its theme and a single target
 * that can be an article, section, tag or URL. `hash` fingerprints the item from its identity and
 * text fields plus one target. `superOpenerTabletLandscapeSize` is derived from how much related
 * content and media the item carries, so it is recomputed on each read.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent

import java.util.Objects

data class SuperOpenerComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.SUPER_OPENER,
    val superOpenerType: SuperOpenerType,
    val id: String,
    val buttonText: String?,
    val image: PreviewImage,
    val lead: String?,
    val title: String,
    val relatedArticles: List<ArticleItem>?,
    val relatedArticlesTitle: String?,
    val showAuthors: Boolean,
    val showDatePublished: Boolean,
    val textStream: TextStreamComponent?,
    val theme: SuperOpenerTheme,
    val video: VideoComponent?,
    val videoTitle: String?,
    val article: ArticleItem? = null,
    val tag: Tag? = null,
    val url: String? = null,
    val section: Section? = null
) : QueueComponent() {
    /**
     * Other fields, such as the theme, flags, related articles and media, do not change this
     * value. Only the first non-null target is added, checked in the order article, section, tag,
     * url. For example, when both article and tag are set, only the article id counts.
     */
    override val hash: Int
        get() {
            val toHash = mutableListOf<Any?>(id, buttonText, image.src, lead, title)
            when {
                article != null -> toHash.add("${article.id}")
                section != null -> toHash.add("${section.id}")
                tag != null -> toHash.add("${tag.id}")
                url != null -> toHash.add(url)
            }
            return Objects.hash(*toHash.toTypedArray())
        }

    val superOpenerTabletLandscapeSize: SuperOpenerTabletLandscapeSize
        get() {
            // A null list counts as zero items. Three related articles give LARGE. Two related
            // articles with only a video give SMALL, because LARGE also needs both a text stream
            // and a video.
            return if (relatedArticles.orEmpty().size > 2) {
                SuperOpenerTabletLandscapeSize.LARGE
            } else {
                if (textStream != null && video != null) {
                    SuperOpenerTabletLandscapeSize.LARGE
                } else {
                    SuperOpenerTabletLandscapeSize.SMALL
                }
            }
        }

    enum class SuperOpenerType {
        ARTICLE, SECTION, TAG, URL, OTHER;
    }

    enum class SuperOpenerTheme {
        TRANSPARENT, BLUE, GOLD;

        companion object {
            /**
             * Matching is exact and case-sensitive, so any other string, including "Blue", maps to
             * TRANSPARENT.
             */
            fun fromApiString(apiString: String): SuperOpenerTheme {
                return when (apiString) {
                    "blue" -> BLUE
                    "gold" -> GOLD
                    else -> TRANSPARENT
                }
            }
        }
    }

    enum class SuperOpenerTabletLandscapeSize {
        SMALL, LARGE;
    }
}
