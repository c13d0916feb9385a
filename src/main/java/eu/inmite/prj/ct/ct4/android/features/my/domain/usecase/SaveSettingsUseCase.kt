package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings

/**
 * Use case for saving settings data.
 */
interface SaveSettingsUseCase {
    /**
     * Null fields in the settings leave their stored values untouched.
     */
    suspend operator fun invoke(settings: Settings)
}
