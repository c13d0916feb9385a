/*
 * Declares a suspend contract, callable like a function, that returns one page of videos for a
 * list of sidps and a channel id.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

interface GetVideosBySidpsWithPageUseCase {
    suspend operator fun invoke(
        sidps: List<String>,
        channelId: String?,
        page: Int,
        orderByNewest: Boolean = false
    ): List<VideoDefinition>?
}
