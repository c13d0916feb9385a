/*
 * Assembles the media screen data by fetching past programs, trimming them to playable records,
 * then fetching program videos for the podcast identifiers.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenData

internal class GetMediaScreenDataUseCaseImpl(
    private val getPastPrograms: GetPastProgramsUseCase,
    private val getProgramVideos: GetProgramVideosUseCase
) : GetMediaScreenDataUseCase {

    override suspend operator fun invoke(params: GetMediaScreenDataUseCase.Params): MediaScreenData {
        // Always asks for 30 records and filters before trimming, so dropped records need not
        // shorten the result: with pastProgramsCount 10 and 22 survivors, 10 are kept, while a
        // null count keeps all survivors.
        val pastPrograms = getPastPrograms.invoke(PAST_PROGRAMS_BACKUP_COUNT)
            // Keep only playable records that have an id
            .filter { it.idec != null && it.playability?.isPlayable == true }
            .take(params.pastProgramsCount ?: Int.MAX_VALUE)
        val featuredStrips =
            getProgramVideos.invoke(GetProgramVideosUseCase.Params(params.podcastsSidps, params.podcastsCount, true))
        return MediaScreenData(pastPrograms, featuredStrips)
    }

    companion object {
        private const val PAST_PROGRAMS_BACKUP_COUNT = 30
    }
}
