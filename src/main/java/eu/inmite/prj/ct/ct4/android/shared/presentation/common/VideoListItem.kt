/*
 * Renders one row of a video list: a 112×63 dp thumbnail on the left and a title, label and
 * optional note stacked on the right. The thumbnail shows either playback controls or a no-licence
 * caption, depending on whether the item is playable now. Taps on the whole row and on the
 * thumbnail go to two separate optional callbacks, and a null callback turns that tap area off.
 * The shimmer variant repeats the same padding, spacing and thumbnail size, so the row keeps its
 * layout while content loads.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Either callback may be null. A null callback sets the matching clickable to enabled = false, so
 * that area ignores taps.
 */
@Composable
fun VideoListItem(
    model: VideoListItemVo,
    modifier: Modifier = Modifier,
    onPlayerClick: (() -> Unit)? = null,
    onCardClick: (() -> Unit)? = null,
) {
    Row(
        modifier
            .fillMaxWidth()
            .clickable(enabled = onCardClick != null) { onCardClick?.invoke() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // This clickable is nested inside the row's clickable. When onPlayerClick is set, taps on
        // the thumbnail go to it instead of onCardClick. When it is null, this clickable is
        // disabled and a tap falls through to the row.
        Box(
            Modifier.clickable(enabled = onPlayerClick != null) { onPlayerClick?.invoke() },
            contentAlignment = Alignment.BottomStart
        ) {
            // Items that are not playable now get the overlay colour at 60% alpha drawn over the
            // image with SrcOver. This dims the image behind the no-licence caption. Playable
            // items are drawn with no filter.
            ImageWithPlaceholder(
                modifier = Modifier.size(112.dp, 63.dp),
                imageData = model.image?.prefferedSrc_16_9,
                contentDescription = null,
                colorFilter = if (model.isPlayableNow) null else ColorFilter.tint(
                    CtTheme.colors.overlay.copy(
                        alpha = 0.6f
                    ), BlendMode.SrcOver
                )
            )
            if (model.isPlayableNow) {
                // A playable item with null videoControls shows a bare thumbnail. The play button
                // calls the same onPlayerClick as a tap on the thumbnail.
                model.videoControls?.let {
                    VideoControls(it, onPlayClick = { onPlayerClick?.invoke() }, modifier = Modifier.width(112.dp))
                }
            } else {
                // align(Alignment.Center) overrides the box's BottomStart for this text only. The
                // 112 dp width matches the thumbnail, so the caption wraps within it.
                Text(
                    stringResource(R.string.video_general_no_licence),
                    modifier = Modifier
                        .width(112.dp)
                        .padding(horizontal = 8.dp)
                        .align(Alignment.Center),
                    color = CtTheme.colors.onOverlay,
                    textAlign = TextAlign.Center,
                    style = CtTheme.typography.caption12semibold
                )
            }
        }
        // weight(1f) gives the text column whatever width is left after the thumbnail and the 12
        // dp gap.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                model.title.getString(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header14
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With fill = false, a long label shrinks to one ellipsized line and leaves room
                // for the note. A short label keeps its own width, so the note follows right after
                // it.
                Text(
                    model.label.getString(),
                    Modifier.weight(1f, fill = false), color = CtTheme.colors.accent,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = CtTheme.typography.label12small
                )
                val note = model.note
                if (note != null) {
                    // The dot appears only when there is a note and the label is not blank. For
                    // example, a blank label with a note shows just the note, with no leading dot.
                    if (model.label.getString().isNotBlank()) DotDivider(
                        Modifier.padding(horizontal = 4.dp),
                        color = CtTheme.colors.onBgDisabled
                    )
                    Text(
                        note.getString(),
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.caption12semibold
                    )
                }
            }
        }
    }
}

/**
 * The placeholders are a 112×63 thumbnail with 2 dp rounded corners, two 18 dp title bars, and two
 * short label bars of 100 and 90 dp.
 */
@Composable
fun VideoListItemShimmer(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            Modifier
                .size(112.dp, 63.dp)
                .clip(RoundedCornerShape(2.dp))
                .shimmerEffect(),
        )
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .shimmerEffect()
            )
            // padding(end = 100.dp) comes before height, so this second title bar ends 100 dp
            // short of the column width.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 100.dp)
                    .height(18.dp)
                    .shimmerEffect()
            )
            // The 4 dp top padding adds to the column's 4 dp spacing, giving an 8 dp gap above the
            // label bars.
            Row(
                Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .height(12.dp)
                        .width(100.dp)
                        .shimmerEffect()
                )
                Box(
                    Modifier
                        .height(12.dp)
                        .width(90.dp)
                        .shimmerEffect()
                )
            }
        }
    }
}

@ComponentPreview
@Composable
fun VideoListItemPreview() {
    PreviewSurface {
    }
}
