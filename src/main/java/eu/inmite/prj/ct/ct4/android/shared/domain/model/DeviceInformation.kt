/*
 * Screen width in pixels and a tablet flag, which default to zero and false.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class DeviceInformation(
    val screenWidthPx: Int = 0,
    val isTablet: Boolean = false
)
