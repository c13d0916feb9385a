/*
 * Pairs an article id with its save time, which defaults to creation time.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class SavedArticle(
  val id: String,
  val dateSavedMillis: Long = System.currentTimeMillis()
)
