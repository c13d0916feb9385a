/*
 * Renders one program in a TV schedule as a card, with a fixed-width start-time column beside a
 * column holding labels, an optional live progress bar and an action row. The caller supplies
 * whether the program is live, how far it has progressed, whether a reminder is set and which
 * schedule date is shown; this code computes none of these and keeps no state of its own.
 * ProgramItem hands the play choice to PlayButton and the reminder icon to ReminderButton. It uses
 * formatDuration for the length text and isPastProgram, together with the live flag, to decide
 * whether a reminder may be offered. Every click is passed straight back through the caller's
 * callbacks.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtIconButtonStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Program list item with start time, above-title label, title, description, optional live progress
 * and play/reminder controls.
 */
@Composable
fun ProgramItem(
    programEntry: ProgramEntry,
    isLiveNow: Boolean,
    liveProgress: Float,
    modifier: Modifier = Modifier,
    isReminderSet: Boolean = false,
    currentDate: LocalDate,
    onPlayVodClick: () -> Unit,
    onPlayLiveClick: () -> Unit,
    onReminderClick: () -> Unit
) {
    // The card fills the width it is given; the caller's modifier is applied before fillMaxWidth,
    // so the caller can add padding or constraints around it.
    Card(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .background(color = CtTheme.colors.surface)
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Time column – fixed width
            Column(
                modifier = Modifier
                    .width(48.dp)
                    .padding(top = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The pattern uses a 24-hour clock with two-digit fields, so a start at 8:05 pm
                // shows as "20:05".
                Text(
                    text = programEntry.startTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.number16
                )
            }

            // Middle column – title/description, progress and controls
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The label is skipped when aboveTitle is either null or empty, so an empty string
                // leaves no blank line in the spaced column.
                programEntry.aboveTitle?.let { aboveTitle ->
                    if (aboveTitle.isNotEmpty()) {
                        Text(
                            text = aboveTitle.uppercase(),
                            color = CtTheme.colors.onSurfaceSecondary,
                            style = CtTheme.typography.label12small,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // The title is always shown and capped at two lines, with an ellipsis after that.
                Text(
                    text = programEntry.title,
                    color = CtTheme.colors.onSurface,
                    style = CtTheme.typography.header16,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The description follows the same rule as the label: null and empty are both
                // treated as absent.
                programEntry.description?.let { description ->
                    if (description.isNotEmpty()) {
                        Text(
                            text = description,
                            color = CtTheme.colors.onSurfaceSecondary,
                            style = CtTheme.typography.body14regular,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
                // The bar appears only when the caller marks the program as live, whatever value
                // liveProgress holds.
                if (isLiveNow) {
                    // Progress is passed as a lambda, so the value is read when the bar is drawn.
                    // The empty stop indicator and the zero gap draw a plain bar in the live
                    // colour on a single track.
                    LinearProgressIndicator(
                        progress = { liveProgress },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        color = CtTheme.colors.live,
                        trackColor = CtTheme.colors.onSurfaceLight,
                        strokeCap = StrokeCap.Square,
                        gapSize = 0.dp,
                        drawStopIndicator = {},
                    )
                }
                // The minimum height of 56 dp keeps the action row the same height whether or not
                // any buttons are shown.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 56.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The duration text always sits at the start of the row.
                    Text(
                        text = formatDuration(programEntry.duration),
                        color = CtTheme.colors.onSurfaceSecondary,
                        style = CtTheme.typography.body14regular
                    )

                    // This weighted spacer takes up the free width and pushes the play and
                    // reminder buttons to the end of the row.
                    Box(modifier = Modifier.weight(1f))

                    PlayButton(
                        entry = programEntry,
                        isLiveNow = isLiveNow,
                        onPlayVodClick = onPlayVodClick,
                        onPlayLiveClick = onPlayLiveClick
                    )

                    // A reminder is offered only for programs that are neither live nor already
                    // past. Future days, and programs later today, therefore get the bell.
                    if (!isLiveNow && !isPastProgram(programEntry, currentDate)) {
                        ReminderButton(
                            isReminderSet = isReminderSet,
                            onClick = onReminderClick
                        )
                    }
                }
            }

        }
    }
}

/**
 * Chooses at most one play button. If no branch matches, nothing is drawn and the row keeps only
 * the duration and perhaps the reminder.
 */
@Composable
private fun PlayButton(
    entry: ProgramEntry,
    isLiveNow: Boolean,
    onPlayVodClick: () -> Unit,
    onPlayLiveClick: () -> Unit
) {
    when {
        // This branch is checked first, so a live program gets the live button even when it is
        // also playable on demand.
        isLiveNow -> {
            CtButton(
                onClick = onPlayLiveClick,
                buttonSize = CtButtonSize.SMALL_32,
                buttonType = CtButtonType.PRIMARY_LIVE,
                text = stringResource(R.string.tvp_button_live),
                leadingIconResId = R.drawable.ic_play
            )
        }
        // When the program is not live, an on-demand play button is shown if the entry says it can
        // be played now.
        entry.isPlayableNow -> {
            CtButton(
                onClick = onPlayVodClick,
                buttonSize = CtButtonSize.SMALL_32,
                buttonType = CtButtonType.PRIMARY,
                text = stringResource(R.string.video_play),
                leadingIconResId = R.drawable.ic_play
            )
        }
        // The button is drawn but disabled, and its click handler does nothing, so it only informs
        // the user.
        entry.shouldShowUnplayabilityWarning -> {
            // Disabled state for TV-only programs
            CtButton(
                onClick = {},
                buttonSize = CtButtonSize.SMALL_32,
                buttonType = CtButtonType.PRIMARY,
                text = stringResource(R.string.tvp_button_tv_only),
                leadingIconResId = R.drawable.ic_play_restricted,
                enabled = false
            )
        }
    }
}

/**
 * Both states use the same callback. Only the style, the solid or outline icon and the
 * accessibility text change, so the caller must flip isReminderSet itself.
 */
@Composable
private fun ReminderButton(
    isReminderSet: Boolean,
    onClick: () -> Unit
) {
    if (isReminderSet) {
        CtIconButton(
            onClick = onClick,
            buttonStyle = CtIconButtonStyle.SMALL_32,
            buttonType = CtButtonType.PRIMARY,
            iconResId = R.drawable.ic_notification_solid,
            contentDescription = stringResource(R.string.tvp_reminder_set)
        )
    } else {
        CtIconButton(
            onClick = onClick,
            buttonStyle = CtIconButtonStyle.SMALL_32,
            buttonType = CtButtonType.SECONDARY,
            iconResId = R.drawable.ic_notification_outline,
            contentDescription = stringResource(R.string.tvp_set_reminder)
        )
    }
}

@Composable
private fun formatDuration(duration: Duration): String {
    // toMinutes truncates, so 90 seconds becomes 1 and 59 seconds becomes 0.
    val minutes = duration.toMinutes().toInt()

    // The branch picks which string resource is formatted with the count.
    return when {
        // Only exactly one minute uses the singular resource.
        minutes == 1 -> stringResource(R.string.time_one_minute, minutes)
        // This covers 0 and 2 to 5 minutes, so a 0-minute entry uses this resource. Six minutes
        // and more fall through to the last one.
        minutes <= 5 -> stringResource(R.string.time_some_minutes, minutes)
        else -> stringResource(R.string.time_more_minutes, minutes)
    }
}

/**
 * Decides whether a program is past relative to the schedule day being viewed.
 */
private fun isPastProgram(programEntry: ProgramEntry, currentDate: LocalDate): Boolean {
    // Uses the device's default clock and time zone.
    val now = LocalDateTime.now()
    val today = now.toLocalDate()

    // On the viewed day being today, the program's end time decides. An end time equal to the
    // current moment is not yet past.
    return if (currentDate == today) {
        programEntry.endTime.isBefore(now) // Program ended before current time
    } else {
        // Any other day is judged as a whole: earlier days are past, and future days never are.
        currentDate.isBefore(today) // Entire day is in the past
    }
}
