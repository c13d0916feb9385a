/*
 * Robolectric tests that hand ctapp links to the Koin-provided AppLinkResolver and read the
 * DeepLinkEvent it leaves in AppStateManager's pendingDeepLink; known hosts with valid ids become
 * events, anything else leaves it null.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.net.Uri
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLinkResolverTest {

    // Koin is the one App started with the program's modules.
    private fun open(link: String): DeepLinkEvent? {
        val koin = GlobalContext.get()
        val pending = koin.get<AppStateManager>().pendingDeepLink
        // Cleared first, so an event left by an earlier call cannot pass as this link's result or
        // hide a null.
        pending.value = null
        koin.get<AppLinkResolver>().handleAppLink(Uri.parse(link))
        return pending.value
    }

    @Test
    fun appLinksBecomePendingDeepLinks() {
        assertEquals(DeepLinkEvent.Article(42), open("ctapp://article/42"))
        assertEquals(DeepLinkEvent.Section(5), open("ctapp://section/5"))
        assertEquals(DeepLinkEvent.Tag(3), open("ctapp://tag/3"))
        assertEquals(DeepLinkEvent.PlannedProgram(7), open("ctapp://planned-program/7"))
        // The channel comes from the path, the date and start time from the program_date and
        // start_time query parameters.
        assertEquals(
            DeepLinkEvent.TvBroadcast("CH_4", "2024-05-01", "2024-05-01T20:00:00"),
            open("ctapp://tv-broadcast/CH_4?program_date=2024-05-01&start_time=2024-05-01T20:00:00")
        )
    }

    @Test
    fun unknownHostsAndBadIdsSubmitNothing() {
        assertNull(open("ctapp://weather/1"))
        assertNull(open("ctapp://article/abc"))
        // The id is above Int.MAX_VALUE (2147483647); the test expects it rejected like the
        // non-numeric one.
        assertNull(open("ctapp://section/99999999999"))
    }
}
