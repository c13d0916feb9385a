/*
 * Queue item for a weather block, holding a page address built from the current environment's web
 * host and an observable loaded flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.QueueComponent.QueueComponentType
import eu.inmite.prj.ct.ct4.android.shared.networking.Environment

data class WeatherComponent(
	override val type: QueueComponentType = QueueComponentType.WEATHER_COMPONENT,
	var isLoaded: MutableState<Boolean> = mutableStateOf(false),
	val url: String = Environment.current.webHost + "weather?mobile=true"
) : QueueComponent() {
	/**
	 * Always 0, whatever the url or isLoaded values are.
	 */
	override val hash: Int
		get() = 0
}
