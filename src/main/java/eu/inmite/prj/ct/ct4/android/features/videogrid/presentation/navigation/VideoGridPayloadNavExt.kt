/*
 * Returns the VideoGridPayloadViewModel scoped to the controller's root graph entry, so
 * destinations in that graph share one instance.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridPayloadViewModel

fun NavController.videoGridPayloadVm(): VideoGridPayloadViewModel {
    val parentEntry = getBackStackEntry(this.graph.id)
    return ViewModelProvider(parentEntry)[VideoGridPayloadViewModel::class.java]
}
