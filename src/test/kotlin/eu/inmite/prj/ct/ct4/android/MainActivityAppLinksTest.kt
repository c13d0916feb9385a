/*
 * A Robolectric test checking that each app link shape opens its screen. The first link starts
 * MainActivity through setup, and every later one reaches the same activity through newIntent.
 * After each link the test waits for a text that only the matching served answer contains. The
 * served answers reuse builders from other tests: a queue with its headline swapped, a planned
 * program starting a day from now, and one TV programme entry on DAY.
 */
package eu.inmite.prj.ct.ct4.android

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.features.homepage.HomepageViewModelTest.Companion.queue
import eu.inmite.prj.ct.ct4.android.features.media.MediaContent.Companion.program
import eu.inmite.prj.ct.ct4.android.features.tvp.TvProgramTest.Companion.entry
import java.time.Instant
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The section, tag, planned-program and tv-broadcast app links; the article link is in MainActivityAppLinkTest. */
@RunWith(RobolectricTestRunner::class)
class MainActivityAppLinksTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val audioService = AudioServiceRule()

    /**
     * Builds an explicit VIEW intent, so the link reaches MainActivity without intent-filter
     * resolution.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri),
        ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    @Test
    fun eachAppLinkOpensItsScreen() {
        completeOnboarding()
        // Later links go through newIntent on this controller, so one activity handles all four
        // links in turn.
        val activity = Robolectric.buildActivity(MainActivity::class.java, link("ctapp://section/101")).setup()
        compose.waitForText("Zpráva sekce")
        activity.newIntent(link("ctapp://tag/55"))
        compose.waitForText("Zpráva štítku")
        activity.newIntent(link("ctapp://planned-program/7"))
        compose.waitForText("Finále MS")
        // The start time of 09:00 matches the hour given to the served entry, and the same DAY
        // also keys the served file.
        activity.newIntent(link("ctapp://tv-broadcast/ct4?program_date=$DAY&start_time=${DAY}T09:00:00"))
        compose.waitForText("Biatlon")
    }

    companion object {
        private lateinit var server: ContentServer
        /**
         * DAY is computed once per class, so the served path and the link always name the same
         * date.
         */
        private val DAY = LocalDate.now().plusDays(2)

        @JvmStatic @BeforeClass
        fun serve() {
            server = serveContent(
                "remote-config.json" to "{}",
                "graphql/GetSectionQueueContent/section=101.json" to queue(101, "Fotbal").replace("Cyklista vyhrál etapu", "Zpráva sekce"),
                "graphql/GetTagQueueContent/tagReferenceId=55.json" to queue(101, "Fotbal").replace("Cyklista vyhrál etapu", "Zpráva štítku"),
                "graphql/GetMediaProgramsById/programId=7.json" to """{"data": {"get_media_programs_id": {"results": [${
                    program(7, "Finále MS", "planned", section = 5, start = Instant.now().epochSecond + 86_400)}]}}}""",
                "graphql/GetTvProgram/date=$DAY.json" to """{"data":{"TVProgramDailyChannelsPlanV2":[{"currentBroadcast":null,"program":[${
                    entry("A1", "Biatlon", DAY, 9)}]}]}}""")
        }

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }
}
