/*
 * Builds one podcast strip per configured entry by asking the repository for that entry's videos,
 * newest first.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.media.domain.data.MediaRepository
import eu.inmite.prj.ct.ct4.android.features.media.domain.model.PodcastStrip

internal class GetMediaPodcastsUseCaseImpl(
    private val repository: MediaRepository
) : GetMediaPodcastsUseCase {

    override suspend operator fun invoke(params: GetMediaPodcastsUseCase.Params): List<PodcastStrip> {
        val strips = mutableListOf<PodcastStrip>()
        params.data.forEach {
            // Calls run one after another in input order, with one repository call per entry; an
            // empty data list returns an empty list.
            strips += PodcastStrip(it.title, it.sidp, repository.getProgramVideosById(listOf(it.sidp), params.maxCount, true))
        }
        return strips
    }
}
