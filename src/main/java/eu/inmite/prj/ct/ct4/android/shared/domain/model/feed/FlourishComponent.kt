/*
 * Describes a Flourish block in an article detail, with an optional url and an optional height.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FlourishComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.FLOURISH,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val height: Int?,
    val url: String?
) : ArticleDetailComponent()
