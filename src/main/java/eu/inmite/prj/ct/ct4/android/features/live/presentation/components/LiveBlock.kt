/*
 * Renders the "now streaming" block for the current broadcast and picks one of three layouts from
 * CtTheme.windowSize. Each layout shows a header row with a TV programme button, then broadcast
 * details chosen by the State variant, then the playback buttons. The same State decides whether
 * the buttons are enabled: they work only when it is Loaded, and potemkinEnabled further turns off
 * play-from-start and audio-only. The click callbacks pass unchanged from LiveBlock down to the
 * buttons, and no state is kept here, so every change in broadcast or window size just redraws the
 * block.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButtonStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Public entry point that only dispatches: it forwards every argument unchanged to the layout
 * chosen for the current window size.
 */
@Composable
fun LiveBlock(
    modifier: Modifier = Modifier,
    broadcast: State<CurrentBroadcast?>,
    onLiveTvClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    onTvProgramClick: () -> Unit,
    potemkinEnabled: Boolean,
) {
    // Only Compact and Medium are matched by name, so any other WindowSize value, including one
    // added later, falls through to FullLayout.
    when (CtTheme.windowSize) {
        WindowSize.Compact -> CompactLayout(
            modifier = modifier,
            state = broadcast,
            onLiveTvClick = onLiveTvClick,
            onPlayFromStartClick = onPlayFromStartClick,
            onAudioOnlyClick = onAudioOnlyClick,
            onTvProgramClick = onTvProgramClick,
            potemkinEnabled = potemkinEnabled
        )
        WindowSize.Medium -> MediumLayout(
            modifier = modifier,
            state = broadcast,
            onLiveTvClick = onLiveTvClick,
            onPlayFromStartClick = onPlayFromStartClick,
            onAudioOnlyClick = onAudioOnlyClick,
            onTvProgramClick = onTvProgramClick,
            potemkinEnabled = potemkinEnabled
        )
        else -> FullLayout(
            modifier = modifier,
            state = broadcast,
            onLiveTvClick = onLiveTvClick,
            onPlayFromStartClick = onPlayFromStartClick,
            onAudioOnlyClick = onAudioOnlyClick,
            onTvProgramClick = onTvProgramClick,
            potemkinEnabled = potemkinEnabled
        )
    }
}

/**
 * Stacks everything in one full-width column, and its buttons use edge-to-edge mode so the live
 * button stretches across the row.
 */
@Composable
private fun CompactLayout(
    modifier: Modifier,
    state: State<CurrentBroadcast?>,
    onLiveTvClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    onTvProgramClick: () -> Unit,
    potemkinEnabled: Boolean,
) {
    Column(
        modifier = modifier
            .background(CtTheme.colors.surface)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopInfo(onTvProgramClick = onTvProgramClick)
        // Loaded shows the details plus a 4dp gap, and Loading and Error draw their own
        // composables. Any other State draws nothing here, but the buttons below still render,
        // disabled.
        when (state) {
            is State.Loading -> LoadingState()
            is State.Loaded -> {
                BroadCastInfo(modifier = Modifier.fillMaxWidth(), broadcast = state.data)
                Spacer(modifier = Modifier.height(4.dp))
            }
            is State.Error -> ErrorState()
            else -> {}
        }
        // The arguments are positional, so their order must match the parameters of Buttons. The
        // final true is edgeToEdgeLayout, which gives the live button weight(1f) instead of a
        // fixed width.
        Buttons(
            onLiveTvClick,
            onPlayFromStartClick,
            onAudioOnlyClick,
            state,
            potemkinEnabled,
            true
        )
    }
}

/**
 * Like the compact layout, except the details sit in a Row without fillMaxWidth and the live
 * button gets a fixed 236dp width.
 */
@Composable
private fun MediumLayout(
    modifier: Modifier,
    state: State<CurrentBroadcast?>,
    onLiveTvClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    onTvProgramClick: () -> Unit,
    potemkinEnabled: Boolean,
) {
    Column(
        modifier = modifier
            .background(CtTheme.colors.surface)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopInfo(onTvProgramClick = onTvProgramClick)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (state) {
                is State.Loading -> LoadingState()
                is State.Loaded -> BroadCastInfo(broadcast = state.data)
                is State.Error -> ErrorState()
                else -> {}
            }
        }
        // This 8dp gap is drawn in every state, whereas the compact layout adds its 4dp gap only
        // after loaded details.
        Spacer(modifier = Modifier.height(8.dp))
        Buttons(
            onLiveTvClick,
            onPlayFromStartClick,
            onAudioOnlyClick,
            state,
            potemkinEnabled,
            false
        )
    }
}

/**
 * Uses the bg colour instead of surface and puts the buttons on the same row as the broadcast
 * details rather than below them.
 */
@Composable
private fun FullLayout(
    modifier: Modifier,
    state: State<CurrentBroadcast?>,
    onLiveTvClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    onTvProgramClick: () -> Unit,
    potemkinEnabled: Boolean,
) {
    Column(
        modifier = modifier
            .background(CtTheme.colors.bg)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TopInfo(onTvProgramClick = onTvProgramClick)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (state) {
                is State.Loading -> LoadingState()
                is State.Loaded -> {
                    BroadCastInfo(broadcast = state.data)
                    // The weighted spacer takes the leftover width and pushes FullLayoutButtons to
                    // the row's end. It exists only in the Loaded branch, so during loading or
                    // error the buttons follow the state composable directly.
                    Spacer(modifier = Modifier.weight(1f))
                }

                is State.Error -> ErrorState()
                else -> {}
            }

            FullLayoutButtons(
                onLiveTvClick,
                onPlayFromStartClick,
                onAudioOnlyClick,
                state,
                potemkinEnabled
            )
        }
    }
}

/**
 * Header row with a fixed 56dp height. It has padding only on the start side, and the weighted
 * spacer pushes the programme button to the trailing edge.
 */
@Composable
private fun TopInfo(onTvProgramClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.tv_section_now_streaming),
            color = CtTheme.colors.onSurface,
            style = CtTheme.typography.header21,
        )
        Spacer(modifier = Modifier.weight(1f))
        CtButton(
            text = stringResource(R.string.tv_section_tv_programme),
            leadingIconResId = R.drawable.ic_tv_program,
            buttonType = CtButtonType.TEXT,
            buttonSize = CtButtonSize.MEDIUM_40,
            onClick = onTvProgramClick
        )
    }
}

/**
 * broadcast is nullable because a Loaded state can carry null data, so every field below has a
 * fallback and the block still lays out with empty content.
 */
@Composable
private fun BroadCastInfo(
    modifier: Modifier = Modifier,
    broadcast: CurrentBroadcast?,
) {
    Row(
        modifier = modifier
            .padding(top = 4.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The thumbnail is fixed at 96x54dp, and widthInDp is given the same 96dp. A null
        // broadcast or preview image becomes an empty string through orEmpty().
        SubcomposeImageWithPlaceholder(
            modifier = Modifier
                .width(96.dp)
                .height(54.dp),
            imageData = broadcast?.previewImage.orEmpty(),
            widthInDp = 96.dp,
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The time line appears only when both ends are known. The null check smart-casts
            // broadcast, so endsAt is read without a safe call. The text joins the string forms of
            // the two local times with " - ".
            if (broadcast?.startsAt != null && broadcast.endsAt != null) {
                val from = broadcast.startsAt.toLocalTime()
                val to = broadcast.endsAt.toLocalTime()
                val time = "$from - $to"
                Text(
                    text = time,
                    color = CtTheme.colors.onSurfaceSecondary,
                    style = CtTheme.typography.number14,
                )
            }
            // This spacer is emitted even when the time line is skipped, so the title still sits
            // 2dp below whatever comes before it.
            Spacer(modifier = Modifier.height(2.dp))
            // Title and description are each cut to two lines with an ellipsis, which caps the
            // height of the details column.
            Text(
                text = broadcast?.title ?: "",
                color = CtTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CtTheme.typography.header16,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = broadcast?.description ?: "",
                color = CtTheme.colors.onSurfaceSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CtTheme.typography.body14regular,
            )
        }
    }
}

/**
 * Row of the wide live button followed by two icon buttons, used by the compact and medium
 * layouts.
 */
@Composable
private fun Buttons(
    onLiveTvClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    state: State<CurrentBroadcast?>,
    potemkinEnabled: Boolean,
    edgeToEdgeLayout: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only Loaded enables the buttons, even if its data is null. Loading, Error and any other
        // State disable all three.
        val enabled = state is State.Loaded
        CtButton(
            modifier = if (edgeToEdgeLayout) {
                Modifier.weight(1f)
            } else {
                Modifier.width(236.dp)
            },
            text = stringResource(id = R.string.tv_section_tv_stream),
            leadingIconResId = R.drawable.ic_play,
            buttonType = CtButtonType.PRIMARY_LIVE,
            buttonSize = CtButtonSize.MEDIUM_40,
            onClick = onLiveTvClick,
            enabled = enabled
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The icon buttons need both a loaded state and potemkinEnabled false, while the live
        // button ignores potemkinEnabled. For example, Loaded with potemkinEnabled true leaves
        // only the live button clickable.
        CtIconButton(
            iconResId = R.drawable.ic_timeshift,
            enabled = enabled && !potemkinEnabled,
            buttonStyle = CtIconButtonStyle.MEDIUM_40,
            buttonType = CtButtonType.SECONDARY,
            onClick = onPlayFromStartClick,
        )
        Spacer(modifier = Modifier.width(8.dp))
        CtIconButton(
            iconResId = R.drawable.ic_headphones,
            enabled = enabled && !potemkinEnabled,
            buttonStyle = CtIconButtonStyle.MEDIUM_40,
            buttonType = CtButtonType.SECONDARY,
            onClick = onAudioOnlyClick
        )
    }
}

/**
 * Same three buttons in reverse order, icon buttons first and the live button last at a fixed
 * 136dp. The Row has no fillMaxWidth, so it wraps its content and relies on the caller's weighted
 * spacer for its position.
 */
@Composable
private fun FullLayoutButtons(
    onLiveTvClick: () -> Unit,
    onPlayFromStartClick: () -> Unit,
    onAudioOnlyClick: () -> Unit,
    state: State<CurrentBroadcast?>,
    potemkinEnabled: Boolean,
) {
    Row(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same enablement rule as in Buttons, and the two must be changed together so all layouts
        // behave the same.
        val enabled = state is State.Loaded
        CtIconButton(
            iconResId = R.drawable.ic_timeshift,
            enabled = enabled && !potemkinEnabled,
            buttonStyle = CtIconButtonStyle.MEDIUM_40,
            buttonType = CtButtonType.SECONDARY,
            onClick = onPlayFromStartClick,
        )
        Spacer(modifier = Modifier.width(8.dp))
        CtIconButton(
            iconResId = R.drawable.ic_headphones,
            enabled = enabled && !potemkinEnabled,
            buttonStyle = CtIconButtonStyle.MEDIUM_40,
            buttonType = CtButtonType.SECONDARY,
            onClick = onAudioOnlyClick
        )
        Spacer(modifier = Modifier.width(8.dp))
        CtButton(
            modifier = Modifier.width(136.dp),
            text = stringResource(id = R.string.tv_section_tv_stream),
            leadingIconResId = R.drawable.ic_play,
            buttonType = CtButtonType.PRIMARY_LIVE,
            buttonSize = CtButtonSize.MEDIUM_40,
            onClick = onLiveTvClick,
            enabled = enabled
        )
    }
}
