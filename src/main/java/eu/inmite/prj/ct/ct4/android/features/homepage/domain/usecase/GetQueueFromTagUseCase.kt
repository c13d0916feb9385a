/*
 * Suspend contract for loading queue content by tag id, with a nullable result.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent

interface GetQueueFromTagUseCase {
    suspend operator fun invoke(tagId: String): QueueContent?
}
