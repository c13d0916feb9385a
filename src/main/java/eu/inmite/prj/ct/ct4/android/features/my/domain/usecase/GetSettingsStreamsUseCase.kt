package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.SettingsStreams

/**
 * Use case for retrieving general settings data.
 */
interface GetSettingsStreamsUseCase {
    /**
     * Not suspending: it returns the streams themselves, and values arrive only when collected.
     */
    operator fun invoke(): SettingsStreams
}
