/*
 * Models an embedded Bluesky post block with its URL and optional embed HTML.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * isLoaded starts as Compose state holding false.
 */
data class BlueskyComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.BLUESKY,
    val url: String?,
    val embedHtml: String? = null,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false)
) : ArticleDetailComponent()
