/*
 * Models queue openers as a sealed hierarchy of four data-class variants sharing type, optional
 * button text, title and src, each adding one string target: article, section, tag or URL.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.model

/**
 * Being sealed, a when over Opener can cover all four variants without an else branch.
 */
sealed class Opener {

    abstract val type: OpenerType

    abstract val buttonText: String?

    abstract val title: String

    abstract val src: String

    data class OpenerArticle(
        override val type: OpenerType,
        override val buttonText: String?,
        override val title: String,
        override val src: String,
        val article: String
    ) : Opener()

    data class OpenerSection(
        override val type: OpenerType,
        override val buttonText: String?,
        override val title: String,
        override val src: String,
        val section: String
    ) : Opener()

    data class OpenerTag(
        override val type: OpenerType,
        override val buttonText: String?,
        override val title: String,
        override val src: String,
        val tag: String
    ) : Opener()

    data class OpenerUrl(
        override val type: OpenerType,
        override val buttonText: String?,
        override val title: String,
        override val src: String,
        val url: String
    ) : Opener()

    /**
     * Each variant receives its type as a constructor argument, so the value is not derived from
     * the subclass.
     */
    enum class OpenerType { ARTICLE, LINK, TAG, URL, BASIC }
}
