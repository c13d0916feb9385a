/*
 * Fulfils the paging video lookup by handing every parameter straight to the video content
 * repository and returning its result, null included.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video

import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

class GetVideosByTagsOrSectionWithPagingUseCaseImpl(
	private val videoContentRepository: VideoContentRepository
) : GetVideosByTagsOrSectionWithPagingUseCase {

	override suspend fun invoke(params: GetVideosByTagsOrSectionWithPagingUseCase.Params): List<VideoDefinition>? {
		// Arguments go positionally as tags, sections, page, page size, so they must match the
		// repository method's parameter order.
		return videoContentRepository.getVideosByTagsOrSections(
			params.tagIds,
			params.sectionIds,
			params.page,
			params.pageSize
		)
	}
}
