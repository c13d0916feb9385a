/*
 * Base view model that keeps one screen state in a StateFlow seeded with the constructor's initial
 * value and exposes it read-only, both as a stream and as a current-value snapshot. Subclasses
 * change state only through updateState, which replaces the whole value. Toast messages travel
 * separately as string resource ids on a SharedFlow, and snackbars are passed to the injected
 * AppStateManager. AnalyticsService and AppStateManager come lazily from Koin, so both must be
 * registered before first use.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.DeeplinkOpenEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseStateViewModel<ScreenState> constructor(
    initialState: ScreenState
) : ViewModel(), KoinComponent, HasAnalytics {

    /**
     * Also returned as the HasAnalytics analytics property, so the interface's default logging
     * methods reach this same service.
     */
    protected val analyticsService by inject<AnalyticsService>()
    protected val appStateManager by inject<AppStateManager>()

    private val _screenStateStream: MutableStateFlow<ScreenState> = MutableStateFlow(initialState)
    /**
     * Created with no replay or buffer, so an id emitted while nobody collects is dropped rather
     * than delivered later.
     */
    private val _toastMessage: MutableSharedFlow<Int> = MutableSharedFlow()

    override val analytics: AnalyticsService
        get() = analyticsService

    val toastMessage: SharedFlow<Int> = _toastMessage.asSharedFlow()

    val screenStateStream: StateFlow<ScreenState>
        get() = _screenStateStream

    val screenState: ScreenState
        get() = _screenStateStream.value

    /**
     * The updater gets the current state both as receiver and as argument, so either copy(...) or
     * it.copy(...) works; its result becomes the new state.
     */
    fun updateState(updater: ScreenState.(ScreenState) -> ScreenState) {
        _screenStateStream.value = updater(screenState, screenState)
    }

    fun logDeeplink(url: String, pageMetadata: PageMetadata) {
        // Prefixes the url with "://", so "home" is logged as "://home".
        analyticsService.logEvent(DeeplinkOpenEvent(pageMetadata, "://$url"))
    }

    fun sendMessage(messageResourceId: Int) {
        // Launched in viewModelScope because emit suspends; the emission is cancelled if the view
        // model is cleared first.
        viewModelScope.launch {
            _toastMessage.emit(messageResourceId)
        }
    }

    fun showSnackbar(snackBarModel: SnackBarModel) {
        appStateManager.showSnackbar(snackBarModel)
    }
}
