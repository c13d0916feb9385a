/*
 * Sealed root for the blocks of an article detail; every concrete subclass must supply a type tag
 * from the nested enum.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

sealed class ArticleDetailComponent {
    /**
     * Gives callers a plain enum value to branch on.
     */
    abstract val type: ArticleDetailComponentType

    enum class ArticleDetailComponentType {
        TEXT,
        LINK,
        SOUNDCLOUD,
        BLUESKY,
        TWITTER,
        YOUTUBE,
        FACEBOOK,
        INSTAGRAM,
        SPOTIFY,
        PHOTO,
        GALLERY,
        PANEL,
        QUOTE,
        FLOURISH,
        ELECTION,
        EBU,
        TEXT_STREAM,
        VIDEO,
        ATTACHMENT,
        CONTENT_MULTILINK,
        ENET,
    }
}
