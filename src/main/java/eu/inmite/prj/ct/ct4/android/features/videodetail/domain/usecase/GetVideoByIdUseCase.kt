/*
 * Contract for loading one video definition by id, with a non-null result.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

interface GetVideoByIdUseCase {
    suspend operator fun invoke(videoId: String): VideoDefinition
}
