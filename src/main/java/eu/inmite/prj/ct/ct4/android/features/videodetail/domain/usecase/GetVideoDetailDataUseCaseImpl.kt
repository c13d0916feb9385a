/*
 * Builds video detail data: loads the video by id, then uses its first section's id to fetch
 * related programs, videos and articles. Each fetch falls back to an empty list on failure or a
 * missing section, and only a missing video yields null.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticlesFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetVideosByTagsOrSectionsUseCase
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.VideoDetailData

class GetVideoDetailDataUseCaseImpl(
    private val tvProgramRepository: TvProgramRepository,
    private val getVideoByIdUseCase: GetVideoByIdUseCase,
    private val getVideosByTagsOrSections: GetVideosByTagsOrSectionsUseCase,
    private val getArticlesFromSection: GetArticlesFromSectionUseCase,
) : GetVideoDetailDataUseCase {
    override suspend operator fun invoke(videoId: String): VideoDetailData? {
        // Returning null here lets callers tell a missing video from one without related content.
        val video = getVideoByIdUseCase(videoId) ?: return null
        // A null or empty sections list leaves sectionId null, so all three fetches are skipped.
        val sectionId = video.sections?.firstOrNull()?.id
        val programs = sectionId?.let {
            try {
                tvProgramRepository.getLiveAndUpcomingPlannedPrograms(
                    RELATED_PROGRAMS_MAX_COUNT,
                    listOf(sectionId.toString()),
                )
            } catch (_: Exception) {
                emptyList()
            }
        }.orEmpty()
        val videos = sectionId?.let {
            try {
                getVideosByTagsOrSections(emptyList(), listOf(sectionId), RELATED_VIDEOS_MAX_COUNT)
            } catch (_: Exception) {
                emptyList()
            }
        }.orEmpty()

        val articles = sectionId?.let {
            try {
                getArticlesFromSection(sectionId.toString())
            } catch (_: Exception) {
                // Null here is turned into an empty list by orEmpty, just like a null result.
                null
            }
        }.orEmpty()
        return VideoDetailData(
            video = video,
            relatedPrograms = programs,
            relatedVideos = videos,
            relatedArticles = articles,
        )
    }

    companion object {
        /**
         * Caps for programs and videos; articles are not limited here.
         */
        private const val RELATED_PROGRAMS_MAX_COUNT: Int = 10
        private const val RELATED_VIDEOS_MAX_COUNT: Int = 10
    }
}
