package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.DebugSettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DebugSettings

/**
 * Use case for saving debug settings to persistence storage.
 *
 * This use case takes a DebugSettings model object and saves its non-null properties
 * to the persistent storage via DebugSettingsRepository.
 */
class SaveDebugSettingsUseCaseImpl(
    private val debugSettingsRepository: DebugSettingsRepository,
) : SaveDebugSettingsUseCase {
    /**
     * Saves the provided debug settings to persistent storage.
     * Only non-null properties in the DebugSettings model will be persisted.
     *
     * @param debugSettings The debug settings model containing values to save
     */
    override suspend operator fun invoke(debugSettings: DebugSettings) {
        // Save each non-null property if present
        debugSettings.lastArticleId?.let { debugSettingsRepository.saveLastArticleId(it) }
        // Saves run one after another; if one throws, the fields after it are not saved while
        // those before it stay written.
        debugSettings.lastSectionId?.let { debugSettingsRepository.saveLastSectionId(it) }
        debugSettings.lastTagId?.let { debugSettingsRepository.saveLastTagId(it) }
        debugSettings.lastFlashNewsId?.let { debugSettingsRepository.saveLastFlashNewsId(it) }
    }
}
