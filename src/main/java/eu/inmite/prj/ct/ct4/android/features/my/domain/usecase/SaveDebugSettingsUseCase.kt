package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DebugSettings

/**
 * Use case for saving debug settings to persistent storage.
 */
interface SaveDebugSettingsUseCase {
    /**
     * Null fields in the model leave their stored values untouched.
     */
    suspend operator fun invoke(debugSettings: DebugSettings)
}
