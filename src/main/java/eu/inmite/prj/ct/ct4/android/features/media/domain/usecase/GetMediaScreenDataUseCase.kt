/*
 * Defines how the media screen is assembled from past programs and podcast videos, using the
 * counts and identifiers passed in Params.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenData

interface GetMediaScreenDataUseCase {
    suspend operator fun invoke(params: Params): MediaScreenData

    data class Params(
        val pastProgramsCount: Int?,
        val podcastsCount: Int?,
        val podcastsSidps: List<String>
    )
}
