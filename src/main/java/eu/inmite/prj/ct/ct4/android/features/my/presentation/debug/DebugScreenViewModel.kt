/*
 * Holds four editable debug ID strings, seeded from the flows returned by GetDebugSettingsUseCase
 * and saved back one field at a time through SaveDebugSettingsUseCase. The init block starts one
 * collector per flow, so stored values overwrite the state as they arrive. onInputChange only
 * edits in-memory state, and nothing is persisted until saveInput runs for that field.
 * getDeviceInfo does not touch this state.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.debug

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DebugSettings
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetDebugSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveDebugSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.presentation.debug.model.DebugInputFieldType
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Locale

class DebugScreenViewModel(
    private val getDebugSettingsStreamsUseCase: GetDebugSettingsUseCase,
    private val saveDebugSettingsUseCase: SaveDebugSettingsUseCase
) : BaseStateViewModel<DebugSettingsScreenState>(DebugSettingsScreenState()) {

    init {
        // The use case is invoked once, and with() exposes the four flow properties of its result.
        with(getDebugSettingsStreamsUseCase()) {
            collectAndUpdate(lastArticleIdFlow) { copy(lastArticleId = it) }
            collectAndUpdate(lastSectionIdFlow) { copy(lastSectionId = it) }
            collectAndUpdate(lastTagIdFlow) { copy(lastTagId = it) }
            collectAndUpdate(lastFlashNewsIdFlow) { copy(lastFlashNewsId = it) }
        }

    }

    // Applies every value emitted by the flow to the screen state.
    private fun <T> collectAndUpdate(
        flow: Flow<T>,
        updateLogic: DebugSettingsScreenState.(value: T) -> DebugSettingsScreenState
    ) {
        // Each call launches its own coroutine, so the four collections run independently until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            flow.collect { value ->
                updateState {
                    // updateLogic is an extension lambda on the current state, so the callers'
                    // copy(...) applies to that state.
                    updateLogic(value)
                }
            }
        }
    }

    fun onInputChange(type: DebugInputFieldType, value: String) {
        // Editing one field leaves the other three unchanged.
        updateState {
            when (type) {
                DebugInputFieldType.ArticleId -> copy(lastArticleId = value)
                DebugInputFieldType.SectionId -> copy(lastSectionId = value)
                DebugInputFieldType.TagId -> copy(lastTagId = value)
                DebugInputFieldType.FlashNewsId -> copy(lastFlashNewsId = value)
            }
        }
    }

    fun saveInput(type: DebugInputFieldType) {
        // The value saved is read from screenState, so it is whatever onInputChange last set and
        // not a fresh read from storage.
        viewModelScope.launch {
            when (type) {
                // Each branch names only the matching field, so DebugSettings' other fields take
                // their constructor defaults.
                DebugInputFieldType.ArticleId -> saveDebugSettingsUseCase(
                    DebugSettings(lastArticleId = screenState.lastArticleId)
                )

                DebugInputFieldType.SectionId -> saveDebugSettingsUseCase(
                    DebugSettings(lastSectionId = screenState.lastSectionId)
                )

                DebugInputFieldType.TagId -> saveDebugSettingsUseCase(
                    DebugSettings(lastTagId = screenState.lastTagId)
                )

                DebugInputFieldType.FlashNewsId -> saveDebugSettingsUseCase(
                    DebugSettings(lastFlashNewsId = screenState.lastFlashNewsId)
                )
            }
        }
    }

    fun getDeviceInfo(
        context: Context
    ): String {
        // Joins nine labelled lines with newlines. The ABI list uses joinToString's default ", "
        // separator, for example "Supported ABIs: arm64-v8a, armeabi-v7a".
        return listOf(
            "Model: ${Build.MODEL}",
            "Manufacturer: ${Build.MANUFACTURER}",
            "Brand: ${Build.BRAND}",
            "Device: ${Build.DEVICE}",
            "Product: ${Build.PRODUCT}",
            "Hardware: ${Build.HARDWARE}",
            "Android version: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
            "Supported ABIs: ${Build.SUPPORTED_ABIS.joinToString()}",
            "Locale: ${Locale.getDefault()}"
        ).joinToString("\n")
    }
}
