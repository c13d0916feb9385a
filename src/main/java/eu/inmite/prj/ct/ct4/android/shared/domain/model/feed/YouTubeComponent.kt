/*
 * Describes an embedded YouTube block with optional start time and a Compose-observable load flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default isLoaded starts false; copy shares that state holder with the original.
 */
data class YouTubeComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.YOUTUBE,
    var isLoaded: MutableState<Boolean> = mutableStateOf(false),
    val startTime: Int?,
    val youTubeId: String?
) : ArticleDetailComponent()
