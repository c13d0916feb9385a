/*
 * Renders a collapsible feed panel: a header row with an optional uppercased flag, the title and a
 * chevron button, and, while expanded, each HTML text item followed by an optional image with its
 * description. The expanded flag lives in local Compose state seeded from panel.expanded and is
 * written back to the model on every toggle. The chevron rotation and the container's size change
 * are both animated from that one flag. The analytics callback, navigator and list index are
 * passed through unchanged to HtmlView.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PanelComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithDescription
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import java.util.Locale

@Composable
fun PanelView(
    panel: PanelComponent,
    modifier: Modifier = Modifier,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    mainListIndex: Int? = null,
    standardNavigator: StandardNavigator
) {
    // A null panel.expanded starts the panel collapsed; the model is read only when this state is
    // first created.
    var expanded by remember { mutableStateOf(panel.expanded ?: false) }
    // Drives the chevron flip: 0 to 180 degrees over 500 ms when expanding, and back when
    // collapsing.
    val angle: Float by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(
            durationMillis = 500
        )
    )
    // animateContentSize comes after padding, so the height change when the body appears or
    // disappears is animated rather than instant.
    Column(
        modifier = modifier
            .background(CtTheme.colors.surface)
            .fillMaxWidth()
            .padding(16.dp)
            .animateContentSize()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the text column all width left over after the 32dp button, so long
            // titles wrap instead of pushing the button out.
            Column(modifier = Modifier.weight(1f)) {
                // The flag is optional and shown uppercased using the device's default locale.
                panel.flag?.let {
                    Text(
                        text = it.uppercase(Locale.getDefault()),
                        color = CtTheme.colors.accent,
                        style = CtTheme.typography.caption12semibold,
                    )
                }
                Text(
                    text = panel.title,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 4.dp)
                        .padding(end = 16.dp),
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.header16
                )
            }
            // Toggling updates the local state, which triggers recomposition, and also the model
            // field, so a later view of the same panel opens in the same state.
            IconButton(
                onClick = {
                    expanded = !expanded
                    panel.expanded = expanded
                },
                modifier = Modifier.size(32.dp),
                content = {
                    Image(
                        painter = painterResource(R.drawable.ic_chevron_down),
                        contentDescription = stringResource(if (expanded) R.string.general_close else R.string.general_open),
                        modifier = Modifier
                            .size(24.dp)
                            .graphicsLayer {
                                // Rotating around the X axis flips the down-pointing chevron to
                                // point up at 180 degrees.
                                rotationX = angle
                                // A larger camera distance, scaled by screen density, keeps the 3D
                                // flip from looking distorted by perspective.
                                cameraDistance = 30 * density
                            }
                            .semantics { role = Role.Button },
                        colorFilter = ColorFilter.tint(CtTheme.colors.accent),
                    )
                },
            )
        }
        // The body is composed only while expanded.
        if (expanded) {
            Spacer(Modifier.height(16.dp))
            // A null content list renders nothing, and items without html are skipped, so no
            // spacer is added for them.
            panel.content?.forEach { item: TextComponent ->
                item.html?.let {
                    HtmlView(
                        html = it,
                        insideComponent = true,
                        analyticsOnLinkClick = analyticsOnItemClick,
                        standardNavigator = standardNavigator,
                        listPosition = mainListIndex,
                    )
                    Spacer(Modifier.height(16.dp))
                }
            }
            // The image adds its own leading spacer, so after at least one HTML item the gap is 16
            // + 16 = 32dp.
            panel.image?.let {
                Spacer(Modifier.height(16.dp))
                ImageWithDescription(
                    modifier = Modifier.fillMaxWidth(),
                    imgSrc = it.prefferedSrc_16_9,
                    title = it.title,
                    source = it.sourcesFormatted,
                )
            }
        }
    }
}
