package eu.inmite.prj.ct.ct4.android.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Centralized UI dimensions for layout, spacing, and component sizes.
 * Organize dimensions by feature or component type.
 */
object UiDimens {
    
    
    // =============================================================================
    // LAYOUT
    // =============================================================================
    
    /** Standard horizontal padding - compact devices */
    val STANDARD_HORIZONTAL_PADDING_COMPACT: Dp = 16.dp
    
    /** Standard horizontal padding - expanded devices */
    val STANDARD_HORIZONTAL_PADDING_EXPANDED: Dp = 24.dp
    
    /** Standard horizontal padding - medium devices */
    val STANDARD_HORIZONTAL_PADDING_MEDIUM: Dp = 16.dp
    
    /** End padding for tablet components in landscape mode */
    val END_PADDING_TABLET_COMPONENT_LANDSCAPE: Dp = 204.dp
    
    /** End padding for tablet components in portrait mode */
    val END_PADDING_TABLET_COMPONENT_PORTRAIT: Dp = 72.dp
    
    // =============================================================================
    // TEXT STREAM SPECIFIC DIMENSIONS
    // =============================================================================
    
    /** Horizontal padding for text stream items - compact devices */
    val TEXT_STREAM_MESSAGE_HORIZONTAL_PADDING_COMPACT: Dp = 16.dp
    
    /** Horizontal padding for text stream items - medium devices */
    val TEXT_STREAM_MESSAGE_HORIZONTAL_PADDING_MEDIUM: Dp = 16.dp
    
    /** Horizontal padding for text stream items - expanded devices */
    val TEXT_STREAM_MESSAGE_HORIZONTAL_PADDING_EXPANDED: Dp = 24.dp
    
    /** Tab row horizontal padding - compact devices */
    val TEXT_STREAM_TAB_ROW_HORIZONTAL_PADDING_COMPACT: Dp = 0.dp
    
    /** Tab row horizontal padding - medium devices */
    val TEXT_STREAM_TAB_ROW_HORIZONTAL_PADDING_MEDIUM: Dp = 38.dp
    
    /** Tab row horizontal padding - expanded devices */
    val TEXT_STREAM_TAB_ROW_HORIZONTAL_PADDING_EXPANDED: Dp = 238.dp
    
    // =============================================================================
    // ARTICLE DETAIL SPECIFIC DIMENSIONS
    // =============================================================================
    
    /** Horizontal padding for article detail items - compact devices */
    val ARTICLE_DETAIL_HORIZONTAL_PADDING_COMPACT: Dp = 16.dp
    
    /** Horizontal padding for article detail items - medium devices */
    val ARTICLE_DETAIL_HORIZONTAL_PADDING_MEDIUM: Dp = 32.dp
    
    /** Horizontal padding for article detail items - expanded devices */
    val ARTICLE_DETAIL_HORIZONTAL_PADDING_EXPANDED: Dp = 272.dp
    
    /** Vertical padding for component spacing - compact devices */
    val ARTICLE_DETAIL_VERTICAL_COMPONENT_PADDING_COMPACT: Dp = 16.dp
    
    /** Vertical padding for component spacing - medium devices */
    val ARTICLE_DETAIL_VERTICAL_COMPONENT_PADDING_MEDIUM: Dp = 32.dp
    
    /** Vertical padding for component spacing - expanded devices */
    val ARTICLE_DETAIL_VERTICAL_COMPONENT_PADDING_EXPANDED: Dp = 32.dp
    
    // =============================================================================
    // SECTION TV SPECIFIC DIMENSIONS
    // =============================================================================
    
    /** Horizontal padding for section TV items - compact devices */
    val SECTION_TV_HORIZONTAL_PADDING_COMPACT: Dp = 16.dp
    
    /** Horizontal padding for section TV items - medium devices */
    val SECTION_TV_HORIZONTAL_PADDING_MEDIUM: Dp = 32.dp
    
    /** Horizontal padding for section TV items - expanded devices */
    val SECTION_TV_HORIZONTAL_PADDING_EXPANDED: Dp = 232.dp
    
    // =============================================================================
    // OPENER SPECIFIC DIMENSIONS
    // =============================================================================
    
    /** Height of the simple opener on phones */
    val PHONE_SIMPLE_OPENER_HEIGHT: Dp = 468.dp
    
    /** Height of the wide opener on phones */
    val PHONE_WIDE_OPENER_HEIGHT: Dp = 468.dp
    
    /** Height of the universal opener on phones */
    val PHONE_UNIVERSAL_OPENER_HEIGHT: Dp = 548.dp
    
    /** Height of the transparent super opener on phones */
    val PHONE_SUPER_OPENER_TRANSPARENT_HEIGHT: Dp = 506.dp
    
    /** Height of the colored super opener on phones */
    val PHONE_SUPER_OPENER_COLORED_HEIGHT: Dp = 530.dp
    
    /** Bottom padding in the transparent super opener */
    val PHONE_SUPER_OPENER_TRANSPARENT_BOTTOM_PADDING: Dp = 56.dp
    
    /** Bottom padding in the colored super opener */
    val PHONE_SUPER_OPENER_COLORED_BOTTOM_PADDING: Dp = 80.dp
    
    /** Height of the gradient in the transparent super opener */
    val PHONE_SUPER_OPENER_TRANSPARENT_GRADIENT_HEIGHT: Dp = 400.dp
    
    /** Height of the gradient in the colored super opener */
    val PHONE_SUPER_OPENER_COLORED_GRADIENT_HEIGHT: Dp = 320.dp
    
    // =============================================================================
    // ONBOARDING DIMENSIONS
    // =============================================================================
    
    /** Horizontal padding for onboarding items - compact devices */
    val ONBOARDING_HORIZONTAL_PADDING_COMPACT: Dp = 32.dp
    
    /** Horizontal padding for onboarding items - medium devices */
    val ONBOARDING_HORIZONTAL_PADDING_MEDIUM: Dp = 120.dp
    
    /** Horizontal padding for onboarding items - expanded devices */
    val ONBOARDING_HORIZONTAL_PADDING_EXPANDED: Dp = 240.dp
    
    /** Top padding for onboarding items - compact devices */
    val ONBOARDING_TOP_PADDING_COMPACT: Dp = 32.dp
    
    /** Top padding for onboarding items - medium devices */
    val ONBOARDING_TOP_PADDING_MEDIUM: Dp = 136.dp
    
    /** Top padding for onboarding items - expanded devices */
    val ONBOARDING_TOP_PADDING_EXPANDED: Dp = 32.dp
    
    /** Top padding for onboarding welcome items - compact devices */
    val ONBOARDING_WELCOME_TOP_PADDING_COMPACT: Dp = 96.dp
    
    /** Top padding for onboarding welcome items - medium devices */
    val ONBOARDING_WELCOME_TOP_PADDING_MEDIUM: Dp = 200.dp
    
    /** Top padding for onboarding welcome items - expanded devices */
    val ONBOARDING_WELCOME_TOP_PADDING_EXPANDED: Dp = 96.dp
    
    /** Bottom padding for onboarding items - compact devices */
    val ONBOARDING_BOTTOM_PADDING_COMPACT: Dp = 16.dp
    
    /** Bottom padding for onboarding items - medium devices */
    val ONBOARDING_BOTTOM_PADDING_MEDIUM: Dp = 200.dp
    
    /** Bottom padding for onboarding items - expanded devices */
    val ONBOARDING_BOTTOM_PADDING_EXPANDED: Dp = 96.dp
    
    // =============================================================================
    // VIDEOGRID DIMENSIONS
    // =============================================================================
    
    /** Horizontal padding for video grid items - compact devices */
    val VIDEOGRID_HORIZONTAL_PADDING_COMPACT: Dp = 16.dp
    
    /** Horizontal padding for video grid items - medium devices */
    val VIDEOGRID_HORIZONTAL_PADDING_MEDIUM: Dp = 24.dp
    
    /** Horizontal padding for video grid items - expanded devices */
    val VIDEOGRID_HORIZONTAL_PADDING_EXPANDED: Dp = 72.dp
}
