/*
 * Tests that the programme records view model loads the records of the selected day and moves
 * between days. Setup writes one GetMediaPrograms answer per day for today and the two days
 * before, each filed under that day's start in epoch seconds. The test changes the day with the
 * previous, date and next actions. Through titlesOf it waits until both the selected date and the
 * loaded records match before it reads the titles.
 */
package eu.inmite.prj.ct.ct4.android.features.media

import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.today
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.program
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.ProgramRecordsViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ProgramRecordsViewModelTest {
    companion object {
        private lateinit var content: MediaContent
        /**
         * Computed once for the class, so setup and the test agree on which day is today.
         */
        private val today = today()

        @BeforeClass @JvmStatic
        fun start() {
            content = MediaContent()
            // Each day's answer is keyed by the start of that day, as the request sends it.
            for ((daysBack, titles) in listOf(0L to listOf("Dnes"), 1L to listOf("Včera", "Včera plánováno"), 2L to listOf("Předevčírem"))) {
                // The helper returns a pair whose first value is the day's start, used as the
                // startGte value in the answer's path.
                val dayStart = DateTimeUtil.getDateStartAndEndEpochSeconds(today.minusDays(daysBack)).first
                // An item's id is 10 times its days back plus its index, so yesterday's two items
                // get ids 10 and 11; a title containing plán gets status planned.
                val items = titles.mapIndexed { i, t -> program(10 * daysBack.toInt() + i, t, if ("plán" in t) "planned" else "broadcasted") }
                content.graphql("GetMediaPrograms", "get_media_programs",
                    """{"metadata": {"totalCount": ${items.size}}, "results": [${items.joinToString()}]}""", "startGte=$dayStart")
            }
        }

        @AfterClass @JvmStatic
        fun stop() = content.stop()
    }

    private fun ProgramRecordsViewModel.titlesOf(day: LocalDate): List<String> {
        // Also waiting on the selected date keeps the loaded records of the previous day from
        // being read.
        awaitMain("records of $day") { screenState.selectedDate == day && screenState.programRecords is State.Loaded }
        return (screenState.programRecords as State.Loaded).data.map { it.title }
    }

    @Test
    fun recordsFollowTheChosenDay() {
        val viewModel = GlobalContext.get().get<ProgramRecordsViewModel>()
        // The view model opens on today.
        assertEquals(listOf("Dnes"), viewModel.titlesOf(today))

        viewModel.onPreviousDayClick()
        // The planned programme of that day is no record.
        assertEquals(listOf("Včera"), viewModel.titlesOf(today.minusDays(1)))

        // Jumps straight to two days back.
        viewModel.onDateChanged(today.minusDays(2))
        assertEquals(listOf("Předevčírem"), viewModel.titlesOf(today.minusDays(2)))

        // Back to today; the day after today is never chosen.
        viewModel.onNextDayClick()
        // Two next clicks move from two days back to today.
        viewModel.onNextDayClick()
        assertEquals(listOf("Dnes"), viewModel.titlesOf(today))
        viewModel.onNextDayClick()
        assertEquals(today, viewModel.screenState.selectedDate)
    }
}
