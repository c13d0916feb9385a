/*
 * Draws the tappable header of a collapsible list: a divider, the title in upper case, an item
 * count and a chevron. It keeps no state of its own; the caller passes `expanded` and must flip it
 * inside `onExpandedChange`, which gets no argument. Both the chevron's flip angle and the count's
 * fade follow `expanded`, so one tap updates both through a single recomposition.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun CollapsibleMenuListHeader(
    modifier: Modifier,
    title: String,
    expanded: Boolean,
    onExpandedChange: () -> Unit,
    itemsCount: Int,
) {
    // Eases between 0 and 180 degrees over 500 ms, for example from 0 toward 180 once `expanded`
    // turns true. A toggle in mid-flight carries on from the current angle rather than jumping.
    val angle by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(500),
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider()
        // The caller's `modifier` applies only to this row, not to the divider above it.
        // `clickable` comes before `padding`, so taps inside the 16 dp padding also toggle the
        // list.
        Row(
            modifier = modifier
                .clickable { onExpandedChange() }
                .background(color = CtTheme.colors.bg)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // `weight(1f)` gives the title whatever width is left after the count and chevron are
            // measured, which pushes those two to the end of the row.
            Text(
                text = title.uppercase(),
                modifier = Modifier.weight(1f),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.label16large,
            )
            Spacer(Modifier.width(8.dp))
            // The item count is only shown while the list is collapsed
            AnimatedVisibility(
                visible = !expanded,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // The count and its trailing spacer sit in one row so they fade together. Once the
                // exit animation ends, both leave the layout, and no extra 8 dp gap stays next to
                // the chevron.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = itemsCount.toString(),
                        modifier = Modifier,
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.label16large,
                    )
                    Spacer(Modifier.width(8.dp))
                }
            }

            // The content description follows `expanded`, so screen readers hear a different label
            // in each state.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = stringResource(
                    if (expanded) {
                        R.string.general_close
                    } else {
                        R.string.general_open
                    }
                ),
                modifier = Modifier
                    .size(24.dp)
                    .graphicsLayer {
                        // Flips the chevron around the X axis when expanded
                        rotationX = angle
                        // `cameraDistance` is in pixels, so scaling it by density keeps the flip's
                        // perspective the same across screen densities.
                        cameraDistance = 30 * density
                    }
                    .semantics { role = Role.Button },
                colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary),
            )
        }
    }
}
