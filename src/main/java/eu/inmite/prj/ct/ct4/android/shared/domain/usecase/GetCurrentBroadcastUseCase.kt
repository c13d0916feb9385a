/*
 * Declares a suspending callable that returns the current broadcast for a card width.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast

interface GetCurrentBroadcastUseCase {
    suspend operator fun invoke(cardWidth: Int): CurrentBroadcast
}
