/*
 * Lays out the playback controls row for a video, podcast, live channel or live program, driven by
 * which VideoControlsVo subtype it receives. VideoControls places the play button and, for
 * podcasts and live channels, an audio-only button at the start. A weighted spacer follows, then a
 * trailing element chosen by the same subtype: LiveProgramVideoControls buttons, LiveTag or
 * DurationTag. Optional callbacks decide whether the extra buttons appear, so passing null hides
 * them. The preview renders every subtype at wide and narrow widths.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtPlayButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Common video controls for individual video types.
 * @param model defines controls set. Check [VideoControlsVo] documentation for more info.
 * @param onPlayClick Play button click lambda.
 * @param onPlayAudioClick If not null, this will show choice for an audio-only version button of a video show.
 * @param onReplayClick If not null, this will show choice for replaying the currently running show from the beginning under/near live show.
 */
@Composable
fun VideoControls(
    model: VideoControlsVo,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPlayAudioClick: (() -> Unit)? = null,
    onReplayClick: (() -> Unit)? = null,
) {
    // The X_SMALL_24 style gets no outer padding, while every other style gets 4dp on all sides,
    // added after whatever the caller's modifier already carries.
    Row(
        modifier = modifier.then(
            if (model.buttonStyle == CtRoundIconButtonStyle.X_SMALL_24) {
                Modifier
            } else {
                Modifier.padding(4.dp)
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {

        // This when is used as an expression without else, so it must cover every VideoControlsVo
        // case, and a new subtype will not compile until it picks a play button type and
        // accessibility text here. Live channels and live programs share the LIVE look; videos and
        // podcasts share the NORMAL one.
        val (playButtonType, playButtonAccessibilityText) = when (model) {
            is VideoControlsVo.LiveProgram,
            is VideoControlsVo.Live ->
                CtRoundIconButtonType.LIVE to StringModel.Resource(R.string.accessibility_tv_play_live)

            is VideoControlsVo.Video,
            is VideoControlsVo.Podcast ->
                CtRoundIconButtonType.NORMAL to StringModel.Resource(R.string.accessibility_play_video)
        }

        CtPlayButton(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(start = 4.dp),
            buttonStyle = model.buttonStyle,
            buttonType = playButtonType,
            onClick = onPlayClick,
            contentDescription = playButtonAccessibilityText,
        )
        // The leading audio-only button needs both a matching subtype and a non-null callback. A
        // Video never shows one, and a LiveProgram shows its audio button in the trailing group
        // instead, so one callback never yields two audio buttons.
        if ((model is VideoControlsVo.Podcast || model is VideoControlsVo.Live) && onPlayAudioClick != null) {
            CtRoundIconButton(
                model = CtRoundIconButtonVo(
                    iconResId = R.drawable.ic_audio_only,
                    buttonStyle = model.buttonStyle,
                    buttonType = CtRoundIconButtonType.NORMAL,
                    contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
                ),
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(start = 4.dp),
                onClick = onPlayAudioClick,
            )
        }
        // Takes all leftover width so the trailing element sits at the end of the row; without it
        // the tags and trailing buttons would follow the play button directly.
        Spacer(modifier = Modifier.weight(1f))
        when (model) {
            is VideoControlsVo.LiveProgram -> {
                // These trailing buttons use LiveProgramVideoControls' default MEDIUM_40 style,
                // not model.buttonStyle.
                LiveProgramVideoControls(
                    onReplayClick = onReplayClick,
                    onAudioOnlyClick = onPlayAudioClick,
                )
            }

            is VideoControlsVo.Live -> {
                // LiveTag adds its own 4dp padding on top of this one, so the tag ends up 8dp
                // inside its slot.
                LiveTag(Modifier.padding(4.dp))
            }

            is VideoControlsVo.Video -> DurationTag(model.duration)
            is VideoControlsVo.Podcast -> DurationTag(model.duration)
        }
    }
}

/**
 * Replay-from-start and audio-only buttons of a live program.
 */
@Composable
private fun LiveProgramVideoControls(
    onReplayClick: (() -> Unit)? = null,
    onAudioOnlyClick: (() -> Unit)? = null,
    buttonStyle: CtRoundIconButtonStyle = CtRoundIconButtonStyle.MEDIUM_40,
) {
    // Each button is emitted only when its callback is non-null, so with both null this function
    // emits nothing. Replay is always placed before audio-only.
    if (onReplayClick != null) {
        CtRoundIconButton(
            model = CtRoundIconButtonVo(
                iconResId = R.drawable.ic_timeshift,
                buttonStyle = buttonStyle,
                buttonType = CtRoundIconButtonType.NORMAL,
                contentDescription = StringModel.Resource(R.string.accessibility_tv_play_from_start),
            ),
            modifier = Modifier.padding(vertical = 4.dp),
            onClick = onReplayClick,
        )
    }
    if (onAudioOnlyClick != null) {
        // padding(4.dp) followed by padding(start = 4.dp) gives 8dp on the start side and 4dp
        // elsewhere, which separates it from the replay button.
        CtRoundIconButton(
            model = CtRoundIconButtonVo(
                iconResId = R.drawable.ic_audio_only,
                buttonStyle = buttonStyle,
                buttonType = CtRoundIconButtonType.NORMAL,
                contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
            ),
            modifier = Modifier
                .padding(4.dp)
                .padding(start = 4.dp),
            onClick = onAudioOnlyClick,
        )
    }
}

/**
 * Shows a duration as text on a translucent black rounded badge, and draws nothing for a null
 * duration.
 */
@Composable
private fun DurationTag(duration: StringModel?) {
    if (duration != null) {
        // Padding comes before background, so the black badge is inset 4dp from the box bounds and
        // the padding acts as an outer margin.
        Box(
            modifier = Modifier.padding(4.dp)
                .background(Color.Black.copy(alpha = 0.7f), shape = RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Resolved once and reused for both the visible text and the spoken description, so
            // the two always show the same value.
            val durationString = duration.getString()
            Text(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .semantics { contentDescription = "Doba trvání: $durationString" },
                color = CtTheme.colors.onOverlay,
                text = durationString,
                style = CtTheme.typography.caption12semibold,
            )
        }
    }
}

/**
 * Public badge marking live content: a dot in the theme's live color followed by the uppercased
 * general_live string, on the same translucent black rounded background as DurationTag. The
 * caller's modifier is applied before the internal 4dp padding.
 */
@Composable
fun LiveTag(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(4.dp)
            .background(Color.Black.copy(alpha = 0.7f), shape = RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        // The inner padding keeps the dot and label off the badge edge, and spacedBy puts 4dp
        // between the dot and the text.
        Row(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DotDivider(color = CtTheme.colors.live, size = 6.dp)
            Text(
                style = CtTheme.typography.caption12semibold,
                text = stringResource(R.string.general_live).uppercase(),
                color = Color.White
            )
        }
    }
}


/**
 * Shows the same five model and callback combinations in two columns, wide (600dp or 500dp) on the
 * left and 200dp on the right, to check at both widths that the spacer keeps trailing tags at the
 * end.
 */
@ComponentPreview
@Composable
fun VideoControlsPreview() {
    PreviewSurface {
        Row {
            Column {
                VideoControls(
                    modifier = Modifier.width(600.dp),
                    model = VideoControlsVo.Video(duration = StringModel.String("12:33")),
                    onPlayClick = {},
                )
                // A Podcast with onPlayAudioClick shows the leading audio-only button next to
                // play, and its duration badge at the end.
                VideoControls(
                    modifier = Modifier.width(600.dp),
                    model = VideoControlsVo.Podcast(duration = StringModel.String("12:33")),
                    onPlayClick = {},
                    onPlayAudioClick = {},
                )
                VideoControls(
                    model = VideoControlsVo.Live(),
                    onPlayClick = {},
                )
                VideoControls(
                    modifier = Modifier.width(500.dp),
                    model = VideoControlsVo.Live(),
                    onPlayClick = {},
                    onPlayAudioClick = {},
                )
                // Passing both onReplayClick and onPlayAudioClick with a LiveProgram shows both
                // trailing buttons and no leading audio button.
                VideoControls(
                    modifier = Modifier.width(500.dp),
                    model = VideoControlsVo.LiveProgram(),
                    onPlayClick = {},
                    onReplayClick = {},
                    onPlayAudioClick = {},
                )
            }
            Column {
                VideoControls(
                    modifier = Modifier.width(200.dp),
                    model = VideoControlsVo.Video(duration = StringModel.String("12:33")),
                    onPlayClick = {},
                )
                VideoControls(
                    modifier = Modifier.width(200.dp),
                    model = VideoControlsVo.Podcast(duration = StringModel.String("12:33")),
                    onPlayClick = {},
                    onPlayAudioClick = {},
                )
                VideoControls(
                    model = VideoControlsVo.Live(),
                    onPlayClick = {},
                )
                VideoControls(
                    modifier = Modifier.width(200.dp),
                    model = VideoControlsVo.Live(),
                    onPlayClick = {},
                    onPlayAudioClick = {},
                )
                VideoControls(
                    modifier = Modifier.width(200.dp),
                    model = VideoControlsVo.LiveProgram(),
                    onPlayClick = {},
                    onReplayClick = {},
                    onPlayAudioClick = {},
                )
            }
        }
    }
}
