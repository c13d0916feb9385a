/*
 * Draws one video card for a grid, plus a loading placeholder of the same shape and a design
 * preview. The card stacks an image area, a title and a row holding a label and an optional note.
 * The image area has its own click handler, separate from the one for the whole card, and each
 * handler is enabled only when its callback is given. The `isPlayableNow` flag decides what the
 * image area shows: either an expiry label and the player controls, or a dimmed image with a
 * no-licence notice.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.VideoImageLabel
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun VideoGridItem(vo: VideoListItemVo, modifier: Modifier = Modifier, onPlayerClick: (() -> Unit)? = null, onCardClick: (() -> Unit)? = null) {

    // The whole card takes clicks only when `onCardClick` is not null. The image Box below has its
    // own `clickable`.
    Column(
        modifier = modifier.clickable(enabled = onCardClick != null) {
            onCardClick?.invoke()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With `BottomStart` as the default, any child that doesn't set its own alignment sits at
        // the bottom left, as `VideoControls` does. The expiry label and the notice override this
        // with `TopStart` and `Center`.
        Box(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clickable(enabled = onPlayerClick != null) {
                    onPlayerClick?.invoke()
                },
            contentAlignment = Alignment.BottomStart,
        ) {

            ImageWithPlaceholder(
                modifier = Modifier.fillMaxWidth(),
                imageData = vo.image?.prefferedSrc_16_9,
                contentDescription = null,
                // Dim the image when the video cannot be played now
                colorFilter = if (!vo.isPlayableNow) {
                    // The overlay color at 0.6 alpha is drawn over the image with `SrcOver`, so
                    // the picture still shows through, darkened, behind the notice text.
                    ColorFilter.tint(CtTheme.colors.overlay.copy(0.6f), BlendMode.SrcOver)
                } else null,
            )

            // The expiry label and the controls appear only for a playable video. Each is also
            // skipped when its own value is null.
            if (vo.isPlayableNow) {
                vo.availableToFormatted?.let { availableToFormatted ->
                    VideoImageLabel(
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.TopStart),
                        text = stringResource(R.string.video_general_expire_in, availableToFormatted)
                    )
                }

                vo.videoControls?.let {
                    // The controls' callback forwards to `onPlayerClick`. When that is null, a tap
                    // on the controls does nothing.
                    VideoControls(it, { onPlayerClick?.invoke() })
                }
            } else {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                        .align(Alignment.Center),
                    color = CtTheme.colors.onOverlay,
                    text = stringResource(R.string.video_general_no_licence),
                    textAlign = TextAlign.Center,
                    style = CtTheme.typography.caption12semibold,
                )
            }
        }

        Text(
            text = vo.title.getString(),
            modifier = Modifier
                .padding(bottom = 4.dp),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header14,
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight with `fill = false` lets a long label shrink and ellipsize on one line,
            // leaving room for the note. A short label keeps its natural width instead of
            // stretching.
            Text(
                text = vo.label.getString(),
                modifier = Modifier
                    .weight(1.0f, fill = false),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.label12small,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            vo.note?.let {
                // The dot is drawn only when the label has visible text, so a blank label never
                // leaves a divider dangling at the start of the row.
                if (vo.label.getString().isNotBlank()) DotDivider(Modifier.padding(horizontal = 4.dp), color = CtTheme.colors.onBgDisabled)
                Text(
                    text = it.getString(),
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.caption12semibold,
                )
            }
        }
    }
}

@Composable
fun VideoGridItemShimmer(modifier: Modifier = Modifier) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because `height` comes before `padding`, the 99dp includes the 8dp bottom inset. The
        // modifiers after the padding get a 91dp-tall area.
        Box(Modifier
                .fillMaxWidth()
                .height(99.dp)
                .padding(bottom = 8.dp)
                .shimmerEffect()
        )

        // Here `padding` comes before `height`, so the 4dp is added outside the 18dp box, and the
        // line takes up 22dp in total.
        Box(Modifier
                .padding(bottom = 4.dp)
                .fillMaxWidth()
                .height(18.dp)
                .shimmerEffect()
        )

        // The 40dp end padding makes this second bar shorter than the first, so the pair looks
        // like a title wrapping onto two lines.
        Box(Modifier
                .padding(end = 40.dp, bottom = 4.dp)
                .fillMaxWidth()
                .height(18.dp)
                .shimmerEffect()
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each of the two bars has weight 1, so they split the row width evenly after the 4dp
            // gap between them.
            repeat(2) {
                Box(Modifier
                    .weight(1.0f)
                    .height(14.dp)
                    .shimmerEffect()
                )
            }
        }
    }
}


@Composable
@ComponentPreview
fun VideoGridItemPreview() {
    PreviewSurface {

        // The preview uses a long title and a playable video, so the expiry label, the duration
        // controls and the note divider all appear.
        VideoGridItem(
            vo = VideoListItemVo(
                title = StringModel.String("Cryptocurrencies explained with The cryptocurrencies explained with"),
                label = StringModel.String("label"),
                note = StringModel.String("#1"),
                videoControls = VideoControlsVo.Video(duration = StringModel.String("12:33")),
                isPlayableNow = true,
                availableToFormatted = "12.2.2023",
            ),
        )
    }
}
