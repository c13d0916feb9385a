/*
 * Builds a planned program's detail data. It looks up the program by id, takes its first section's
 * id, and uses that section to fetch related live and upcoming programs, videos and articles, one
 * after another. A missing section or any thrown exception leaves that related list empty instead
 * of failing the result.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase.GetArticlesFromSectionUseCase
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase.GetVideosByTagsOrSectionsUseCase
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.PlannedProgramDetailData

class GetPlannedProgramDetailDataUseCaseImpl(
    private val getPlannedProgramById: GetPlannedProgramByIdUseCase,
    private val tvProgramRepository: TvProgramRepository,
    private val getVideosByTagsOrSections: GetVideosByTagsOrSectionsUseCase,
    private val getArticlesFromSection: GetArticlesFromSectionUseCase,
) : GetPlannedProgramDetailDataUseCase {

    override suspend operator fun invoke(params: GetPlannedProgramDetailDataUseCase.Params): PlannedProgramDetailData? {
        // An unknown id makes the whole result null before any related lookup runs.
        val video = getPlannedProgramById.invoke(params.plannedProgramId) ?: return null

        // Only the first section counts; with no sections, all three related lists end up empty.
        val sectionId = video.sections?.firstOrNull()?.id

        // do not fail whole page if we are not able to fetch related videos, programs or articles
        val relatedPrograms = try {
            sectionId?.let {
                // The repository takes section ids as strings and returns at most 10 programs
                // here.
                tvProgramRepository.getLiveAndUpcomingPlannedPrograms(
                    RELATED_PROGRAMS_MAX_COUNT, sectionIds = listOf(it.toString())
                )
            } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

        val relatedVideos = try {
            sectionId?.let {
                getVideosByTagsOrSections.invoke(
                    tagsId = emptyList(), sectionsId = listOf(it), maxCount = RELATED_VIDEOS_MAX_COUNT
                )
            } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

        val relatedArticles = try {
            sectionId?.let {
                // Articles get no count limit, unlike programs and videos.
                getArticlesFromSection.invoke(
                    sectionId = it.toString()
                )
            } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }

        return PlannedProgramDetailData(
            video, relatedPrograms, relatedVideos, relatedArticles
        )
    }

    companion object {
        private const val RELATED_PROGRAMS_MAX_COUNT = 10

        /**
         * Both caps stay equal: changing the programs limit changes the videos limit too.
         */
        private const val RELATED_VIDEOS_MAX_COUNT = RELATED_PROGRAMS_MAX_COUNT
    }
}
