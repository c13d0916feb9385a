/*
 * Instagram article component with an optional caption flag and url; isLoaded is Compose state,
 * false at first, so composables reading it recompose when it changes.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class InstagramComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.INSTAGRAM,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val caption: Boolean?,
    val url: String?
): ArticleDetailComponent()
