/*
 * Button states: UNPLAYABLE also disables the button and swaps its icon and tint.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

enum class CtRoundIconButtonType {
    NORMAL,
    LIVE,
    UNPLAYABLE,
}
