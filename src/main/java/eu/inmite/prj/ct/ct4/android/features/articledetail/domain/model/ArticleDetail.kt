/*
 * Holds the detail of one article, many of whose fields may be null, and builds a shareable web
 * link from its main section, slug and id.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Source
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent

data class ArticleDetail(
    val id: Int?,
    val authors: List<Author>?,
    val curators: List<Author>?,
    val sources: List<Source>?,
    val datePublished: Int?,
    val dateUpdated: Int?,
    val mainSection: Section,
    val perex: Perex,
    val previewImage: PreviewImage,
    val sections: List<Section>?,
    val slug: String,
    val title: String?,
    val tags: List<Tag>?,
    val components: List<ArticleDetailComponent>?,
    val coloredPrefix: ColoredPrefix?
) {
    /**
     * Computed on every read, not stored. With mainSection.path "fotbal", slug "zapas" and id 12
     * the path ends in /clanek/fotbal/zapas-12, while a null id gives zapas-null.
     */
    val shareUrl: String
        get() = "https://sport.newsportal.example/clanek/${mainSection.path}/$slug-$id"
}
