/*
 * Suspending invokable contract returning the Episode for an id and card width, or null.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode

interface GetEpisodeUseCase {
    suspend operator fun invoke(episodeId: String, cardWidth: Int): Episode?
}
