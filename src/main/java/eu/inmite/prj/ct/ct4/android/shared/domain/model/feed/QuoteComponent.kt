/*
 * Holds a quotation block of an article detail, typed QUOTE by default; authorName is the only
 * field that cannot be null.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

data class QuoteComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.QUOTE,
    val showImage: Boolean?,
    val image: PreviewImage?,
    val quoteText: String?,
    val authorName: String,
    val authorFunction: String?,
    val date: String?,
    val source: String?
) : ArticleDetailComponent()
