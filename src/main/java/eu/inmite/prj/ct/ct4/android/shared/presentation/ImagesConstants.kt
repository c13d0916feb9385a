/*
 * Holds a shared marker value, zero, for an image dimension left unspecified.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation

object ImagesConstants {
    const val DIMENSION_UNSPECIFIED: Int = 0
}
