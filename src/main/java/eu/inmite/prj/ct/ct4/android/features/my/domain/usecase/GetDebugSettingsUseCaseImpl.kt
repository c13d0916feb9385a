/*
 * Bundles the debug repository's four last-seen ID flows into one DebugSettingsStreams, so callers
 * can observe them together.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.DebugSettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DebugSettingsStreams

/**
 * Use case for retrieving debug settings as grouped flows.
 */
class GetDebugSettingsUseCaseImpl(
    private val debugSettingsRepository: DebugSettingsRepository,
) : GetDebugSettingsUseCase {
    /**
     * Each call invokes the repository's four getter functions. No flow is collected here, so
     * values are read only when the caller collects them.
     */
    override operator fun invoke(): DebugSettingsStreams = DebugSettingsStreams(
        lastArticleIdFlow = debugSettingsRepository.getLastArticleIdFlow(),
        lastSectionIdFlow = debugSettingsRepository.getLastSectionIdFlow(),
        lastTagIdFlow = debugSettingsRepository.getLastTagIdFlow(),
        lastFlashNewsIdFlow = debugSettingsRepository.getLastFlashNewsIdFlow(),
    )
}
