/*
 * Holds the display data for one video list row; only title, label, isPlayableNow and
 * availableToFormatted lack defaults, so callers must pass them.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

data class VideoListItemVo(
    val title: StringModel,
    val label: StringModel,
    val note: StringModel? = null,
    val videoControls: VideoControlsVo? = null,
    val image: PreviewImage? = null,
    val isPlayableNow: Boolean,
    val availableToFormatted: String?
)
