/*
 * Suspending callable contract that loads one text stream by its identifier.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream

interface GetTextStreamUseCase {
    suspend operator fun invoke(streamId: String): TextStream
}
