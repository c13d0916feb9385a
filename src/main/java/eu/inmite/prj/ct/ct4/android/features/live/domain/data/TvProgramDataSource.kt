/*
 * Declares suspend lookups for what is broadcasting now and for one day's TV schedule, both of
 * which may return null.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

interface TvProgramDataSource {

    /**
     * Get current broadcast
     */
    suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast?

    /**
     * Get TV program for chosen [date]
     */
    suspend fun getTvProgram(date: LocalDate, imageWidth: Int): TvProgram?
}
