/*
 * Downloads image bytes by URL and keeps them in memory with no eviction. Under the mutex, a
 * caller either gets the stored bytes, joins a download already running for that URL, or starts a
 * new one on the IO scope. The download stores its bytes and removes its in-flight entry under the
 * same mutex. The await runs after the lock is released, so the download can take the lock itself.
 */
package cz.alvivel.ivysilani.player.ui

import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ImageCache {
    internal val memory = mutableMapOf<String, ByteArray>()
    internal val inFlight = mutableMapOf<String, Deferred<ByteArray>>()
    private val accessCount = mutableMapOf<String, Int>()
    internal val mutex = Mutex()

    private val cacheScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    suspend fun getOrDownload(url: String): ByteArray {
        accessCount[url] = (accessCount[url] ?: 0) + 1
        return mutex.withLock {
            memory[url]?.let { return it }

            // Concurrent requests for the same URL share one download
            inFlight[url]?.let { return@withLock it }

            val deferred = cacheScope.async {
                try {
                    val bytes = URL(url).openStream().use { it.readBytes() }
                    mutex.withLock {
                        memory[url] = bytes
                        inFlight.remove(url)
                    }
                    bytes
                } catch (e: Exception) {
                    mutex.withLock {
                        inFlight.remove(url)
                    }
                    throw e
                }
            }

            inFlight[url] = deferred

            deferred
        }.await()
    }
}
