/*
 * A suspending, invokable contract that yields the next episode for a video id and card width, or
 * null.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.NextEpisode

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

interface GetNextEpisodeUseCase {

    suspend operator fun invoke(episodeId: VideoId, cardWidth: Int): NextEpisode?

}
