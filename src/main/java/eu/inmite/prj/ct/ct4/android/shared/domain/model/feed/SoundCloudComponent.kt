/*
 * Describes an embedded SoundCloud block, typed SOUNDCLOUD by default; isLoaded is Compose state
 * starting at false, so composables reading it recompose once it changes.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SoundCloudComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.SOUNDCLOUD,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val theme: String?,
    val url: String?
) : ArticleDetailComponent()
