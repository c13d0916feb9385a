/*
 * Suspending callable contract for loading the full list of text streams.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream

interface GetAllTextStreamsUseCase {
    suspend operator fun invoke(): List<TextStream>
}
