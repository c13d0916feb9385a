/*
 * Fetches a section's queue from the repository, then returns a copy whose component list is
 * replaced by the hydration service's result, with every other field unchanged. A null repository
 * result is returned as null and skips hydration.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.data.QueueRepository
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.utils.ComponentHydrationService

class GetQueueFromSectionUseCaseImpl(
    private val queueRepository: QueueRepository,
    private val componentHydrationService: ComponentHydrationService
) : GetQueueFromSectionUseCase {
    override suspend fun invoke(sectionId: String): QueueContent? {
        val queueContent = queueRepository.getQueueContentForSection(sectionId)
        return queueContent?.copy(
            components = componentHydrationService.hydrateComponents(queueContent.components)
        )
    }
}
