/*
 * Contract for a suspending lookup of a stream's total message count.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

interface GetTotalMessageCountForStreamUseCase {
    suspend operator fun invoke(streamId: String): Int
}
