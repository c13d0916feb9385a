/*
 * Renders one text-stream message as a Compose column. The column has a background chosen from the
 * message design, an optional pinned label, an optional short text, and a header row with a
 * timestamp and icons. Below these, each of the message's feed components is drawn by the shared
 * feed resolver. The stream mode decides whether the short text or the timestamp appears.
 * insideComponent switches the paddings and text colours. The navigator and both listeners are not
 * used here; they are passed unchanged to every nested component.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getShortFullDate
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getTimeString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toColor
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentsResolverType
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeForceType
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeOverride
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * With insideComponent left false, the message takes its horizontal padding from the window size
 * and uses the on-background colours. Passing true switches to a fixed 16.dp padding and the black
 * or overlay colours.
 */
@Composable
fun TextStreamMessageComponent(
    mode: TextStream.StreamMode,
    message: TextStreamMessage,
    insideComponent: Boolean = false,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    standardNavigator: StandardNavigator,
    stateComponentInteractionListener: StateComponentInteractionListener
) {
    // The background comes first in the modifier chain, before fillMaxWidth and both paddings, so
    // the colour also fills the padded margins around the content.
    Column(
        modifier = Modifier
            .then(
                if (message.design == TextStreamMessage.MessageDesign.GOLD) {
                    // Only GOLD gets a horizontal gradient, running from the theme's breakingStart
                    // to breakingEnd colour; every other design is a flat colour taken from
                    // toColor.
                    Modifier.background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                CtTheme.colors.breakingStart,
                                CtTheme.colors.breakingEnd
                            )
                        )
                    )
                } else {
                    Modifier.background(message.design.toColor())
                }
            )
            .fillMaxWidth()
            .padding(vertical = 14.dp)
            .then(
                if (insideComponent) {
                    Modifier.padding(horizontal = 16.dp)
                } else {
                    // Start and end use the same window-size value, so the message is symmetric,
                    // unlike the fixed 16.dp used when embedded.
                    Modifier.padding(
                        start = CtTheme.windowSize.horizontalMessagePaddingFlashNews,
                        end = CtTheme.windowSize.horizontalMessagePaddingFlashNews
                    )
                }
            )
    ) {
        // The override wraps all the content below it. Content that reads the colour mode sees
        // LIGHT for GOLD messages and the default mode for every other design.
        ColorModeOverride(
            colorModeForceType = if (message.design != TextStreamMessage.MessageDesign.GOLD) {
                ColorModeForceType.DEFAULT
            } else {
                ColorModeForceType.LIGHT
            }
        ) {
            // pinned is nullable and is compared to true, so both null and false hide the pinned
            // label.
            if (message.pinned == true) {
                Column {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The pin icon and its label share one tint: black at 0.7 alpha when
                        // embedded, otherwise onBgSecondary. The empty content description leaves
                        // the icon unnamed for accessibility services.
                        Image(
                            painter = painterResource(id = R.drawable.ic_pinned_small),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(
                                color = if (insideComponent) {
                                    Color.Black.copy(alpha = 0.7f)
                                } else {
                                    CtTheme.colors.onBgSecondary
                                }
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.text_stream_message_pinned),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp),
                            color = if (insideComponent) {
                                Color.Black.copy(alpha = 0.7f)
                            } else {
                                CtTheme.colors.onBgSecondary
                            },
                            style = CtTheme.typography.body14regular
                        )
                    }
                    // This spacer sits inside the pinned column, so it disappears together with
                    // the label.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            // Only CUSTOM mode shows the short text. A null shortText still renders an empty Text
            // plus its 8.dp spacer, which leaves a visible gap.
            if (mode == TextStream.StreamMode.CUSTOM) {
                Text(
                    text = message.shortText ?: "",
                    color = if (!insideComponent) {
                        CtTheme.colors.onBgSecondary
                    } else {
                        CtTheme.colors.overlay
                    },
                    style = CtTheme.typography.body14regular
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            Column(
                modifier = Modifier
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only TIMESTAMP mode shows a time in the header. In CUSTOM or any other mode,
                    // the row holds just the icons and may be empty.
                    if (mode == TextStream.StreamMode.TIMESTAMP) {
                        Text(
                            text = if (message.pinned == true) {
                                message.customDate.getShortFullDate()
                            } else {
                                getTimeString(message.customDate)
                            },
                            color = if (insideComponent) {
                                CtTheme.colors.overlay
                            } else {
                                CtTheme.colors.onBg
                            },
                            style = CtTheme.typography.number16
                        )
                    }
                    // A null icons list draws nothing. Each icon is preceded by an 8.dp spacer, so
                    // even without a timestamp the first icon starts 8.dp in. Null entries still
                    // reach ImageWithPlaceholder, with a null src and title.
                    message.icons?.forEach { icon ->
                        Spacer(modifier = Modifier.width(8.dp))
                        ImageWithPlaceholder(
                            Modifier.width(32.dp),
                            icon?.src,
                            icon?.title,
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                }

                // This spacer is unconditional, so it adds 8.dp even when the header row is empty.
                Spacer(modifier = Modifier.height(8.dp))

                // The test tag marks only the nested component list, and spacedBy puts 16.dp
                // between consecutive components but none before the first one.
                Column(
                    modifier = Modifier.testTag("text_stream_message"),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // A null components list renders nothing. Every item is resolved with the
                    // TEXT_STREAM type and the same navigator and listeners this function
                    // received.
                    for (item in message.components.orEmpty()) {
                        FeedComponentResolver(
                            component = item,
                            type = FeedComponentsResolverType.TEXT_STREAM,
                            standardNavigator = standardNavigator,
                            componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                            stateComponentInteractionListener = stateComponentInteractionListener
                        )
                    }
                }
            }
        }
    }
}
