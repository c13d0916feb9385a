/*
 * Suspend contract for fetching videos that match tag or section id lists, with an optional
 * maxCount.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

interface GetVideosByTagsOrSectionsUseCase {
    suspend operator fun invoke(tagsId: List<Int>, sectionsId: List<Int>, maxCount: Int?): List<VideoDefinition>
}
