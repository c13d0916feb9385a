package eu.inmite.prj.ct.ct4.android.features.live.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.CurrentBroadcast
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import java.time.LocalDate

/**
 * Data source for TV program.
 */
interface TvProgramDataSource {
    /**
     * Gets program for the [date].
     *
     * @param date The date to get the program for.
     * @param imageWidth The width of the image.
     *
     * @return The program for the [date].
     */
    suspend fun getTvProgram(
        date: LocalDate,
        imageWidth: Int,
    ): TvProgram

    /**
     * Gets current broadcast.
     *
     * @param cardWidth The width of the card.
     *
     * @return The current broadcast.
     */
    suspend fun getCurrentBroadcast(cardWidth: Int): CurrentBroadcast
}
