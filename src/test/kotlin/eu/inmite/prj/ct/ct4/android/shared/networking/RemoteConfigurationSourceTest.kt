/*
 * Serves remote-config.json from a ContentServer over a temporary folder and checks that a fetch
 * reaches consumers of the configuration source. Each test writes the file, points the
 * "ct.contentServer" system property at the server before building the source, calls makeFetch,
 * then polls the main looper until the value arrives or ten seconds pass. The second test collects
 * on the main thread during the fetch, as a screen would.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking

import android.os.Looper
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.RefreshPeriods
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigForceUpdateUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSourceImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class RemoteConfigurationSourceTest {
    /**
     * A new folder and server for every test instance. Port 0 lets the server pick a free port.
     */
    private val folder = Files.createTempDirectory("rc")
    private val server = ContentServer.start(0, folder)

    @After
    fun stop() {
        server.stop()
        // Cleared so that later tests do not read the url of a stopped server.
        System.clearProperty("ct.contentServer")
    }

    @Test
    fun fetchedForceUpdateReachesItsUseCase() {
        Files.writeString(
            folder.resolve("remote-config.json"),
            """{"forceUpdateVersion": 999, "forceUpdateTitle": "Aktualizace", "forceUpdateMessage": "Nová verze"}"""
        )
        System.setProperty("ct.contentServer", server.url())
        val source = RemoteConfigurationSourceImpl()
        // The use case's flow is obtained before the fetch, so the test shows that a value
        // arriving later still reaches it.
        val forceUpdate = runBlocking { GetRemoteConfigForceUpdateUseCaseImpl(source)() }

        source.makeFetch()
        // The fetch completes on a worker; its listener runs on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (source.forceUpdateFlow.value?.updateVersion != 999 && System.currentTimeMillis() < deadline) {
            // Runs queued main-looper tasks, including the fetch listener.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val value = runBlocking { forceUpdate.first() }
        assertEquals(999, value.updateVersion)
        assertEquals("Aktualizace", value.updateTitle)
    }

    /**
     * Fails the test instead of hanging if the main thread ends up blocked.
     */
    @Test(timeout = 30_000)
    fun aFetchDoneWhileTheMainThreadCollectsReachesTheCollector() {
        Files.writeString(folder.resolve("remote-config.json"), """{"refreshPeriodArticlesShort": 30}""")
        System.setProperty("ct.contentServer", server.url())
        val source = RemoteConfigurationSourceImpl()
        // A screen collects the refresh periods on the main thread, as view models do.
        val periods = mutableListOf<RefreshPeriods>()
        // MainScope launches on the main thread. The idle call below runs the collector up to its
        // first suspension, so it is already collecting when the fetch starts.
        val collector = MainScope().launch { source.refershPeriodsFlow.collect { periods += it } }
        shadowOf(Looper.getMainLooper()).idle()

        source.makeFetch()
        val deadline = System.currentTimeMillis() + 10_000
        while (periods.none { it.shortPeriodSeconds == 30 } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // MainScope is never cancelled here, so the job is cancelled to stop the collection from
        // outliving the test.
        collector.cancel()

        // The last value collected must carry the fetched 30.
        assertEquals(30, periods.lastOrNull()?.shortPeriodSeconds)
    }
}
