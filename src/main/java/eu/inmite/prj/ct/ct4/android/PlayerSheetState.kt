/*
 * Two display states of the player sheet: collapsed to a minimized form or fully expanded.
 */
package eu.inmite.prj.ct.ct4.android

enum class PlayerSheetState { Minimized, Expanded }
