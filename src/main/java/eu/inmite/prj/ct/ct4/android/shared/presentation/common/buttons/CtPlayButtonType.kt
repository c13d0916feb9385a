/*
 * Enumerates the three play button kinds: normal, live and unplayable.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

enum class CtPlayButtonType {
    NORMAL,
    LIVE,
    UNPLAYABLE
}
