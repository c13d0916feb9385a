/*
 * Describes an embedded tweet block with optional display settings and a Compose-observable load
 * flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default isLoaded starts false; copy shares that state holder unless another is passed.
 */
data class TwitterComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.TWITTER,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val hideConversation: Boolean?,
    val theme: String?,
    val url: String?
) : ArticleDetailComponent()
