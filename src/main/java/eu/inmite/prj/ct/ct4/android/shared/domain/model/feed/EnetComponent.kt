/*
 * Holds one ENET article-detail block: a required id, an optional url and a Compose flag for
 * whether it has loaded.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class EnetComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.ENET,
    val id: String,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val url: String?
) : ArticleDetailComponent()
