/*
 * View model for the force-update screen, starting from default state.
 */
package eu.inmite.prj.ct.ct4.android.features.forceupdate.presentation

import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel

class ForceUpdateViewModel : BaseStateViewModel<ForceUpdateScreenState>(ForceUpdateScreenState())
