package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

class GetVideosByTagsOrSectionsUseCaseImpl(
    private val videoContentRepository: VideoContentRepository
) : GetVideosByTagsOrSectionsUseCase {
    override suspend fun invoke(
        tagsId: List<Int>,
        sectionsId: List<Int>,
        maxCount: Int?
    ): List<VideoDefinition> {
        // Both id lists and maxCount, including empty lists or null, reach the repository
        // unchanged; no filtering or limit happens here. No answer gives an empty list.
        return videoContentRepository.getVideosByTagsOrSections(tagsId, sectionsId, maxCount).orEmpty()
    }
}
