/*
 * Article-detail block carrying nullable HTML, typed TEXT unless overridden.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

data class TextComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.TEXT,
    val html: String?
) : ArticleDetailComponent()
