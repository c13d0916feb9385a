/*
 * Defines three color-mode options, with no data or behavior attached to any of them.
 */
package eu.inmite.prj.ct.ct4.android.ui.theme

enum class ColorModeForceType {
    DARK,
    LIGHT,
    DEFAULT
}
