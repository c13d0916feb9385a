package eu.inmite.prj.ct.ct4.android.shared.domain.model

/**
 * Article that we want to share along with other metadata
 */
data class ArticleToShare(
    val articleItem: ArticleItem,
    /*
      * The current position in the swipe-view of articles where the user launches a share dialog
      */
    val contentPosition: Int?,
    /*
    * The current position of the view behind swipe-view of articles (ex. in Home) where the user launches a share dialog.
    */
    val listPosition: Int?
)
