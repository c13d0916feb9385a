/*
 * Describes a Facebook block in an article detail, with an optional url and an optional full-post
 * flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FacebookComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.FACEBOOK,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val fullPost: Boolean?,
    val url: String?,
) : ArticleDetailComponent()
