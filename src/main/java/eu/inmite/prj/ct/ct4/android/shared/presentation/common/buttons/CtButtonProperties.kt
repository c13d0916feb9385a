/*
 * Maps each CtButtonType to the CtButtonColors a button uses, built from the current CtTheme
 * palette plus a few fixed colors. colors() picks the set for a type, and colorsOverride() starts
 * from that set and swaps in only the colors the caller passes. Buttons such as CtIconButton call
 * colors() once per composition with any custom colors they were given.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.redBase

/**
 * Resolves the five colors for this type. The custom argument is read only for CUSTOM; every other
 * type ignores it and builds its set from the theme.
 */
@Suppress("LongMethod")
@Composable
internal fun CtButtonType.colors(custom: CtButtonColors? = null): CtButtonColors {
    val theme = CtTheme.colors
    return when (this) {
        CtButtonType.PRIMARY -> CtButtonColors(
            background = theme.accent,
            content = theme.onAccent,
            disabledBackground = theme.onBgDisabled,
            disabledContent = theme.onBgSecondary,
            outline = Color.Transparent
        )
        CtButtonType.SECONDARY -> CtButtonColors(
            background = theme.surface,
            content = theme.onSurface,
            disabledBackground = theme.surface,
            disabledContent = theme.onSurfaceDisabled,
            outline = theme.onSurfaceDisabled
        )
        // Disabled overlay keeps the same content color and halves the background alpha from 0.6
        // to 0.3, so only the backdrop fades.
        CtButtonType.OVERLAY -> CtButtonColors(
            background = theme.overlay.copy(alpha = 0.6f),
            content = theme.onOverlay,
            disabledBackground = theme.overlay.copy(alpha = 0.3f),
            disabledContent = theme.onOverlay,
            outline = Color.Transparent
        )
        CtButtonType.TEXT -> CtButtonColors(
            background = Color.Transparent,
            content = theme.accent,
            disabledBackground = Color.Transparent,
            disabledContent = theme.onBgDisabled,
            outline = Color.Transparent
        )
        // Unlike the other types, the enabled colors here are redBase and white rather than theme
        // colors, so they stay the same in every theme.
        CtButtonType.PRIMARY_LIVE -> CtButtonColors(
            background = redBase,
            content = Color.White,
            disabledBackground = theme.onBgDisabled,
            disabledContent = theme.onBgSecondary,
            outline = Color.Transparent
        )
        // For CUSTOM the caller's object is returned unchanged; if it is null, requireNotNull
        // throws IllegalArgumentException with this message.
        CtButtonType.CUSTOM -> requireNotNull(custom) { "Custom button colors must be provided" }
    }
}

/**
 * Each null argument keeps the base color for this type, e.g. PRIMARY.colorsOverride(outline =
 * Color.Red) keeps the accent background and only adds a red outline. colors() is called without
 * custom colors, so on CUSTOM it throws.
 */
@Composable
fun CtButtonType.colorsOverride(
    background: Color? = null,
    content: Color? = null,
    disabledBackground: Color? = null,
    disabledContent: Color? = null,
    outline: Color? = null
): CtButtonColors = this.colors()
    .let { colors ->
        colors.copy(
            background = background ?: colors.background,
            content = content ?: colors.content,
            disabledBackground = disabledBackground ?: colors.disabledBackground,
            disabledContent = disabledContent ?: colors.disabledContent,
            outline = outline ?: colors.outline,
        )
    }
