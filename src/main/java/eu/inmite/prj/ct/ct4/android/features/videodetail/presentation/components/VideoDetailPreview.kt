/*
 * Draws the 16:9 preview image at the top of a video detail screen and lays controls or messages
 * over it, depending on whether the video is upcoming, live or on demand. VideoDetailPreview first
 * decides whether to dim the image. It then branches on the type: an upcoming video shows a
 * start-time message, a live video shows LiveButtons, and an on-demand video shows VodButtons with
 * optional corner labels, or a message when it can't be played. LiveButtons wraps its secondary
 * actions in ButtonWithText, which merges an icon button and its caption into one clickable
 * accessibility node.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtPlayButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.VideoImageLabel
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

/**
 * Each optional parameter is read only by some branches. onPlayFromStartClick is read only for
 * LIVE and startTime only for FUTURE. durationString, availableToFormatted and overlayText are
 * read only for VOD. isPlayableNow switches the VOD content and also decides the tint.
 */
@Composable
fun VideoDetailPreview(
    type: VideoDetailPreviewType,
    onPlayClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    previewImageSrc: String,
    modifier: Modifier = Modifier,
    onPlayFromStartClick: (() -> Unit)? = null,
    startTime: Long? = null,
    durationString: String? = null,
    isPlayableNow: Boolean = true,
    availableToFormatted: String? = null,
    overlayText: StringModel? = null,
) {
    // The image sets the Box's size. Every overlay child calls align itself, so the TopStart
    // default only places the image.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only content that can't be played now is dimmed: FUTURE always, and VOD when
        // isPlayableNow is false. LIVE and playable VOD show the image unchanged. The tint draws
        // the overlay colour at 60% alpha over the image with SrcOver, so the centred onOverlay
        // text sits on a darkened picture.
        val overlayColorFilter =
            if (type == VideoDetailPreviewType.FUTURE || (type == VideoDetailPreviewType.VOD && !isPlayableNow)) {
                ColorFilter.tint(CtTheme.colors.overlay.copy(alpha = 0.6f), BlendMode.SrcOver)
            } else {
                null
            }
        // aspectRatio fixes the height from the width, so a 360dp wide screen gives a 202.5dp high
        // image. The image is decorative: it has an empty description and is hidden from
        // accessibility services, and the buttons and text carry the meaning.
        ImageWithPlaceholder(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth()
                .semantics {
                    hideFromAccessibility()
                },
            imageData = previewImageSrc,
            contentDescription = "",
            contentScale = ContentScale.FillWidth,
            colorFilter = overlayColorFilter,
        )
        when (type) {
            VideoDetailPreviewType.FUTURE -> {
                // A null startTime becomes 0L in all three DateTimeUtil calls. When the start time
                // counts as past, the generic starting-soon text is used. Otherwise the day/month
                // and the time are formatted into the start message.
                val text = if (DateTimeUtil.timeIsInPast(timeEpoch = startTime ?: 0L)) {
                    stringResource(R.string.video_detail_braodcast_start_soon)
                } else {
                    stringResource(
                        R.string.video_detail_braodcast_start,
                        DateTimeUtil.getDayMonthFromStartTimeEpoch(startTime ?: 0L),
                        DateTimeUtil.getTimeFromEpoch(startTime ?: 0L),
                    )
                }
                // The message is centred over the dimmed image in the overlay text colour.
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = CtTheme.colors.onOverlay,
                    style = CtTheme.typography.body16semibold
                )
            }

            VideoDetailPreviewType.LIVE -> {
                // onPlayFromStartClick is passed through as it is, so a null value removes the
                // back-in-time button and leaves only play and audio-only.
                LiveButtons(
                    onPlayClick = onPlayClick,
                    onAudioOnlyClick = onAudioOnlyClick,
                    modifier = Modifier.align(Alignment.Center),
                    onPlayFromStartClick = onPlayFromStartClick,
                )
            }

            VideoDetailPreviewType.VOD -> {
                // A VOD that isn't playable gets no buttons at all. Only the tinted image and a
                // centred message are shown.
                if (isPlayableNow) {
                    // left top label
                    availableToFormatted?.let {
                        // This top-left label appears only when availableToFormatted is non-null.
                        // Its value is inserted into the expiry string resource rather than shown
                        // raw.
                        VideoImageLabel(
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.TopStart),
                            text = stringResource(R.string.video_general_expire_in, it)
                        )
                    }
                    // middle
                    VodButtons(
                        onPlayClick = onPlayClick,
                        onAudioOnlyClick = onAudioOnlyClick,
                        modifier = Modifier.align(Alignment.Center)
                    )

                    // right bottom duration
                    durationString?.let {
                        // The duration label is shown exactly as given, for example "12:32", in
                        // the bottom-right corner, and is omitted when null.
                        VideoImageLabel(
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.BottomEnd),
                            text = it
                        )
                    }
                } else {
                    // A caller-supplied overlayText takes precedence, and the generic unavailable
                    // string is only the fallback.
                    val text = overlayText?.getString()
                        ?: stringResource(R.string.video_general_video_unavailable)
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.Center),
                        color = CtTheme.colors.onOverlay,
                        style = CtTheme.typography.body16semibold
                    )
                }
            }
        }
    }
}

/**
 * Lays out, left to right and 26dp apart: an optional back-in-time action, the large live play
 * button, and the audio-only action. Both side actions carry captions. With no
 * onPlayFromStartClick the row has two items.
 */
@Composable
private fun LiveButtons(
    onPlayClick: () -> Unit, onAudioOnlyClick: () -> Unit, modifier: Modifier = Modifier,
    onPlayFromStartClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same callback goes to both the inner round button and the surrounding
        // ButtonWithText, so a tap on the icon or on the caption area starts the same action.
        onPlayFromStartClick?.let { startPlayback ->
            ButtonWithText(
                text = stringResource(R.string.general_back_in_time),
                button = {
                    CtRoundIconButton(
                        CtRoundIconButtonVo(
                            iconResId = R.drawable.ic_timeshift,
                            buttonStyle = CtRoundIconButtonStyle.MEDIUM_40,
                            buttonType = CtRoundIconButtonType.NORMAL,
                            contentDescription = StringModel.Resource(R.string.accessibility_tv_play_from_start),
                        ), onClick = startPlayback
                    )
                },
                onClick = startPlayback,
            )
        }

        // The central button uses the LIVE type and the largest style, which sets it apart from
        // the 40dp side buttons.
        CtPlayButton(
            buttonStyle = CtRoundIconButtonStyle.X_LARGE_56,
            buttonType = CtRoundIconButtonType.LIVE,
            onClick = onPlayClick,
        )

        // The audio-only callback is wired twice in the same way as the back-in-time action above.
        ButtonWithText(
            text = stringResource(R.string.tv_section_button_audio_only),
            button = {
                CtRoundIconButton(
                    CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_audio_only,
                        buttonStyle = CtRoundIconButtonStyle.MEDIUM_40,
                        buttonType = CtRoundIconButtonType.NORMAL,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
                    ),
                    onClick = onAudioOnlyClick,
                )
            },
            onClick = onAudioOnlyClick,
        )

    }

}

/**
 * Unlike LiveButtons, this has no captions. The audio-only icon is a bare round button next to the
 * play button, which has its own accessibility description.
 */
@Composable
private fun VodButtons(
    onPlayClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        CtPlayButton(
            buttonStyle = CtRoundIconButtonStyle.X_LARGE_56,
            buttonType = CtRoundIconButtonType.NORMAL,
            onClick = onPlayClick,
            contentDescription = StringModel.Resource(R.string.accessibility_play_video),
        )

        CtRoundIconButton(
            CtRoundIconButtonVo(
                iconResId = R.drawable.ic_audio_only,
                buttonStyle = CtRoundIconButtonStyle.MEDIUM_40,
                buttonType = CtRoundIconButtonType.NORMAL,
                contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
            ),
            onClick = onAudioOnlyClick,
        )
    }
}


/**
 * Stacks a button slot above a caption in a fixed 80dp column. The top padding is applied before
 * clickable, so those 10dp sit outside the tappable area.
 */
@Composable
private fun ButtonWithText(
    text: String,
    button: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clearAndSetSemantics drops the inner button's own description and exposes the column as a
    // single node with the caption as its description and the Button role, so screen readers
    // announce one control instead of two.
    Column(
        modifier = modifier
            .padding(top = 10.dp)
            .width(80.dp)
            .clickable(onClick = onClick)
            .clearAndSetSemantics {
                contentDescription = text
                role = Role.Button
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        button()
        Spacer(Modifier.height(4.dp))
        // The caption gets a small rounded pill in the same 60% overlay colour used to dim the
        // image, so it stays readable over any picture.
        Text(
            text = text,
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(CtTheme.colors.overlay.copy(alpha = 0.6f))
                .padding(horizontal = 4.dp),
            color = CtTheme.colors.onOverlay,
            style = CtTheme.typography.caption12semibold,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Renders a playable VOD with a duration label and an empty image source. The onPlayFromStartClick
 * passed here has no effect because only the LIVE branch reads it.
 */
@ComponentPreview
@Composable
fun VideoDetailPreviewPreview() {
    PreviewSurface {
        VideoDetailPreview(
            previewImageSrc = "", onPlayClick = {}, onAudioOnlyClick = {},
            type = VideoDetailPreviewType.VOD,
            durationString = "12:32",
            isPlayableNow = true,
            onPlayFromStartClick = {},
        )
    }
}
