/*
 * Receives each video quality emitted by a flow and writes it into the view model's settings state
 * as the selected quality, copying the state so all other settings fields keep their current
 * values.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import kotlinx.coroutines.flow.FlowCollector

private class QualitySettingsCollector(
    private val model: CtPlayerViewModel
) : FlowCollector<VideoQuality> {
    override suspend fun emit(value: VideoQuality) {
        model._settingsState.value = model._settingsState.value.copy(
            selectedVideoQuality = value
        )
    }
}
