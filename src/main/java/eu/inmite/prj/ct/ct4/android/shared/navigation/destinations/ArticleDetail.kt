/*
 * Navigation destination serialized with its one argument, a nullable integer article id.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class ArticleDetail(val articleId: Int?)
