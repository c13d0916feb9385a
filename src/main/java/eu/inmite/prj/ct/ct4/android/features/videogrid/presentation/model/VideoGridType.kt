/*
 * Lists the kinds of video grid, with UNKNOWN as the screen state's default.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.model

enum class VideoGridType {
    AUTOMATIC,
    MANUAL,
    SIDP,
    UNKNOWN
}
