package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

/**
 * Selects a palette in colors(). Every entry except CUSTOM has a fixed mapping.
 */
enum class CtButtonType {
    PRIMARY,
    SECONDARY,
    OVERLAY,
    TEXT,
    PRIMARY_LIVE,

    /** Colors of custom buttons must be provided explicitly, see [colors]. */
    CUSTOM,
}
