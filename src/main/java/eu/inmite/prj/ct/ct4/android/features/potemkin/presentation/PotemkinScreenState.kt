/*
 * Immutable snapshot of the Potemkin screen, whose defaults mean no data, not yet loaded, default
 * dark mode and no dialog shown.
 */
package eu.inmite.prj.ct.ct4.android.features.potemkin.presentation

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin

data class PotemkinScreenState(
  val potemkinData: Potemkin? = null,
  val potemkinLoaded: Boolean = false,
  val darkModeSetting: DarkMode = DarkMode.DEFAULT,
  val showDialog: Boolean = false,
)
