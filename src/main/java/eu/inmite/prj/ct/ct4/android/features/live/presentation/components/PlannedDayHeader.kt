/*
 * Draws a 56 dp tappable header for one planned day: an uppercased label (a localized "today"
 * string or the formatted date), a count of program components, a chevron and a bottom divider.
 * The caller owns the `expanded` flag and every visual follows it. While collapsed, the count and
 * divider fade in, and the label and chevron use the accent colour when the day has components.
 * While expanded, those fade out, the colours drop to secondary and the chevron flips. A tap only
 * calls `onExpandedChange`, so the caller must flip the flag and recompose.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.live.domain.model.PlannedDay
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import java.time.LocalDate
import java.time.ZoneId

@Composable
internal fun PlannedDayHeader(
    plannedDay: PlannedDay,
    expanded: Boolean,
    onExpandedChange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates over 500 ms between 0 and 180 degrees. It is applied as rotationX below, so the
    // chevron flips upside down instead of spinning in its own plane.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 500),
    )
    val isToday = plannedDay.isToday
    // This is null when the list is null; later reads treat that as zero through `?: 0`.
    val programCount = plannedDay.programComponents?.size

    Column(
        modifier = modifier
            .height(56.dp)
            .clickable { onExpandedChange() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (isToday) {
                    stringResource(R.string.tv_section_you_will_see_today)
                } else {
                    plannedDay.formattedDateCz()
                }.uppercase(),
                modifier = Modifier.weight(1f),
                color = if ((programCount ?: 0) > 0 && !expanded) {
                    CtTheme.colors.accent
                } else {
                    CtTheme.colors.onBgSecondary
                },
                style = CtTheme.typography.label16large,
            )

            AnimatedVisibility(
                visible = !expanded,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Text(
                    text = (programCount ?: 0).toString(),
                    style = CtTheme.typography.label16large,
                    color = if (!plannedDay.programComponents.isNullOrEmpty()) {
                        CtTheme.colors.accent
                    } else {
                        CtTheme.colors.onBgSecondary
                    },
                )
            }

            Image(
                painter = painterResource(R.drawable.ic_chevron_down),
                contentDescription = stringResource(if (expanded) R.string.general_close else R.string.general_open),
                colorFilter = ColorFilter.tint(
                    color = animateColorAsState(
                        if (!expanded && !plannedDay.programComponents.isNullOrEmpty()) {
                            CtTheme.colors.accent
                        } else {
                            CtTheme.colors.onBgSecondary
                        }
                    ).value
                ),
                modifier = Modifier
                    .size(24.dp)
                    // Flips the chevron around the X axis while expanding
                    .graphicsLayer {
                        rotationX = arrowRotation
                        // The camera distance is scaled by density so the perspective during the
                        // X-axis flip looks alike across screen densities.
                        cameraDistance = 30 * density
                    }
                    .semantics {
                        role = Role.Button
                    }
            )
        }

        // The divider appears only while collapsed.
        AnimatedVisibility(
            visible = !expanded,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = CtTheme.colors.onBgSecondary,
            )
        }
    }
}

@ComponentPreview
@Composable
fun PlannedDayHeaderPreview() {
    PreviewSurface {
        Column {
            PlannedDayHeader(
                plannedDay = PlannedDay(
                    date = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond().toInt(),
                    programComponents = null,
                ),
                expanded = false,
                onExpandedChange = {},
                modifier = Modifier
            )
        }
    }
}
