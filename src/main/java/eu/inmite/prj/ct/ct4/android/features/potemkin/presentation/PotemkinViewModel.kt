package eu.inmite.prj.ct.ct4.android.features.potemkin.presentation

import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigPotemkinUseCase
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * A ViewModel for PotemkinScreen.
 *
 * It is responsible for fetching and holding the Potemkin configuration and dark mode settings.
 */
class PotemkinViewModel(
    private val getRemoteConfigPotemkinUseCase: GetRemoteConfigPotemkinUseCase,
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val remoteConfigurationSource: RemoteConfigurationSource,
) : BaseStateViewModel<PotemkinScreenState>(
    PotemkinScreenState()
) {
    init {
        viewModelScope.launch {
            getSettingsStreamsUseCase().darkModeStream.collect { darkMode ->
                updateState { copy(darkModeSetting = darkMode) }
            }
        }

        // Each stream gets its own coroutine because collect suspends until its flow ends. In one
        // shared coroutine the second stream would never start, and a config failure would also
        // stop dark mode updates.
        viewModelScope.launch {
            try {
                // potemkinLoaded becomes true only when a config is emitted. If the flow fails before
                // its first emission, potemkinLoaded stays false.
                getRemoteConfigPotemkinUseCase()
                    .collectLatest { remoteConfig ->
                        updateState { copy(potemkinData = remoteConfig, potemkinLoaded = true) }
                    }
            } catch (e: Exception) {
                // Remote config failures are ignored; the state keeps its previous values.
            }
        }
    }

    fun fetchRemoteConfig() {
        remoteConfigurationSource.makeFetch()
    }

    fun showDialog() {
        updateState { copy(showDialog = true) }
    }

    fun hideDialog() {
        updateState { copy(showDialog = false) }
    }
}
