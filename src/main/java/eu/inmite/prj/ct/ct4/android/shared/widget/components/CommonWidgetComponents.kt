/*
 * Glance composables that build the shared parts of home-screen widgets: a header with title and
 * logo, a footer with update time and refresh icon, dividers, empty and error messages, and a live
 * tag. Header and error layouts read LocalSize, so what they show depends on the widget's current
 * size. The footer hands the timestamp to TimeDisplay, which turns epoch seconds into a today,
 * yesterday or full-date label in the device zone. The footer also wraps RefreshButton, so the
 * caller's Action runs on tap. No state is kept here; callers pass in text, timestamps and Actions
 * on each composition.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.string

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Common widget components shared by the sport widgets.
 */

// Header component with optional title and logo
@Suppress("RestrictedApi")
@Composable
fun WidgetHeader(
    title: String,
    showTitle: Boolean = true,
    onLogoClick: Action,
) {
    // The clickable sits on the whole row, so a tap anywhere in the header, title included, fires
    // onLogoClick, not only a tap on the logo.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 12.dp)
            .clickable(onLogoClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title is shown only on widgets that are wide enough
        if (showTitle && LocalSize.current.width >= 200.dp) {
            // defaultWeight gives the title the leftover width and pushes the logo to the end, and
            // maxLines = 1 keeps a long title from making the header taller; at 250 dp wide the
            // title shows, at 180 dp only the logo remains.
            Text(
                text = title,
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1
            )

            // The spacer exists only with the title, so a logo-only header starts right after the
            // 16 dp padding.
            Spacer(modifier = GlanceModifier.width(12.dp))
        }

        WidgetLogo()
    }
}

/**
 * Fixed 72 by 24 dp image with a null content description, so screen readers skip it.
 */
@Composable
internal fun WidgetLogo() {
    // Logo using actual drawable
    Image(
        provider = ImageProvider(R.drawable.ic_sport_logo_color),
        contentDescription = null,
        modifier = GlanceModifier
            .size(72.dp, 24.dp)
            .padding(top = 4.dp)
    )
}

// Footer component with timestamp and refresh button
@Composable
fun WidgetFooter(
    timestamp: Int?,
    refreshAction: Action,
) {
    // A null timestamp renders nothing, not even the divider, so the whole 40 dp footer and its
    // refresh button disappear.
    timestamp?.let { timestamp ->
        Column {
            // Light grey divider at the top
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(Color.Gray)
                    .height(0.5.dp)
            ) {}

            // Footer content with timestamp and refresh button
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Centered timestamp
                TimeDisplay(
                    epochSeconds = timestamp,
                    modifier = GlanceModifier
                )

                // Right-aligned refresh button
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .padding(end = 16.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The time and this full-width box are stacked children of one Box, so the
                    // time stays centered on the full width whatever the icon's position.
                    RefreshButton(refreshAction)
                }
            }
        }
    }

}

// Refresh button
@Composable
internal fun RefreshButton(
    action: Action,
) {
    // The 16 dp image itself is the tap target, and its tint uses the same theme color as the
    // footer text.
    Image(
        provider = ImageProvider(R.drawable.ic_refresh),
        contentDescription = null,
        modifier = GlanceModifier
            .size(16.dp)
            .clickable(action),
        colorFilter = ColorFilter.tint(GlanceTheme.colors.primary)
    )
}

// Divider component
@Composable
fun Divider(
    color: Color
) {
    // The Color is wrapped in a fixed ColorProvider, so unlike the GlanceTheme colors it does not
    // switch between light and dark themes.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(1.dp)
            .background(ColorProvider(color))
    ) {}
}

// Time display component with smart date formatting
@Composable
fun TimeDisplay(
    epochSeconds: Int,
    modifier: GlanceModifier
) {
    val context = LocalContext.current

    // Convert epoch seconds to LocalDateTime in system default timezone
    val utcDateTime = Instant.ofEpochSecond(epochSeconds.toLong())
        .atZone(ZoneId.systemDefault()).toLocalDateTime()

    // Both this date and the conversion above use the system default zone, so the day comparisons
    // match; today is judged at composition time, so the label reflects the day of the last
    // render.
    val today = LocalDateTime.now().toLocalDate()
    val yesterday = today.minusDays(1)
    val articleDate = utcDateTime.toLocalDate()
    // 24-hour clock with zero padding, for example 09:05 or 21:30.
    val time = utcDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))

    // A timestamp from 21:30 on the previous day gives the yesterday label plus " 21:30"; older or
    // future dates fall to the full pattern, where day 3 of month 7 prints as "3. 7." followed by
    // the four-digit year and the time.
    val formattedDate = when {
        articleDate == today -> {
            context.getString(R.string.general_today) + " " + time
        }
        articleDate == yesterday -> {
            val yesterdayStr = context.getString(R.string.article_detail_updated_yesterday)
            // Only the first character is uppercased; the today string is used as stored.
            yesterdayStr.replaceFirstChar { it.uppercase() } + " " + time
        }
        else -> {
            val out = DateTimeFormatter.ofPattern("d. M. yyyy HH:mm")
            utcDateTime.format(out)
        }
    }

    Text(
        text = formattedDate,
        modifier = modifier,
        style = TextStyle(
            color = GlanceTheme.colors.primary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    )
}

// Empty state component
@Composable
fun EmptyState(
    message: String,
    modifier: GlanceModifier = GlanceModifier
) {
    // fillMaxWidth is chained after the caller's modifier, so a caller cannot make the box
    // narrower through it.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            modifier = GlanceModifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = TextStyle(
                color = GlanceTheme.colors.secondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        )
    }
}

// Error state component
@Composable
fun ErrorState(
    message: String,
    modifier: GlanceModifier = GlanceModifier
) {
    Column(modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
        ) {
        val size = LocalSize.current

        // Small widgets show only the message, larger ones add a retry hint
        val content = if (size.width < 200.dp && size.height < 140.dp) {
            // The short form needs both sides small: at 180 by 200 dp the hint is still appended,
            // because the height is not below 140 dp.
            message
        } else {
            message + " " + LocalContext.current.string(R.string.widget_error_try_again_later)
        }



        Text(
            text = content,
            modifier = GlanceModifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = TextStyle(
                color = GlanceTheme.colors.secondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            )
        )
    }
}

/**
 * Fixed 36 by 16 dp tag with no content description; its size does not change with the widget.
 */
@Composable
fun LiveIndicator() {
    // The drawable comes from the cz.alvivel.ivysilani.player resource class, not from this
    // package's R.
    Image(
        provider = ImageProvider(cz.alvivel.ivysilani.player.R.drawable.live_tag),
        contentDescription = null,
        modifier = GlanceModifier.size(36.dp, 16.dp)
    )
}
