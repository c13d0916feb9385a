package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Core theme colors.
 */
data class CtColors(
    // Backgrounds
    val bg: Color,
    val bgGradientEnd: Color,

    // Text on background
    val onBg: Color,
    val onBgSecondary: Color,
    val onBgDisabled: Color,
    val onBgLight: Color,

    // Surfaces
    val surface: Color,
    val surfaceLight: Color,

    // Text on surface
    val onSurface: Color,
    val onSurfaceSecondary: Color,
    val onSurfaceDisabled: Color,
    val onSurfaceLight: Color,

    // Accent
    val accent: Color,
    val accentFill: Color,
    val accentContainer: Color,
    val onAccent: Color,

    // Live
    val live: Color,
    val onLive: Color,

    // Brand
    val brand: Color,
    val onBrand: Color,

    // State colors
    val success: Color,
    val onSuccess: Color,
    val warning: Color,
    val onWarning: Color,
    val error: Color,
    val errorContainer: Color,
    val onError: Color,
    val info: Color,
    val onInfo: Color,

    // Brand gradient
    val brandGradientStart: Color,
    val brandGradientEnd: Color,
    val onBrandGradient: Color,
    val onBrandGradientSecondary: Color,

    // Breaking gradient
    val breakingStart: Color,
    val breakingEnd: Color,
    val onBreakingGradient: Color,

    // Overlay
    val overlayDark: Color,
    val overlay: Color,
    val overlayLight: Color,
    val overlayGradientEnd: Color,
    val onOverlay: Color,
    val onOverlaySecondary: Color,
    val onOverlayDisabled: Color,
)
