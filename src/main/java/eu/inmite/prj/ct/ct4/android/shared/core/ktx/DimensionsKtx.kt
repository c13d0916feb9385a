/*
 * Converts between dp and pixels using the density of the current composition, and maps each
 * WindowSize to padding constants from UiDimens for several screens. Every padding getter is a
 * when expression over Compact, Medium and Expanded with no else branch. If a WindowSize case is
 * added, the compiler therefore demands a new branch in each getter. The getters are recomputed on
 * every read and hold no state. The public function-typed vals at the end wrap the internal
 * properties one to one, so both sets must be edited together.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.UiDimens

/**
 * This is Composable only because it reads LocalDensity. Inside with, the inner toPx resolves to
 * the Density member rather than back to this function. For example, 16.dp at density 2.0 gives
 * 32f.
 */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { toPx() }

/**
 * Treats the Int as pixels and divides by density: 300 at density 2.0 gives 150.dp.
 */
@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { toDp() }

/**
 * Internal, so it is visible only inside this module. Code elsewhere reaches it through
 * getStandardHorizontalPadding below.
 */
internal val WindowSize.standardHorizontalPadding: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.STANDARD_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.STANDARD_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.STANDARD_HORIZONTAL_PADDING_EXPANDED
    }

/**
 * The message padding and the tab row padding are separate properties, so each can be tuned per
 * size class without affecting the other.
 */
internal val WindowSize.horizontalMessagePaddingFlashNews: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.TEXT_STREAM_MESSAGE_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.TEXT_STREAM_MESSAGE_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.TEXT_STREAM_MESSAGE_HORIZONTAL_PADDING_EXPANDED
    }

internal val WindowSize.horizontalTabRowPaddingFlashNews: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.TEXT_STREAM_TAB_ROW_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.TEXT_STREAM_TAB_ROW_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.TEXT_STREAM_TAB_ROW_HORIZONTAL_PADDING_EXPANDED
    }

internal val WindowSize.horizontalPaddingArticleDetail: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.ARTICLE_DETAIL_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.ARTICLE_DETAIL_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.ARTICLE_DETAIL_HORIZONTAL_PADDING_EXPANDED
    }

internal val WindowSize.verticalComponentPaddingArticleDetail: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.ARTICLE_DETAIL_VERTICAL_COMPONENT_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.ARTICLE_DETAIL_VERTICAL_COMPONENT_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.ARTICLE_DETAIL_VERTICAL_COMPONENT_PADDING_EXPANDED
    }

internal val WindowSize.horizontalContentPaddingTvSection: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.SECTION_TV_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.SECTION_TV_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.SECTION_TV_HORIZONTAL_PADDING_EXPANDED
    }

/**
 * Onboarding has four properties (horizontal, top, welcome top and bottom), each chosen by the
 * same three size classes.
 */
internal val WindowSize.horizontalPaddingOnboarding: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.ONBOARDING_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.ONBOARDING_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.ONBOARDING_HORIZONTAL_PADDING_EXPANDED
    }

internal val WindowSize.topPaddingOnboarding: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.ONBOARDING_TOP_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.ONBOARDING_TOP_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.ONBOARDING_TOP_PADDING_EXPANDED
    }

/**
 * Returns the same ONBOARDING_TOP_PADDING constants as topPaddingOnboarding, so changing those
 * constants moves both paddings.
 */
internal val WindowSize.topWelcomePaddingOnboarding: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.ONBOARDING_TOP_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.ONBOARDING_TOP_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.ONBOARDING_TOP_PADDING_EXPANDED
    }

internal val WindowSize.bottomPaddingOnboarding: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.ONBOARDING_BOTTOM_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.ONBOARDING_BOTTOM_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.ONBOARDING_BOTTOM_PADDING_EXPANDED
    }

internal val WindowSize.horizontalPaddingVideoGrid: Dp
    get() = when (this) {
        WindowSize.Compact -> UiDimens.VIDEOGRID_HORIZONTAL_PADDING_COMPACT
        WindowSize.Medium -> UiDimens.VIDEOGRID_HORIZONTAL_PADDING_MEDIUM
        WindowSize.Expanded -> UiDimens.VIDEOGRID_HORIZONTAL_PADDING_EXPANDED
    }

// The same paddings in the getter forms callers use: values of extension function type, so both
// `windowSize.getStandardHorizontalPadding()` and `getStandardHorizontalPadding(windowSize)` work.
val getStandardHorizontalPadding: WindowSize.() -> Dp = { standardHorizontalPadding }
/**
 * Each lambda only reads the matching property on its receiver. Its value therefore follows that
 * property's when branches, and no Composable context is needed to call it.
 */
val getHorizontalMessagePaddingFlashNews: WindowSize.() -> Dp = { horizontalMessagePaddingFlashNews }
val getHorizontalTabRowPaddingFlashNews: WindowSize.() -> Dp = { horizontalTabRowPaddingFlashNews }
val getHorizontalPaddingArticleDetail: WindowSize.() -> Dp = { horizontalPaddingArticleDetail }
val getVerticalComponentPaddingArticleDetail: WindowSize.() -> Dp = { verticalComponentPaddingArticleDetail }
val getHorizontalContentPaddingTvSection: WindowSize.() -> Dp = { horizontalContentPaddingTvSection }
val getHorizontalPaddingOnboarding: WindowSize.() -> Dp = { horizontalPaddingOnboarding }
val getTopPaddingOnboarding: WindowSize.() -> Dp = { topPaddingOnboarding }
val getTopWelcomePaddingOnboarding: WindowSize.() -> Dp = { topWelcomePaddingOnboarding }
val getBottomPaddingOnboarding: WindowSize.() -> Dp = { bottomPaddingOnboarding }
/**
 * Because these are vals of function type rather than functions, they can also be passed where a
 * WindowSize.() -> Dp parameter is expected.
 */
val getHorizontalPaddingVideoGrid: WindowSize.() -> Dp = { horizontalPaddingVideoGrid }
