/*
 * Models a multi-link entry that opens an article, with an optional title, flag and preview image.
 * Its hash combines all four values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

import java.util.Objects

data class MultiLinkArticleComponent(
    override val type: MultiLinkInnerType = MultiLinkInnerType.ARTICLE,
    val title: String?,
    val flag: String?,
    val image: PreviewImage?,
    val article: ArticleItem,
) : MultiLinkInnerComponent() {

    override val hash: Int get() = Objects.hash(title, flag, image, article)
}
