/*
 * Renders one podcast tile for a grid: a 164×92 dp thumbnail split into two tap zones, one for
 * video playback and one for audio only, then the title and a caption row with duration and
 * publication date. It holds no state of its own and passes every action to one of three
 * callbacks. A tap anywhere outside the two zones goes to onDetailClick. The preview at the end
 * draws the tile with mock data.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtPlayButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.mockVideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

/**
 * The thumbnail zones sit inside the tile's own clickable, and Compose hands a tap to the
 * innermost clickable first. So a tap on the thumbnail plays video or audio and never opens the
 * detail.
 */
@Composable
fun PodcastGridItem(
    video: VideoDefinition,
    modifier: Modifier = Modifier,
    onPlayVideoClick: () -> Unit,
    onPlayAudioClick: () -> Unit,
    onDetailClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .clickable(onClick = onDetailClick)
            .semantics {
                // Makes accessibility services announce the whole tile as a button, not just as
                // text and an image.
                role = Role.Button
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 164×92 is about 1.78:1, close to 16:9, which matches the 16:9 image source loaded below.
        Box(
            modifier = Modifier
                .width(164.dp)
                .height(92.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The image is decorative, so its description is null and the title text below carries
            // the meaning. imageData is null when the video has no image.
            ImageWithPlaceholder(
                modifier = Modifier
                    .fillMaxSize(),
                imageData = video.image?.prefferedSrc_16_9,
                contentDescription = null,
            )

            // Box stacks later children above earlier ones, so this row of tap zones covers the
            // image.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each zone has weight 1f and gets half of the 164 dp width, 82 dp. The whole half
                // calls onPlayVideoClick, not just the 32 dp button inside it, so the tap target
                // is much larger.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(onClick = onPlayVideoClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // The button also calls onPlayVideoClick, so a tap on the button or anywhere
                    // else in its half does the same thing.
                    CtPlayButton(
                        buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                        buttonType = CtRoundIconButtonType.NORMAL,
                        onClick = onPlayVideoClick,
                        contentDescription = StringModel.Resource(R.string.accessibility_play_video),
                    )
                }

                Box(
                    Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(onClick = onPlayAudioClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // Audio-only control for the right half, styled like the play button so both
                    // icons match.
                    CtRoundIconButton(
                        model = CtRoundIconButtonVo(
                            iconResId = R.drawable.ic_audio_only,
                            buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                            buttonType = CtRoundIconButtonType.NORMAL,
                            contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
                        ),
                        onClick = onPlayAudioClick,
                    )
                }
            }
        }

        // Vertical gap between the thumbnail and the title.
        Spacer(Modifier.height(8.dp))

        /* Title */
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = video.title,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header14,
        )

        /* Description */
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Duration shows only when it is present, so a video without one adds nothing to the
            // row.
            video.durationFormatted?.let {
                Text(
                    text = it,
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.caption12semibold,
                )
            }
            // The dot separator needs both values. With duration "12:30" and no update time, the
            // row shows only "12:30" with no stray dot.
            if (video.publication?.updatedAt != null && video.durationFormatted != null) {
                DotDivider()
            }
            // updatedAt is read as epoch seconds and formatted into a date string.
            video.publication?.updatedAt?.let {
                Text(
                    text = DateTimeUtil.getDateFromEpochSeconds(it),
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.caption12semibold,
                )
            }
        }
    }
}

@ComponentPreview
@Composable
fun PodcastGridItemPreview() {
    PreviewSurface {
        // Only the title is overridden. The other fields come from the shared mock, and the
        // callbacks do nothing.
        PodcastGridItem(
            video = mockVideoDefinition.copy(title = "Video 1"),
            onPlayVideoClick = {},
            onPlayAudioClick = {},
            onDetailClick = {},
        )
    }
}
