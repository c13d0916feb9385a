package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

/**
 * showDate and showImage default to false; content may be empty.
 */
data class ContentMultiLink(
    override val type: ArticleDetailComponent.ArticleDetailComponentType = ArticleDetailComponent.ArticleDetailComponentType.CONTENT_MULTILINK,
    val title: String?,
    val showDate: Boolean = false,
    val showImage: Boolean = false,
    val content: List<ContentLinkMetadata>
) : ArticleDetailComponent()
