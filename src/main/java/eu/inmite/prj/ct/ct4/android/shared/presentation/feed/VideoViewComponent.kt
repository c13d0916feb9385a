/*
 * Renders one feed video card: a 16:9 thumbnail box whose overlays depend on whether the video is
 * playable now, plus an optional title line below it. A playable video can get an expiry label,
 * controls chosen by media type (a live row, a VOD row, or a single centered play button) and a
 * live tag or duration label. An unplayable video gets a dimming tint and a status message
 * instead. The optional play-from-start and audio-only callbacks are bound to the card's video
 * before they reach the private control rows, which show those buttons only when a callback is
 * present. The whole card merges into one accessibility node whose label and role also follow
 * playability.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.LiveTag
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtPlayButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.VideoImageLabel
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.mockLiveVideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.mockVideoDefinition
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Video component composable with thumbnail and play button.
 *
 * Displays a video thumbnail with centered play button, duration label, and video title.
 * At top-start, optionally shows "will disappear" info label for videos expiring soon.
 *
 * @param component Video component data
 * @param onVideoClick Callback when video is clicked (navigate to player)
 * @param modifier Modifier for customization (if needed)
 * @param showSource Whether to show the title line (with its "(zdroj: ...)" suffix) below the thumbnail. Defaults to `true`.
 */
@Composable
fun VideoViewComponent(
    component: VideoComponent,
    onVideoClick: (VideoDefinition) -> Unit,
    modifier: Modifier = Modifier,
    showSource: Boolean = true,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
) {
    val video = component.video
    // The context is read here because the label is built inside remember, whose calculation
    // lambda cannot call composable functions such as stringResource.
    val context = androidx.compose.ui.platform.LocalContext.current

    // Semantics — card merges into one node with a descriptive label; the role depends on playability.
    val accessibilityLabel = remember(component) {
        // Keyed on component alone, so the label is rebuilt only when a component that is not
        // equal to the last one arrives. For example, a playable video titled X gets
        // accessibility_video_play formatted with X, and an unplayable one gets
        // accessibility_video_unavailable with the same title.
        if (video.isPlayableNow()) {
            context.getString(R.string.accessibility_video_play, component.video.title)
        } else {
            context.getString(R.string.accessibility_video_unavailable, component.video.title)
        }
    }

    // mergeDescendants folds the children's semantics into this single node, so a screen reader
    // announces the card once, using the label above.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = accessibilityLabel
                // The role follows the same playability check as the label, so the card is
                // announced as a button only when tapping can start playback.
                role = if (video.isPlayableNow()) Role.Button else Role.Image
            }
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Tinting with the overlay colour at 0.6 alpha and SrcOver draws that colour over the
            // image and dims the thumbnail of an unplayable video. A null filter leaves the image
            // untouched.
            val colorFilter = if (!video.isPlayableNow()) {
                ColorFilter.tint(
                    color = CtTheme.colors.overlay.copy(alpha = 0.6f),
                    blendMode = BlendMode.SrcOver,
                )
            } else {
                null
            }
            // The image keeps a 16:9 box at full width. Its source is null when the video has no
            // image. It has no description of its own because the card label already covers it.
            ImageWithPlaceholder(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth(),
                imageData = video.image?.prefferedSrc_16_9,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                colorFilter = colorFilter,
            )

            // Everything in this branch is drawn only for a video that is playable now. The else
            // branch shows only the status text.
            if (video.isPlayableNow()) {
                // Expire label at top-start corner (videos expiring within 3 days, informational only)
                val secondsToExpire = video.expirationEpochWithinThreeDays()
                // A non-null result is the only case that shows the label. The value is formatted
                // by epochSecondsToCzechDateTime and inserted into the video_general_expire_in
                // string.
                if (secondsToExpire != null) {
                    VideoImageLabel(
                        text = stringResource(R.string.video_general_expire_in, video.epochSecondsToCzechDateTime(secondsToExpire)),
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.TopStart),
                    )
                }

                // LIVE and VOD: action buttons row, other types: centered play button
                when (video.videoType) {
                    // Each optional callback is turned into a parameterless lambda bound to this
                    // video, or stays null when no callback was passed, so LiveVideoControls can
                    // decide button visibility by null checks.
                    cz.alvivel.ivysilani.player.domain.MediaType.LIVE -> {
                        LiveVideoControls(
                            onPlayClick = { onVideoClick(video) },
                            modifier = Modifier.align(Alignment.Center),
                            onAudioOnlyClick = onPlayAudioClick?.let { callback -> { callback(video) } },
                            onPlayFromStartClick = onPlayFromStartClick?.let { callback -> { callback(video) } },
                        )
                    }
                    // VOD gets only the audio-only option. onPlayFromStartClick is ignored for
                    // this type.
                    cz.alvivel.ivysilani.player.domain.MediaType.VOD -> {
                        VodVideoControls(
                            onPlayClick = { onVideoClick(video) },
                            modifier = Modifier.align(Alignment.Center),
                            onAudioOnlyClick = onPlayAudioClick?.let { callback -> { callback(video) } },
                        )
                    }
                    else -> {
                        // Any other media type gets a lone play button, and both optional
                        // callbacks are unused.
                        CtPlayButton(
                            buttonStyle = CtRoundIconButtonStyle.X_LARGE_56,
                            buttonType = CtRoundIconButtonType.NORMAL,
                            onClick = { onVideoClick(video) },
                            modifier = Modifier.align(Alignment.Center),
                            contentDescription = StringModel.Resource(R.string.accessibility_play_video),
                        )
                    }
                }

                // Duration or LIVE badge at bottom-end corner
                if (video.isLive) {
                    // This badge choice reads isLive rather than videoType, so it is decided
                    // separately from the controls above.
                    LiveTag(
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.BottomEnd),
                    )
                } else {
                    // No badge is drawn when durationFormatted is null. The label's spoken
                    // description puts a fixed prefix before the formatted duration.
                    video.durationFormatted?.let { formattedDuration ->
                        VideoImageLabel(
                            text = formattedDuration,
                            modifier = Modifier
                                .padding(8.dp)
                                .align(Alignment.BottomEnd)
                                .semantics {
                                    contentDescription = "Doba trvání: $formattedDuration"
                                },
                        )
                    }
                }
            } else {
                // Not playable - show status message
                val status = video.playability?.status
                // Both short statuses mean the video is still being prepared, so they share one
                // message.
                val isPreparingVideo = status == VideoPlayability.Status.MISSING_VIDEO_SHORT ||
                    status == VideoPlayability.Status.EMBARGO_PARTS_ONLY_SHORT
                // Conditions are checked in order: preparing, then missing licence, then
                // everything else. A video with no playability has a null status and falls to the
                // generic unavailable text.
                val statusText = when {
                    isPreparingVideo-> {
                        stringResource(R.string.video_general_preparing_video)
                    }
                    status == VideoPlayability.Status.MISSING_LICENCE_NOW -> {
                        stringResource(R.string.video_general_no_licence)
                    }
                    else -> {
                        stringResource(R.string.video_general_video_unavailable)
                    }
                }

                // Uses the onOverlay colour so the text reads against the dimmed thumbnail.
                Text(
                    text = statusText,
                    modifier = Modifier.align(Alignment.Center),
                    color = CtTheme.colors.onOverlay,
                    style = CtTheme.typography.body16semibold,
                )
            }
        }

        // With showSource set to false, the whole title line is left out, not only the source
        // suffix.
        if (showSource) {
            // When sourcesFormatted is null the line is just the title. Otherwise the sources are
            // appended in the parenthesised suffix.
            Text(
                text = video.title + (video.sourcesFormatted?.let { " (zdroj: $it)" } ?: ""),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .semantics {
                        // Title is omitted from the accessibility tree — it's already captured by
                        // the parent card's contentDescription (mergeDescendants = true).
                        hideFromAccessibility()
                    },
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body14regular,
            )
        }
    }
}

/**
 * Action buttons for LIVE videos.
 * Shows play (center), optional start-from-beginning (left), optional audio-only (right).
 */
@Composable
private fun LiveVideoControls(
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAudioOnlyClick: (() -> Unit)? = null,
    onPlayFromStartClick: (() -> Unit)? = null,
) {
    // The caller centres the row as a whole, so the play button sits at the exact centre only when
    // both side buttons or neither are shown. Buttons are spaced 26dp apart.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The play-from-start button is drawn to the left of play, and only when a callback was
        // supplied.
        if (onPlayFromStartClick != null) {
            CtRoundIconButton(
                model = CtRoundIconButtonVo(
                    iconResId = R.drawable.ic_timeshift,
                    buttonStyle = CtRoundIconButtonStyle.MEDIUM_40,
                    buttonType = CtRoundIconButtonType.NORMAL,
                    contentDescription = StringModel.Resource(R.string.accessibility_tv_play_from_start),
                ),
                onClick = onPlayFromStartClick,
            )
        }

        // The main play button is always present in the live row, and it triggers the card's
        // ordinary onVideoClick path.
        CtPlayButton(
            buttonStyle = CtRoundIconButtonStyle.X_LARGE_56,
            buttonType = CtRoundIconButtonType.NORMAL,
            onClick = onPlayClick,
        )

        // The audio-only button is drawn to the right of play, and only when a callback was
        // supplied.
        if (onAudioOnlyClick != null) {
            CtRoundIconButton(
                model = CtRoundIconButtonVo(
                    iconResId = R.drawable.ic_audio_only,
                    buttonStyle = CtRoundIconButtonStyle.MEDIUM_40,
                    buttonType = CtRoundIconButtonType.NORMAL,
                    contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
                ),
                onClick = onAudioOnlyClick,
            )
        }
    }
}

/**
 * Action buttons for VOD videos.
 * Shows play (center) and optional audio-only (right) buttons.
 */
@Composable
private fun VodVideoControls(
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    onAudioOnlyClick: (() -> Unit)? = null,
) {
    // This row uses the same 26dp spacing and centring as the live row, but has no left-hand
    // button.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The play button carries the same accessibility string as the lone play button used for
        // other media types.
        CtPlayButton(
            buttonStyle = CtRoundIconButtonStyle.X_LARGE_56,
            buttonType = CtRoundIconButtonType.NORMAL,
            onClick = onPlayClick,
            contentDescription = StringModel.Resource(R.string.accessibility_play_video),
        )

        // The audio-only button appears only when the caller passed onPlayAudioClick for the card.
        if (onAudioOnlyClick != null) {
            CtRoundIconButton(
                model = CtRoundIconButtonVo(
                    iconResId = R.drawable.ic_audio_only,
                    buttonStyle = CtRoundIconButtonStyle.MEDIUM_40,
                    buttonType = CtRoundIconButtonType.NORMAL,
                    contentDescription = StringModel.Resource(R.string.accessibility_tv_play_audio_only),
                ),
                onClick = onAudioOnlyClick,
            )
        }
    }
}

// ==================== PREVIEWS ====================

@ComponentPreview
@Composable
fun VideoViewComponentPreview() {
    // Stacks three sample cards, each with a no-op click handler, so the duration and live badge
    // variants can be compared side by side.
    PreviewSurface {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // 1. Playable video with duration badge
            VideoViewComponent(
                component = VideoComponent(
                    video = mockVideoDefinition.copy(title = "Dokument s dokrádkou (CZ)", duration = 379.0),
                ),
                onVideoClick = { },
            )

            // spacedBy also counts this spacer as a child, so the gap between cards becomes 16 + 8
            // + 16 = 40dp.
            Spacer(Modifier.height(8.dp))

            // 2. Video expiring soon
            VideoViewComponent(
                component = VideoComponent(
                    video = mockVideoDefinition.copy(title = "Dokument s dokrádkou", duration = 2700.0),
                ),
                onVideoClick = { },
            )

            // This spacer gives the same 40dp gap, made of 16dp spacing on each side of the 8dp
            // spacer.
            Spacer(Modifier.height(8.dp))

            // 3. Live video
            VideoViewComponent(
                component = VideoComponent(
                    video = mockLiveVideoDefinition.copy(title = "Live stream"),
                ),
                onVideoClick = { },
            )
        }
    }
}
