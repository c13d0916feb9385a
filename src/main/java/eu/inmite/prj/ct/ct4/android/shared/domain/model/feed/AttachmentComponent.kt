/*
 * Models an article block listing downloadable attachments, tagged ATTACHMENT by default.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

data class AttachmentComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.ATTACHMENT,
    val attachments: List<Attachment>?
) : ArticleDetailComponent() {

    /**
     * One file entry: id, download file name and size may be null, while display name and srcUrl
     * are non-null.
     */
    data class Attachment(
        val id: Int?,
        val displayName: String,
        val downloadFileName: String?,
        val type: String,
        val size: Int?,
        val published: Boolean,
        val srcUrl: String,
    )
}
