/*
 * Tests VAST parsing and HLS master playlist resolution without any outside network. The VAST test
 * parses an inline ad from a string, checks the fields that VideoAdWrapper derives, and drives its
 * tracking listener to see when the impression is pinged. The resolver test serves a master
 * playlist from a local HttpServer. It waits on the main looper for StreamResolverService's
 * listener and then checks the quality map and the best non-adaptive pick.
 */
package cz.calvotia.videoplayer

import android.os.Looper
import com.squareup.okhttp.OkHttpClient
import com.sun.net.httpserver.HttpServer
import cz.calvotia.ct.videoplayer.api.StreamResolverService
import cz.calvotia.videoplayer.playback.QualityPlaybackSourceCriteria
import cz.calvotia.videoplayer.player.PlaybackJob
import cz.calvotia.videoplayer.player.event.PlaybackEvent
import cz.calvotia.videoplayer.player.event.PlaybackEventType
import cz.calvotia.videoplayer.vast.VastProcessor
import cz.calvotia.videoplayer.vast.VideoAdWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class VastAndStreamResolverTest {

    /**
     * The impression and MP4 URLs sit inside CDATA with spaces around them, and the assertions
     * below expect them trimmed.
     */
    private val vast = """
        <VAST version="3.0">
          <Ad id="1">
            <InLine>
              <AdTitle>03 Spot</AdTitle>
              <Impression><![CDATA[ https://ads.example/imp?a=1 ]]></Impression>
              <Creatives>
                <Creative>
                  <Linear skipoffset="00:00:05">
                    <Duration>00:00:20.500</Duration>
                    <MediaFiles>
                      <MediaFile type="application/dash+xml"><![CDATA[https://ads.example/spot.mpd]]></MediaFile>
                      <MediaFile type="video/mp4"><![CDATA[ https://ads.example/spot.mp4?id=abc ]]></MediaFile>
                    </MediaFiles>
                    <VideoClicks><ClickThrough><![CDATA[https://shop.example/]]></ClickThrough></VideoClicks>
                  </Linear>
                </Creative>
              </Creatives>
              <Extensions><Extension type="asmea"><AsmeaCode>CZ-123</AsmeaCode></Extension></Extensions>
            </InLine>
          </Ad>
        </VAST>
    """.trimIndent()

    @Test
    fun vastIsParsedAndTheFirstNonDashMediaFileIsPlayed() {
        val pings = mutableListOf<String>()
        // The callback collects each tracking URL the wrapper pings, so the test sees the pings
        // without any HTTP.
        val ad = VideoAdWrapper(VastProcessor().parseVastXml(vast)) { pings.add(it) }

        // The DASH file listed first is passed over, and the MP4 URL comes back without its
        // surrounding spaces.
        assertEquals("https://ads.example/spot.mp4?id=abc", ad.mediaSource)
        // 00:00:20.500 becomes 20 + 0.5 = 20.5 s, and the skip offset 00:00:05 becomes 5.
        assertEquals(20.5, ad.durationSec, 0.001)
        assertEquals(5, ad.skipOffsetSec)
        assertEquals("https://shop.example/", ad.clickThroughUrl)
        assertEquals("03 Spot", ad.adTitle)
        assertEquals("CZ-123", ad.asmea)

        // the impression is pinged when the ad starts, and only then
        ad.trackingListener.onPlaybackEvent(PlaybackEventType.PAUSED, PlaybackEvent(PlaybackEventType.PAUSED, PlaybackJob("x"), 0))
        ad.trackingListener.onPlaybackEvent(PlaybackEventType.STARTED, PlaybackEvent(PlaybackEventType.STARTED, PlaybackJob("x"), 0))
        assertEquals(listOf("https://ads.example/imp?a=1"), pings)
    }

    @Test
    fun unparsableVastGivesNoAd() {
        // Truncated XML yields null instead of an exception.
        assertNull(VastProcessor().parseVastXml("<VAST><Ad>"))
    }

    @Test
    fun masterPlaylistVariantsAreMappedToQualitiesAndTheBestIsChosenByBandwidth() {
        // The trailing newline ends the last URI line as the other lines are ended.
        val master = """
            #EXTM3U
            #EXT-X-STREAM-INF:BANDWIDTH=6123281,RESOLUTION=1920x1080
            v1080/index.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=3584000
            https://cdn.example/v720/index.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=999,RESOLUTION=960x540
            v540/index.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=500000
            v288/index.m3u8
        """.trimIndent() + "\n"
        // Port 0 lets the system pick a free port, which the URL reads back from the server
        // address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/live/master.m3u8") { ex ->
            val body = master.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://localhost:${server.address.port}/live/master.m3u8"
            var result: Map<QualityPlaybackSourceCriteria, String>? = null
            StreamResolverService(OkHttpClient()).resolveStreamSources(mapOf(QualityPlaybackSourceCriteria("max1080p") to url),
                object : StreamResolverService.StreamResolverServiceListener {
                    override fun onStreamResolverSuccess(streams: Map<QualityPlaybackSourceCriteria, String>) { result = streams }
                    override fun onStreamResolverError() { result = emptyMap() }
                })
            // Polls for up to 10 s, idling the main looper between checks so that a callback
            // posted there can run. A failure leaves result as an empty map.
            val until = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < until) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            val base = "http://localhost:${server.address.port}/live/"
            // The original URL stays under max1080p. Relative URIs are resolved against the
            // playlist's folder, and the absolute 720p URI is kept as given. The 960x540 variant
            // with bandwidth 999 has no entry.
            assertEquals(mapOf("max1080p" to url, "1080p" to base + "v1080/index.m3u8",
                "720p" to "https://cdn.example/v720/index.m3u8", "288p" to base + "v288/index.m3u8"),
                result!!.mapKeys { it.key.quality })
            // Among the returned keys, 1080p, at 6123281, has the highest bandwidth. The max1080p
            // entry is among the keys but is not the pick.
            val best = StreamResolverService(OkHttpClient()).findBestNonadaptiveQuality(result!!.keys) as QualityPlaybackSourceCriteria
            assertEquals("1080p", best.quality)
        } finally {
            // A delay of 0 stops the server at once, even when an assertion has failed.
            server.stop(0)
        }
    }
}
