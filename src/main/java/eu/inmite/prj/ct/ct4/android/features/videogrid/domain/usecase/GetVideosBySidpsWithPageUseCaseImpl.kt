/*
 * Implements the page lookup by forwarding every argument to
 * VideoContentRepository.getVideosBySidp, inserting a fixed page size of 24 before orderByNewest.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.data.VideoContentRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

class GetVideosBySidpsWithPageUseCaseImpl(
    private val repository: VideoContentRepository
) : GetVideosBySidpsWithPageUseCase {
    /**
     * The orderByNewest default of false comes from the interface, and a null repository result is
     * returned unchanged.
     */
    override suspend fun invoke(
        sidps: List<String>,
        channelId: String?,
        page: Int,
        orderByNewest: Boolean
    ): List<VideoDefinition>? = repository.getVideosBySidp(
        sidps,
        channelId,
        page,
        24,
        orderByNewest
    )
}
