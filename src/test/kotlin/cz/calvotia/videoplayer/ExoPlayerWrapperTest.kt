/*
 * Plays silent WAV files through ExoPlayerWrapper under Robolectric. Each test builds a wrapper
 * with boundWrapper, which binds it to the audio service and forwards its playback and progress
 * callbacks to the test's lambdas. The test then plays PlaybackJobs and calls runUntil, which
 * idles the main looper until the awaited events arrive. Assertions check the order of event
 * types, the jobs reported in progress, and which job the completion belongs to.
 */
package cz.calvotia.videoplayer

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import cz.calvotia.videoplayer.cast.CastDeviceInfo
import cz.calvotia.videoplayer.cast.DeviceStatusType
import cz.calvotia.videoplayer.playback.AudioPlayerService
import cz.calvotia.videoplayer.player.ExoPlayerWrapper
import cz.calvotia.videoplayer.player.PlaybackJob
import cz.calvotia.videoplayer.player.event.PlaybackEvent
import cz.calvotia.videoplayer.player.event.PlaybackEventListener
import cz.calvotia.videoplayer.player.event.PlaybackEventType
import cz.calvotia.videoplayer.ui.DefaultMediaPlayerControll
import cz.valnovia.sport.ui.FakeVideoView
import eu.inmite.prj.ct.ct4.android.silentWav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExoPlayerWrapperTest {
    /**
     * A fresh folder for each test. TemporaryFolder.newFile throws if the name already exists, so
     * wav() can be called only once per test.
     */
    @get:Rule val folder = TemporaryFolder()

    /** half a second of 16-bit mono silence as a WAV file */
    private fun wav(): File = silentWav(folder.newFile("silence.wav"), 4000)

    @Test
    fun audioJobFromALocalFilePlaysThroughAndItsEventsComeInOrder() {
        val events = mutableListOf<PlaybackEventType>()
        val wrapper = boundWrapper({ type, _ -> events.add(type) })
        wrapper.play(PlaybackJob(Uri.fromFile(wav()).toString(), 0, true, false, false, null, "Podcast"))

        // runUntil returns quietly on timeout. If COMPLETED never comes, the assertion below fails
        // and shows the events that did arrive. At 4000 samples of 8 kHz the file lasts 0.5 s,
        // which takes at least five of runUntil's 100 ms looper steps.
        runUntil { PlaybackEventType.COMPLETED in events }
        // Exact list equality: a repeated STARTED or any other event type reported through
        // onPlaybackEvent makes the test fail.
        assertEquals(listOf(PlaybackEventType.LOADED, PlaybackEventType.STARTED, PlaybackEventType.COMPLETED), events)
    }

    @Test
    fun aJobPlayedAfterAStopReportsItsProgressAndItsCompletion() {
        val events = mutableListOf<PlaybackEvent>()
        val progress = mutableListOf<PlaybackJob>()
        // Events are kept whole so that their currentJob can be compared, and progress callbacks
        // record only the job they report.
        val wrapper = boundWrapper({ _, event -> events.add(event) }, { progress.add(it) })
        val short = wav()
        // three seconds of the same silence
        val longUrl = Uri.fromFile(silentWav(folder.newFile("long.wav"), 24000)).toString()
        wrapper.play(PlaybackJob(Uri.fromFile(short).toString(), 0, true, false, false, null, "First"))
        // The first job must have started before it is stopped.
        runUntil { events.any { it.type == PlaybackEventType.STARTED } }
        // the first job is stopped and another one is prepared, held at its saved offset until it is started
        wrapper.stop()
        // autostart is turned off between the stop and the next play, so it applies to the second
        // job only.
        wrapper.autostart = false
        val second = PlaybackJob(longUrl, 1000, true, false, false, null, "Second")
        wrapper.play(second)
        // A second STARTED event is still expected with autostart off: the test waits for two in
        // total.
        runUntil { events.count { it.type == PlaybackEventType.STARTED } == 2 }
        // Moves the looper two seconds on, so that progress callbacks for the prepared second job
        // are delivered. `in` below needs only one of them to carry that job, by equals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(second in progress)

        // Only this explicit start lets the held job run to its end.
        wrapper.start()
        runUntil { events.any { it.type == PlaybackEventType.COMPLETED } }
        // single() fails unless exactly one COMPLETED arrived, so stopping the first job must not
        // report completion. assertSame then requires the very object passed to play, not an equal
        // copy.
        assertSame(second, events.single { it.type == PlaybackEventType.COMPLETED }.currentJob)
    }

    /** a podcast wrapper over a fake video view, bound to the audio service that Android hands over */
    private fun boundWrapper(onEvent: (PlaybackEventType, PlaybackEvent) -> Unit, onProgress: (PlaybackJob) -> Unit = {}): ExoPlayerWrapper {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric binds no service by itself. Registering the created service's binder for its
        // component makes a bindService call for AudioPlayerService receive that binder.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName(activity, AudioPlayerService::class.java), service.onBind(Intent()))
        val view = FakeVideoView(activity)
        // The overlay gets its controller before the wrapper is built over the view.
        view.controllerOverlay.setController(object : DefaultMediaPlayerControll(activity, false) {})
        val wrapper = ExoPlayerWrapper(activity, view, null, false, false, "Podcast")
        // The listener forwards only playback and progress callbacks. Device status changes are
        // dropped.
        wrapper.addPlaybackEventListner(object : PlaybackEventListener {
            override fun onPlaybackEvent(type: PlaybackEventType, event: PlaybackEvent) = onEvent(type, event)
            override fun onPlaybackProgressEvent(job: PlaybackJob, currentOffset: Int, duration: Int) = onProgress(job)
            override fun onDeviceStatusChangedEvent(type: DeviceStatusType, job: PlaybackJob?, deviceInfo: CastDeviceInfo?) {}
        })
        // The bind comes last, so the listener is already registered when the service connects.
        wrapper.doBindService()
        return wrapper
    }

    /** the player's clock is the looper's: it moves on as the main looper runs, for at most 15 s */
    private fun runUntil(what: () -> Boolean) {
        // The deadline is wall-clock time and is never reported as a failure. The callers'
        // assertions report what went wrong.
        val until = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < until) {
            // Each turn sleeps 10 ms of real time so work on other threads can progress, then runs
            // 100 ms of looper time. The looper clock therefore runs ten times faster than the
            // waiting.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
