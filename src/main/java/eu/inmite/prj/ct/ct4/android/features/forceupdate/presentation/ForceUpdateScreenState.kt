/*
 * Holds the force-update screen's state, which defaults to false.
 */
package eu.inmite.prj.ct.ct4.android.features.forceupdate.presentation

data class ForceUpdateScreenState(
        val forceUpdateDummy: Boolean = false
)
