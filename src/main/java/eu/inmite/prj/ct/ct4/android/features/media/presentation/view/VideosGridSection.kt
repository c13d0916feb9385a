/*
 * Lays out paged videos as a grid inside a lazy list, with one lazy item per row. Each row holds
 * `columns` equal-weight cells, filled left to right by computing the paging index from the row
 * and column. Loaded entries become video cards and entries not yet loaded show a shimmer
 * placeholder. Positions past the end become empty spacers. Clicks are passed back to the caller
 * through the two callbacks.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoGridItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoGridItemShimmer
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoListItemVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

fun LazyListScope.mediaVideosGridSection(
    videos: LazyPagingItems<VideoDefinition>,
    onPlayerClick: (VideoDefinition) -> Unit,
    onCardClick: (String) -> Unit,
    columns: Int = 4,
) {
    // This is ceiling division, so a partial last row still gets a row: 10 videos with 4 columns
    // give (10 + 3) / 4 = 3 rows. Zero videos give zero rows. `columns` must be positive, because
    // zero would divide by zero.
    val rowCount = (videos.itemCount + columns - 1) / columns

    items(rowCount) { rowIndex ->
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            for (col in 0 until columns) {
                // This is row-major indexing, so with 4 columns, row 2 and column 1 read index 2 *
                // 4 + 1 = 9.
                val index = rowIndex * columns + col
                if (index < videos.itemCount) {
                    // Indexing LazyPagingItems tells the pager this position was accessed, and it
                    // returns null while that page is not loaded yet.
                    val definition = videos[index]

                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        if (definition != null) {
                            // The result is nullable; only a non-null value is formatted by
                            // `epochSecondsToCzechDateTime`. Otherwise `availableToFormatted`
                            // stays null.
                            val labels = definition.expirationEpochWithinThreeDays()
                            val labelVo =
                                labels?.let {
                                    definition.epochSecondsToCzechDateTime(it)
                                }

                            // The label falls back to `StringModel.Empty` when there is no first
                            // section name. A card click opens the item by `cmsId` when one
                            // exists; otherwise it behaves like a player click.
                            VideoGridItem(
                                vo =
                                    VideoListItemVo(
                                        title = StringModel.String(definition.title),
                                        label = definition.sections?.firstOrNull()?.name?.let(StringModel::String) ?: StringModel.Empty,
                                        note = definition.publication?.updatedAt?.let { StringModel.String(DateTimeUtil.getDateFromEpochSeconds(it)) },
                                        videoControls =
                                            if (definition.isLive) {
                                                // Live items get live controls without a duration.
                                                // Other items show their formatted duration when one
                                                // is present.
                                                VideoControlsVo.Live(
                                                    buttonStyle = CtRoundIconButtonStyle.X_SMALL_24,
                                                )
                                            } else {
                                                VideoControlsVo.Video(
                                                    duration = definition.durationFormatted?.let(StringModel::String),
                                                    buttonStyle = CtRoundIconButtonStyle.X_SMALL_24,
                                                )
                                            },
                                        image = definition.image,
                                        isPlayableNow = definition.isPlayableNow(),
                                        availableToFormatted = labelVo,
                                    ),
                                onPlayerClick = { onPlayerClick(definition) },
                                onCardClick =
                                    definition.cmsId?.let { cmsId ->
                                        { onCardClick(cmsId) }
                                    } ?: { onPlayerClick(definition) },
                            )
                        } else {
                            // The shimmer takes the same weighted cell as a loaded card, so the
                            // row layout does not shift when the page loads.
                            VideoGridItemShimmer()
                        }
                    }
                } else {
                    // The spacer keeps weight 1f so the cards in a short last row stay as wide as
                    // the cards in full rows.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
