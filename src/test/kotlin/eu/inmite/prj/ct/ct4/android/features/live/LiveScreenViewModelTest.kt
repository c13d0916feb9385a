/*
 * Checks that the live tab view model combines the current broadcast with a programme schedule
 * split into days. Before the class runs, the companion writes two answers into a temporary
 * folder: a fixed current broadcast, and a programme list with one item already airing and one
 * planned for tomorrow at noon local time. Both programme times are derived from the clock at
 * setup, so the split into today and tomorrow holds whenever the test runs.
 */
package eu.inmite.prj.ct.ct4.android.features.live

import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.today
import eu.inmite.prj.ct.ct4.android.features.live.presentation.LiveScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class LiveScreenViewModelTest {
    companion object {
        private lateinit var server: ContentServer

        /**
         * Builds one Program_Out item lasting 3600 seconds from start, in epoch seconds; for start
         * 1000 the end is 4600.
         */
        private fun program(id: Int, title: String, status: String, start: Long) = """{"__typename":"Program_Out",
            "id":$id,"broadcastId":{"idec":"I$id","progId":null,"programScheduleId":null},
            "broadcastTime":{"duration":3600,"start":$start,"end":${start + 3600},"calculatedEnd":null},
            "title":{"programTitle":"$title","episodeTitle":null},"broadcastStatus":"$status"}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            // The graphql subfolder must exist before an answer file can be written into it.
            val folder = Files.createTempDirectory("live")
            Files.createDirectories(folder.resolve("graphql"))
            Files.writeString(folder.resolve("graphql/GetLiveBroadcast.json"),
                """{"data":{"liveBroadcast":{"current":{"id":"7","description":"","endsAt":"2026-12-15T17:00:00Z",
                "startsAt":"2026-12-15T15:00:00Z","title":"Hokej: Finále","previewImage":null,"encoder":"CH_4"},
                "next":{"title":"Sportovní studio"}}}}""")
            // Epoch seconds, the unit the program helper expects for start.
            val now = System.currentTimeMillis() / 1000
            // Noon tomorrow in the system zone always falls on the next calendar day, which gives
            // the schedule a second day.
            val tomorrowNoon = today().plusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
            // Item 1 began 600 seconds ago and runs for an hour, so it is still broadcasting now;
            // item 2 is planned for tomorrow.
            Files.writeString(folder.resolve("graphql/GetMediaProgramsByStatus.json"),
                """{"data":{"get_media_programs":{"results":[${program(1, "Biatlon", "broadcasting", now - 600)},
                ${program(2, "Fotbal", "planned", tomorrowNoon)}],"metadata":{"page":1,"pageSize":50,"totalCount":2}}}}""")
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            // Removes the URL so it does not outlive the stopped server.
            System.clearProperty("ct.contentServer")
        }
    }

    @Test
    fun liveTabShowsCurrentBroadcastAndLiveAndUpcomingProgrammes() {
        val viewModel = GlobalContext.get().get<LiveScreenViewModel>()
        // Both states must be loaded, as they are built from separate answers.
        awaitMain("the broadcast and planned days", 10_000) {
            viewModel.screenState.currentBroadcast is State.Loaded && viewModel.screenState.plannedDays is State.Loaded
        }

        val broadcast = (viewModel.screenState.currentBroadcast as State.Loaded).data
        assertEquals("Hokej: Finále", broadcast.title)
        assertEquals("Sportovní studio", broadcast.comingNextTitle)
        // Only the programme with status broadcasting counts as live.
        assertEquals(listOf("Biatlon"), viewModel.screenState.allLivePlannedPrograms!!.map { it.title })
        val days = (viewModel.screenState.plannedDays as State.Loaded).data
        // Two days are expected: today, holding the live programme, and tomorrow.
        assertEquals(listOf(true, false), days.map { it.isToday })
        // The planned programme lands on tomorrow's day.
        assertEquals(listOf("Fotbal"), days[1].programComponents!!.map { it.title })
    }
}
