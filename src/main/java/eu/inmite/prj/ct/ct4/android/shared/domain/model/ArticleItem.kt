/*
 * Holds one article's fields and derives two things from them: whether an update date is worth
 * showing, and a localized share message containing the article link.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import android.content.Context
import eu.inmite.prj.ct.ct4.android.R

data class ArticleItem(
    val id: Int?,
    val authors: List<Author>?,
    val curators: List<Author>?,
    val dateUpdated: Int?,
    val datePublished: Int?,
    val previewImage: PreviewImage,
    val perex: Perex?,
    val mainTitle: String?,
    val aboveTitle: String?,
    val slug: String,
    val mainSection: Section,
    val coloredPrefix: ColoredPrefix?
) {
    /**
     * True whenever the two timestamps differ, including when only one is null; equal values or
     * both null hide it.
     */
    val showDateUpdated: Boolean
        get() = dateUpdated != datePublished

    fun getShareUrl(context: Context): String {
        // For path "domaci", slug "x" and id 5, the link ends ".../clanek/domaci/x-5".
        val url = "https://portal.example/clanek/${mainSection.path}/$slug-$id"
        return context.resources.getString(R.string.article_detail_share_message, mainTitle, url)
    }

    companion object {
        val sampleList: List<ArticleItem>
            get() = emptyList()
    }
}
