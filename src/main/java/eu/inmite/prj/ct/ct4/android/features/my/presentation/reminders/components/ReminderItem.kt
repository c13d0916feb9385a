/*
 * Draws one reminder as a full-width card. The card stacks an optional uppercased section label,
 * the title, an optional description, and a footer row with the broadcast time range and a channel
 * logo. The composable keeps no state of its own and only reads fields of the Reminder it is
 * given, so passing a different Reminder redraws the card from that data.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.SubcomposeImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A caller's modifier can place or pad the card, and fillMaxWidth is chained after it, so the card
 * always stretches to the available width.
 */
@Composable
fun ReminderItem(
    reminder: Reminder,
    modifier: Modifier = Modifier
) {
    val programStartTime = reminder.programStartTime
    val programEndTime = reminder.programEndTime
    Card(
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .background(color = CtTheme.colors.surface)
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // A null section and an empty section both skip the label, so no blank row with bottom
            // padding appears. Locale.ROOT makes the uppercasing the same whatever the device
            // language is.
            reminder.programSection?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = CtTheme.colors.onSurfaceSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CtTheme.typography.label12small
                )
            }
            // The title is always shown, even when the label and description are absent, and is
            // cut to two lines with an ellipsis.
            Text(
                text = reminder.programTitle,
                color = CtTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CtTheme.typography.header16
            )
            // The description follows the same null-or-empty rule as the section, so its top
            // padding exists only when the text is shown.
            reminder.programDescription?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = CtTheme.colors.onSurfaceSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CtTheme.typography.body14regular
                )
            }
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The start shows the day and month without leading zeros, then a 24-hour time.
                // The end shows only its time, because it reuses the start's date context.
                Text(
                    text = "${programStartTime.format(DateTimeFormatter.ofPattern("d. M. HH:mm"))} - ${
                        programEndTime.format(
                            DateTimeFormatter.ofPattern("HH:mm")
                        )
                    }",
                    style = CtTheme.typography.number14
                )
                // The weighted spacer takes all leftover row width, which pushes the logo to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // Fall back to the bundled logo when the channel has none
                if (reminder.channelLogo == null) {
                    Image(
                        painter = painterResource(R.drawable.ic_sport_logo_color),
                        contentDescription = "",
                        modifier = Modifier.height(12.dp)
                    )
                } else {
                    // The remote logo is held to a 12 dp height, and ContentScale.Fit keeps its
                    // aspect ratio inside that box.
                    SubcomposeImageWithPlaceholder(
                        modifier = Modifier.height(12.dp),
                        imageData = reminder.channelLogo,
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        widthInDp = 100.dp,
                    )
                }
            }
        }
    }
}
