package eu.inmite.prj.ct.ct4.android.shared.navigation

import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.VideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridPayloadViewModel
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateUp
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController

/**
 * Only Manual requests carry a payload, which is looked up by its key; other modes initialise with
 * null.
 */
internal suspend fun initVideoGrid(
	route: VideoGridRequest,
	payloadViewModel: VideoGridPayloadViewModel,
	navController: StandardNavController,
	videogridViewModel: VideoGridViewModel
) {
	// Získej data pro Manual režim
	val manualPayload = if (route is VideoGridRequest.Manual) {
		payloadViewModel.consume(route.payloadKey)
	} else {
		null
	}

	// Pokud je Manual režim ale data chybí, vrať se zpět
	if (route is VideoGridRequest.Manual && manualPayload == null) {
		navController.navigateUp()
		// Returning here keeps init from running once the screen is left.
		return
	}

	// Předáme request a data pro inicializaci
	videogridViewModel.init(route, manualPayload)
}
