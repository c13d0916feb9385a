/*
 * Describes an embedded Spotify block with a widget size and an optional URL; isLoaded is Compose
 * state starting at false, so composables reading it recompose when it changes.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SpotifyComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.SPOTIFY,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val size: SpotifyWidgetSize,
    val url: String?,
) : ArticleDetailComponent() {

    enum class SpotifyWidgetSize {
        COMPACT,
        LARGE,
        UNKNOWN;

        companion object {
            /**
             * Only the exact lowercase strings "compact" and "large" match, so null, "Compact" or
             * any other value maps to UNKNOWN instead of throwing.
             */
            fun fromApiString(apiString: String?): SpotifyWidgetSize {
                return when (apiString) {
                    "compact" -> COMPACT
                    "large" -> LARGE
                    else -> UNKNOWN
                }
            }
        }
    }
}
