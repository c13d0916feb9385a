package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DebugSettingsStreams

/**
 * Use case for retrieving debug settings data.
 */
interface GetDebugSettingsUseCase {
    /**
     * Not suspending: it hands back streams, and values arrive only once the caller collects them.
     */
    operator fun invoke(): DebugSettingsStreams
}
