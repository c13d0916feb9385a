/*
 * Three control variants: LIVE, PODCAST and VIDEO, with no attached data.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

enum class VideoControlsType {
    LIVE,
    PODCAST,
    VIDEO
}
