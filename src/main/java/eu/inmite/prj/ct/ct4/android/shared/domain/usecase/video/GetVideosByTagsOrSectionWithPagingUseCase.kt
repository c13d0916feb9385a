/*
 * Contract for fetching one page of videos filtered by tag IDs and section IDs; invoking it
 * suspends and may yield null.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.video

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

interface GetVideosByTagsOrSectionWithPagingUseCase {
	suspend operator fun invoke(params: Params): List<VideoDefinition>?

	data class Params(
		val tagIds: List<Int>?,
		val sectionIds: List<Int>?,
		val page: Int,
		val pageSize: Int
	)
}
