/*
 * Holds a composable navigation lambda that runs in an animated content scope and decodes its
 * back-stack entry's route as HomeSection.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.HomeSection

internal object ComposableSingletonsGraphsKt {
	val lambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
		val section = it.toRoute<HomeSection>()
	}
}
