/*
 * Builds the app's Compose theme: two Material color schemes, its own CtColors and CtTypography
 * sets, and composition locals that expose them to the UI. CTSportTheme picks dark or light from
 * one flag, builds colors with initializeColors and text styles with initializeTypography,
 * provides them together with the dark-mode flag and window size, and then wraps the content in
 * MaterialTheme. ColorModeOverride and InvertedColorMode re-provide only the colors and the dark
 * flag for a subtree, so typography and the Material scheme stay as the outer theme set them. The
 * private TextStyle extensions finish each style by copying in a font family, a weight and, for
 * most, zero letter spacing.
 */
package eu.inmite.prj.ct.ct4.android.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize

/**
 * Passed to MaterialTheme when darkTheme is true; only these four roles are set, and every other
 * role keeps the darkColorScheme default.
 */
val darkColorScheme = darkColorScheme(
    primary = sportGreyNew10,
    secondary = sportGreyNew30,
    background = sportGreyNew100,
    onSurfaceVariant = Color.White,
)

/**
 * The light counterpart, passed to MaterialTheme when darkTheme is false.
 */
val lightColorScheme = lightColorScheme(
    primary = sportGreyNew100,
    secondary = sportGreyNew70,
    background = sportGreyNew10,
    onSurfaceVariant = Color.Transparent,
)

/**
 * Fallback used only when the local is read with no provider above it: all 31 slots are
 * TextStyle.Default, so such reads get unstyled text instead of an error. Being static, a new
 * provided value recomposes the whole provided subtree rather than only the readers.
 */
internal val LocalCtTypography = staticCompositionLocalOf {
    CtTypography(
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default
    )
}

/**
 * Fallback for reads with no provider above: every role is Color.Unspecified, so the colors stay
 * unset instead of throwing.
 */
internal val LocalCtColors = staticCompositionLocalOf {
    CtColors(
        bg = Color.Unspecified,
        bgGradientEnd = Color.Unspecified,
        onBg = Color.Unspecified,
        onBgSecondary = Color.Unspecified,
        onBgDisabled = Color.Unspecified,
        onBgLight = Color.Unspecified,
        surface = Color.Unspecified,
        surfaceLight = Color.Unspecified,
        onSurface = Color.Unspecified,
        onSurfaceSecondary = Color.Unspecified,
        onSurfaceDisabled = Color.Unspecified,
        onSurfaceLight = Color.Unspecified,
        accent = Color.Unspecified,
        accentFill = Color.Unspecified,
        accentContainer = Color.Unspecified,
        onAccent = Color.Unspecified,
        live = Color.Unspecified,
        onLive = Color.Unspecified,
        brand = Color.Unspecified,
        onBrand = Color.Unspecified,
        success = Color.Unspecified,
        onSuccess = Color.Unspecified,
        warning = Color.Unspecified,
        onWarning = Color.Unspecified,
        error = Color.Unspecified,
        errorContainer = Color.Unspecified,
        onError = Color.Unspecified,
        info = Color.Unspecified,
        onInfo = Color.Unspecified,
        brandGradientStart = Color.Unspecified,
        brandGradientEnd = Color.Unspecified,
        onBrandGradient = Color.Unspecified,
        onBrandGradientSecondary = Color.Unspecified,
        breakingStart = Color.Unspecified,
        breakingEnd = Color.Unspecified,
        onBreakingGradient = Color.Unspecified,
        overlayDark = Color.Unspecified,
        overlay = Color.Unspecified,
        overlayLight = Color.Unspecified,
        overlayGradientEnd = Color.Unspecified,
        onOverlay = Color.Unspecified,
        onOverlaySecondary = Color.Unspecified,
        onOverlayDisabled = Color.Unspecified
    )
}

/**
 * Defaults to false outside the theme; InvertedColorMode reads it to choose the opposite mode, and
 * ColorModeOverride replaces it so that non-color decisions follow a forced mode.
 */
internal val LocalIsSystemInDarkMode = staticCompositionLocalOf { false }

/**
 * Unlike the static locals, compositionLocalOf tracks its readers, so a change of window size
 * recomposes only composables that read LocalWindowSize.current; Medium is used outside any
 * provider.
 */
internal val LocalWindowSize = compositionLocalOf { WindowSize.Medium }

/**
 * Root theme: provides the dark flag and window size first, then CtColors, then CtTypography, and
 * finally MaterialTheme with the chosen scheme and ctShapes; darkTheme follows the system setting
 * unless the caller passes a value.
 */
@Composable
fun CTSportTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    fontSizeSetting: TextSize = TextSize.DEFAULT,
    windowsSize: WindowSize,
    content: @Composable () -> Unit
) {
    // Both the Material scheme and CtColors come from the same flag, so Material components and
    // the app's own colors always match in mode.
    val colors = if (darkTheme) darkColorScheme else lightColorScheme
    val ctColors = initializeColors(darkTheme)

    CompositionLocalProvider(
        LocalIsSystemInDarkMode provides darkTheme,
        LocalWindowSize provides windowsSize,
    ) {
        CompositionLocalProvider(LocalCtColors provides ctColors) {
            // Typography is rebuilt on each composition of this block; with a fontSizeSetting
            // whose extraSize is 2, body goes from 14sp to 16sp while its lineHeight stays 20sp.
            val ctTypography = initializeTypography(darkTheme, fontSizeSetting)
            CompositionLocalProvider(LocalCtTypography provides ctTypography) {
                val view = LocalView.current
                // In layout preview the view is in edit mode and its context is not an Activity,
                // so the cast below would fail; skipping the effect keeps previews rendering.
                if (!view.isInEditMode) {
                    SideEffect {
                        // Requires the view's context to be the Activity itself; any other context
                        // type makes this cast throw.
                        val window = (view.context as Activity).window
                        WindowCompat.getInsetsController(window, view)
                    }
                }

                // Only colorScheme and shapes are passed, so Material's own typography stays at
                // its defaults; app text reads its styles from LocalCtTypography.
                MaterialTheme(
                    colorScheme = colors,
                    shapes = ctShapes,
                    content = content
                )
            }
        }
    }
}

/**
 * Forces a color mode for a subtree by building a fresh CtColors and setting the matching dark
 * flag; the Material colorScheme, typography and window size are left as inherited, so Material
 * components inside keep the outer scheme.
 */
@Composable
fun ColorModeOverride(
    colorModeForceType: ColorModeForceType,
    content: @Composable () -> Unit,
) {
    when (colorModeForceType) {
        ColorModeForceType.DARK -> {
            CompositionLocalProvider(
                LocalIsSystemInDarkMode provides true,
                LocalCtColors provides initializeColors(true),
            ) {
                content()
            }
        }
        ColorModeForceType.LIGHT -> {
            CompositionLocalProvider(
                LocalIsSystemInDarkMode provides false,
                LocalCtColors provides initializeColors(false),
            ) {
                content()
            }
        }
        // No providers are added, so the subtree keeps whatever the nearest outer theme or
        // override provided.
        ColorModeForceType.DEFAULT -> {
            content()
        }
    }
}

/**
 * Forces the composition region to use the color mode opposite to the current one.
 * Also overrides [LocalIsSystemInDarkMode], which may be used for non-color decisions.
 */
@Composable
fun InvertedColorMode(
    content: @Composable () -> Unit,
) {
    // Reads the nearest provided flag, not the system setting, so inside a forced DARK region this
    // yields LIGHT, and two nested InvertedColorMode calls return to the outer mode.
    val colorModeForceType = if (LocalIsSystemInDarkMode.current) {
        ColorModeForceType.LIGHT
    } else {
        ColorModeForceType.DARK
    }
    ColorModeOverride(colorModeForceType, content)
}


/**
 * Each role either branches on darkTheme or is shared by both modes. For example, bgGradientEnd is
 * the bg color with alpha 0, so a gradient from bg to bgGradientEnd fades to transparent in the
 * same hue, and overlayLight is black at 0.4 alpha in dark mode but 0.2 in light mode.
 */
@Composable
private fun initializeColors(darkTheme: Boolean) = CtColors(
    bg = if (darkTheme) sportGreyNew100 else sportGreyNew10,
    bgGradientEnd = (if (darkTheme) sportGreyNew100 else sportGreyNew10).copy(alpha = 0f),
    onBg = if (darkTheme) sportGreyNew10 else sportGreyNew100,
    onBgSecondary = if (darkTheme) sportGreyNew30 else sportGreyNew70,

    onBgDisabled = sportGreyNew50,
    onBgLight = if (darkTheme) sportGreyNew70 else sportGreyNew30,
    surface = if (darkTheme) sportGreyNew90 else  Color.White,
    surfaceLight = if (darkTheme) sportGreyNew80 else sportGreyNew10,
    onSurface = if (darkTheme) sportGreyNew10 else sportGreyNew100,
    onSurfaceSecondary = if (darkTheme) sportGreyNew30 else sportGreyNew70,
    onSurfaceDisabled = sportGreyNew50,
    onSurfaceLight = if (darkTheme) sportGreyNew70 else sportGreyNew20,

    accent = if (darkTheme) sportGreenNew40 else sportGreenNew50,
    accentFill = sportGreenNew40,
    accentContainer = if (darkTheme) sportGreenNew80 else sportGreenNew20,

    onAccent = sportGreenNew100,

    live = redBase,
    onLive = Color.White,

    brand = sportGreen50,
    onBrand = sportGreenNew100,

    success = if (darkTheme) sportGreenNew40 else sportGreenNew50,
    onSuccess = if (darkTheme) sportGreenNew100 else Color.White,

    warning = breakingGradientStart,
    onWarning = Color.Black,

    error = redBase,
    errorContainer = if (darkTheme) ctRed80 else ctRed20,

    onError = Color.White,
    info = if (darkTheme) ct24Blue40 else ct24Blue60Base,

    onInfo = if (darkTheme) ct24Blue100 else Color.White,
    brandGradientStart = baseBlack,

    brandGradientEnd = baseBlack,
    onBrandGradient = sportGreen50,

    onBrandGradientSecondary = Color.White.copy(alpha = 0.8f),
    breakingStart = breakingGradientStart,
    breakingEnd = breakingGradientEnd,
    onBreakingGradient = Color.Black,

    overlayDark = baseBlack.copy(alpha = 0.8f),
    overlay = baseBlack.copy(alpha = 0.6f),
    overlayLight = baseBlack.copy(alpha = if (darkTheme) 0.4f else 0.2f),
    overlayGradientEnd = baseBlack.copy(alpha = 0f),

    onOverlay = Color.White,
    onOverlaySecondary = Color.White.copy(alpha = 0.7f),
    onOverlayDisabled = Color.White.copy(alpha = 0.4f),

)

/**
 * Builds the 31 styles from a base TextStyle with size, line height and sometimes spacing, then a
 * helper copy that sets the family and weight. Only eight styles add fontSizeSetting.extraSize to
 * their size (headlineLarge, headlineMedium, titleLarge, bodyLarge, bodyLargeSemibold, body,
 * bodySemibold, captionSemibold); every line height is fixed.
 */
@Composable
private fun initializeTypography(darkTheme: Boolean, fontSizeSetting: TextSize): CtTypography {
    // Sets family, weight and a negative letter spacing directly with no helper, so the -0.4sp
    // spacing survives.
    val display = TextStyle(
        fontSize = 36.sp,
        lineHeight = 42.sp,
        fontFamily = tvSansScreen,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.4f).sp,
    )

    // With an extraSize of 4 this becomes 32sp while the line height stays 36sp.
    val headlineLarge = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 28).sp,
        lineHeight = 36.sp
    ).withHeaderDefaults()

    val headlineMedium = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 24).sp,
        lineHeight = 28.sp
    ).withHeaderDefaults()

    // The only style that uses withHeaderBoldDefaults, and it does not scale with extraSize.
    val headlineBold = TextStyle(
        fontSize = 24.sp,
        lineHeight = 28.sp
    ).withHeaderBoldDefaults()

    val headlineSmall = TextStyle(
        fontSize = 21.sp,
        lineHeight = 26.sp
    ).withHeaderDefaults()

    val titleLarge = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 18).sp,
        lineHeight = 24.sp
    ).withHeaderDefaults()

    val titleMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp
    ).withHeaderDefaults()

    val titleSmall = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp
    ).withHeaderDefaults()

    val titleXSmall = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp
    ).withHeaderDefaults()

    val bodyXLargeSemibold = TextStyle(
        fontSize = 24.sp,
        lineHeight = 18.sp
    ).withBodySemiboldDefaults()

    val bodyXLarge = TextStyle(
        fontSize = 20.sp,
        lineHeight = 32.sp
    ).withBodyRegularDefaults()

    val bodyLarge = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 18).sp,
        lineHeight = 26.sp
    ).withBodyRegularDefaults()

    val bodyLargeSemibold = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 18).sp,
        lineHeight = 26.sp
    ).withBodySemiboldDefaults()

    val bodyMedium = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp
    ).withBodyRegularDefaults()

    val bodyMediumSemibold = TextStyle(
        fontSize = 16.sp,
        lineHeight = 22.sp
    ).withBodySemiboldDefaults()

    // withBodyRegularDefaults replaces letterSpacing with 0sp, so the finished style has 0sp
    // spacing; the same happens to bodySemibold.
    val body = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 14).sp,
        lineHeight = 20.sp,
        letterSpacing = 0.2f.sp
    ).withBodyRegularDefaults()

    val bodySemibold = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 14).sp,
        lineHeight = 20.sp,
        letterSpacing = 0.2f.sp
    ).withBodySemiboldDefaults()

    // withCaptionDefaults leaves letterSpacing alone, so this style keeps the 0.2sp set here.
    val caption = TextStyle(
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.2f.sp
    ).withCaptionDefaults()

    val captionSemibold = TextStyle(
        fontSize = (fontSizeSetting.extraSize + 12).sp,
        lineHeight = 16.sp,
        letterSpacing = 0.2f.sp
    ).withCaptionSemiboldDefaults()

    val captionSmall = TextStyle(
        fontSize = 11.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.3f.sp
    ).withCaptionDefaults()

    // The label helper sets no spacing, so each label style keeps its own 0.5sp or 0.6sp.
    val labelLarge = TextStyle(
        fontSize = 16.sp,
        lineHeight = 18.sp,
        letterSpacing = 0.5f.sp
    ).withLabelDefaults()

    val labelMedium = TextStyle(
        fontSize = 14.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5f.sp
    ).withLabelDefaults()

    val labelSmall = TextStyle(
        fontSize = 12.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.6f.sp
    ).withLabelDefaults()

    val labelSmallest = TextStyle(
        fontSize = 11.sp,
        lineHeight = 14.sp,
        letterSpacing = 0.6f.sp
    ).withLabelDefaults()

    // The section heading styles use fixed sizes and take their slab family and bold weight from
    // withSectionHeaderDefaults.
    val sectionHeadingLarge = TextStyle(
        fontSize = 32.sp,
        lineHeight = 38.sp
    ).withSectionHeaderDefaults()

    val sectionHeadingMedium = TextStyle(
        fontSize = 28.sp,
        lineHeight = 32.sp
    ).withSectionHeaderDefaults()

    val sectionHeadingSmall = TextStyle(
        fontSize = 21.sp,
        lineHeight = 26.sp
    ).withSectionHeaderDefaults()

    val sectionHeadingXSmall = TextStyle(
        fontSize = 16.sp,
        lineHeight = 20.sp
    ).withSectionHeaderDefaults()

    // None of the number styles scale with extraSize; they differ only in size and line height.
    val numberMedium = TextStyle(
        fontSize = 14.sp,
        lineHeight = 16.sp
    ).withNumberDefaults()

    val numberSmall = TextStyle(
        fontSize = 16.sp,
        lineHeight = 18.sp
    ).withNumberDefaults()

    val numberLarge = TextStyle(
        fontSize = 48.sp,
        lineHeight = 52.sp
    ).withNumberDefaults()

    // The constructor takes the 16sp number style before the 14sp one
    return CtTypography(
        display,
        headlineLarge,
        headlineMedium,
        headlineBold,
        headlineSmall,
        titleLarge,
        titleMedium,
        titleSmall,
        titleXSmall,
        bodyXLargeSemibold,
        bodyXLarge,
        bodyLarge,
        bodyLargeSemibold,
        bodyMedium,
        bodyMediumSemibold,
        body,
        bodySemibold,
        caption,
        captionSemibold,
        captionSmall,
        labelLarge,
        labelMedium,
        labelSmall,
        labelSmallest,
        sectionHeadingLarge,
        sectionHeadingMedium,
        sectionHeadingSmall,
        sectionHeadingXSmall,
        numberSmall,
        numberMedium,
        numberLarge
    )
}

/**
 * copy returns a new TextStyle with these fields replaced, and size and line height carried over
 * from the receiver; any letterSpacing the receiver set is overwritten with 0sp.
 */
@Composable
private fun TextStyle.withHeaderDefaults() = copy(
    fontFamily = tvSansScreen,
    fontWeight = FontWeight.Medium,
    letterSpacing = 0.sp,
)

/**
 * Same as withHeaderDefaults but with a bold weight.
 */
@Composable
private fun TextStyle.withHeaderBoldDefaults() = copy(
    fontFamily = tvSansScreen,
    fontWeight = FontWeight.Bold,
    letterSpacing = 0.sp,
)

/**
 * Regular body weight in sourceSansPro; overwrites any letter spacing on the receiver with 0sp.
 */
@Composable
private fun TextStyle.withBodyRegularDefaults() = copy(
    fontFamily = sourceSansPro,
    fontWeight = FontWeight.Normal,
    letterSpacing = 0.sp
)

/**
 * Semibold counterpart of withBodyRegularDefaults, also forcing 0sp spacing.
 */
@Composable
private fun TextStyle.withBodySemiboldDefaults() = copy(
    fontFamily = sourceSansPro,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.sp
)

// Keeps the letter spacing of the receiver
@Composable
private fun TextStyle.withCaptionDefaults() = copy(
    fontFamily = sourceSansPro,
    fontWeight = FontWeight.Normal,
)

// Keeps the letter spacing of the receiver
@Composable
private fun TextStyle.withCaptionSemiboldDefaults() = copy(
    fontFamily = sourceSansPro,
    fontWeight = FontWeight.SemiBold,
)

// Keeps the letter spacing of the receiver
@Composable
private fun TextStyle.withLabelDefaults() = copy(
    fontFamily = sourceSansPro,
    fontWeight = FontWeight.SemiBold,
)

/**
 * Slab family in bold weight with 0sp spacing, shared by the four section heading styles.
 */
@Composable
private fun TextStyle.withSectionHeaderDefaults() = copy(
    fontFamily = tvSlab,
    fontWeight = FontWeight.Bold,
    letterSpacing = 0.sp
)

/**
 * Normal-weight tvVafle with 0sp spacing, shared by the three number styles.
 */
@Composable
private fun TextStyle.withNumberDefaults() = copy(
    fontFamily = tvVafle,
    fontWeight = FontWeight.Normal,
    letterSpacing = 0.sp
)
