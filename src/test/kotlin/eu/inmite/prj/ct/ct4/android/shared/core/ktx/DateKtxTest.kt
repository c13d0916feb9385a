/*
 * Checks the date helpers for epoch-second Ints and ISO strings under a fixed Europe/Prague
 * default zone. The zone is set before each test and the saved default restored after it, so other
 * tests keep the JVM default.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.TimeZone

class DateKtxTest {
    /**
     * Captured when the instance is built, before zone runs. JUnit builds a new instance per test,
     * so restore puts back whatever was current.
     */
    private val saved = TimeZone.getDefault()

    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Europe/Prague"))

    @After
    fun restore() = TimeZone.setDefault(saved)

    // 2024-05-01 21:30 UTC is 23:30 in Prague; 22:30 UTC is already 00:30 the next day.
    private val lateEvening = 1714599000
    private val afterMidnight = 1714602600

    @Test
    fun sameDayFollowsLocalMidnight() {
        // Only an hour apart, yet on different local days because Prague midnight falls between
        // them.
        assertFalse(lateEvening.isOnSameDayAs(afterMidnight))
        // One hour earlier, 22:30 local, is still May 1.
        assertTrue(lateEvening.isOnSameDayAs(lateEvening - 3600))
        // A null receiver is never on the same day as anything.
        assertFalse((null as Int?).isOnSameDayAs(lateEvening))
    }

    @Test
    fun shortFullDateIsLocalDayMonthAndTime() {
        // Day, month and local time without a year. The UTC time 21:30 shows as 23:30.
        assertEquals("01. 05 23:30", lateEvening.getShortFullDate())
        // A null receiver gives an empty string rather than throwing.
        assertEquals("", (null as Int?).getShortFullDate())
    }

    @Test
    fun offsetIsKeptOrConvertedAsEachParserSays() {
        // toLocalDateTime drops the Z and keeps the clock time 10:00. fromUtcToLocalDateTime
        // converts to Prague summer time, UTC+2, giving 12:00.
        assertEquals("2024-05-01T10:00", "2024-05-01T10:00:00Z".toLocalDateTime().toString())
        assertEquals("2024-05-01T12:00", "2024-05-01T10:00:00Z".fromUtcToLocalDateTime().toString())
    }
}
