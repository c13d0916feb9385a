/*
 * Suspend contract for loading queue content by section id, with a nullable result.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent

interface GetQueueFromSectionUseCase {
    suspend operator fun invoke(sectionId: String): QueueContent?
}
