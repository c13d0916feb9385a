/*
 * Three Compose buttons built on Material3 `Button` and the app theme. `PrimaryButtonWithIcon`
 * adds an optional icon on either side of its label and a loading state that draws a spinner over
 * the label. `PrimaryButton` is a plain themed text button. `PlayButton` shows a play icon with an
 * optional label and exposes one accessibility description for the whole button. None of them
 * keeps state: the caller supplies the enabled and loading flags and the click callback.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.ctShapes
import eu.inmite.prj.ct.ct4.android.ui.theme.redBase

/**
 * When `text` is not given, the label comes from a string resource, read during composition.
 */
@Composable
fun PrimaryButtonWithIcon(
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.queue_opener_more_about_topic_fallback),
    textStyle: TextStyle = CtTheme.typography.label16large,
    onClick: () -> Unit,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = CtTheme.colors.accent,
        contentColor = CtTheme.colors.bg
    ),
    showIcon: Boolean = true,
    iconBeforeText: Boolean = false,
    @DrawableRes iconResId: Int = R.drawable.ic_chevron_right,
    iconSize: Dp = 16.dp,
    isLoading: Boolean = false,
    loadingColor: Color = CtTheme.colors.bg,
) {
    // While loading, a pointer input handler keeps awaiting all pointer events
    val clickableModifier = if (isLoading) {
        // Keyed on `Unit`, so the handler is not restarted on recomposition while loading. It
        // awaits each pointer event without consuming it, and it goes away when `isLoading` turns
        // false and the plain `Modifier` is used instead.
        Modifier.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent()
                }
            }
        }
    } else {
        // A bare `Modifier` adds nothing through `then`, so a button that is not loading gets no
        // extra input handling.
        Modifier
    }

    // `enabled && !isLoading` turns the button off while loading. For example, enabled = true with
    // isLoading = true gives a disabled button, so `onClick` cannot fire and the disabled colours
    // apply. The start padding is 12dp when the icon leads and 16dp otherwise.
    Button(
        onClick = onClick,
        modifier = modifier.then(clickableModifier),
        enabled = enabled && !isLoading,
        shape = ctShapes.medium,
        colors = colors,
        contentPadding = PaddingValues(
            start = if (iconBeforeText) 12.dp else 16.dp,
            top = 10.dp,
            end = 12.dp,
            bottom = 10.dp
        )
    ) {
        // Use Box to properly center loading indicator without affecting text layout
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Loading indicator - centered in the box
            if (isLoading) {
                // The spinner is centred over the row. The row stays composed at alpha 0, so the
                // box and the button keep the label's size and do not shrink while loading.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.Center),
                    color = loadingColor,
                    strokeWidth = 2.dp
                )
            }

            // Content row - always present, text always LEFT aligned
            Row(
                modifier = Modifier.alpha(if (isLoading) 0f else 1f), // Hide content when loading
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Show leading icon if requested
                if (showIcon && iconBeforeText) {
                    // Only the height is fixed, so the width follows the drawable's aspect ratio.
                    // The tint reads `colors.contentColor` directly, so it is the same colour
                    // whether or not the button is enabled.
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .height(iconSize),
                        colorFilter = ColorFilter.tint(colors.contentColor)
                    )
                }

                // Setting the colour here overrides the content colour that `Button` provides to
                // its children.
                Text(
                    text = text,
                    color = colors.contentColor,
                    style = textStyle
                )

                // Show trailing icon if requested
                if (showIcon && !iconBeforeText) {
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .height(iconSize),
                        colorFilter = ColorFilter.tint(colors.contentColor)
                    )
                }
            }
        }
    }
}

/**
 * The default `colors` sets only the container colour. The label takes its colour from
 * `textColor`, because `Text` is given that colour directly.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = CtTheme.colors.accent
    ),
    textColor: Color = CtTheme.colors.onAccent
) {
    // No `contentPadding` is passed, so Material's default button padding applies.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = ctShapes.medium,
        colors = colors
    ) {
        Text(
            text = text,
            color = textColor,
            style = CtTheme.typography.label16large
        )
    }
}

@Composable
fun PlayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = redBase,
        contentColor = Color.White,
        disabledContainerColor = redBase.copy(alpha = 0.75f),
        disabledContentColor = Color.White.copy(alpha = 0.75f)
    ),
    accessibilityDescription: String
) {
    // `clearAndSetSemantics` drops the semantics of the children, meaning the icon's description
    // and role and the label text. Accessibility services get only `accessibilityDescription`.
    Button(
        onClick = onClick,
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
            },
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 10.dp
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A disabled button swaps in the restricted play drawable. The icon's description is
            // set only when `text` is null; `takeIf` yields null otherwise. So text = " " gives
            // neither an icon description nor a label.
            Image(
                painter = painterResource(
                    if (enabled) R.drawable.ic_play else R.drawable.ic_play_restricted
                ),
                contentDescription = stringResource(R.string.video_play).takeIf { text == null },
                modifier = Modifier.semantics {
                    role = Role.Button
                },
                colorFilter = ColorFilter.tint(
                    color = if (enabled) {
                        // The tint picks the colour that matches `enabled`, so the icon dims
                        // together with the container.
                        colors.contentColor
                    } else {
                        colors.disabledContentColor
                    }
                )
            )

            // The `isNullOrBlank` check smart-casts `text` to a non-null `String` below. Null or
            // blank text ends the row after the icon.
            if (text.isNullOrBlank()) {
                // This exits only the `Row` content lambda, skipping the spacer and the label.
                return@Row
            }

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = text,
                style = CtTheme.typography.header16.copy(
                    color = if (enabled) {
                        // The colour is copied into the `header16` style, so the label dims in the
                        // same way as the icon.
                        colors.contentColor
                    } else {
                        colors.disabledContentColor
                    }
                )
            )
        }
    }
}
