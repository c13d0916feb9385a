package eu.inmite.prj.ct.ct4.android

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/*
 * Helpers of the tests that start MainActivity. Each such test class starts the activity once: the
 * settings DataStore keeps the first App's file for the whole JVM.
 */

/**
 * What Android does when MainActivity's MediaController binds the audio service (Robolectric binds
 * nothing by itself): the service is created and its session binder handed to the controller. The
 * service is destroyed after the test, since media sessions are registered process-wide.
 */
class AudioServiceRule : ExternalResource() {
    lateinit var controller: ServiceController<PlaybackServiceForAudioOnly>

    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = ComponentName(app, PlaybackServiceForAudioOnly::class.java)
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)
        controller = Robolectric.buildService(PlaybackServiceForAudioOnly::class.java, intent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, controller.get().onBind(intent))
    }

    override fun after() {
        controller.destroy()
    }
}

/**
 * Starts the content server on [folder] holding a copy of [base] (if given) and [files] (path -> text,
 * where "{server}" stands for the server's URL) and points the program at it.
 */
fun serveContent(vararg files: Pair<String, String>, base: File? = null, folder: Path = Files.createTempDirectory("content")): ContentServer {
    base?.copyRecursively(folder.toFile())
    val server = ContentServer.start(0, folder)
    files.forEach { (path, text) ->
        val file = folder.resolve(path)
        Files.createDirectories(file.parent)
        Files.writeString(file, text.replace("{server}", server.url()))
    }
    System.setProperty("ct.contentServer", server.url())
    return server
}

/** Writes [samples] samples of 8 kHz 16-bit mono silence to [file] as a WAV file (8000 are one second). */
fun silentWav(file: File, samples: Int): File {
    val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
    b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
    b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    b.put("data".toByteArray()).putInt(samples * 2)
    return file.apply { writeBytes(b.array()) }
}

fun completeOnboarding() = runBlocking {
    GlobalContext.get().get<SaveSettingsUseCase>()(Settings(onboardingCompleted = true))
}

fun text(id: Int): String = ApplicationProvider.getApplicationContext<Application>().getString(id)

fun ComposeTestRule.waitForText(text: String) = waitUntil(20_000) {
    onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
}

/** Runs the main looper until [done] holds (network answers come back on other threads). */
fun awaitMain(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Today, as the program's view models take it from the clock when they start. The served
 * answers are keyed by this day, so a run that begins in a day's last two minutes waits for
 * the next day (else the program would ask for a day that is not served).
 */
fun today(): LocalDate {
    val now = LocalDateTime.now()
    val left = Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay())
    if (left < Duration.ofMinutes(2)) Thread.sleep(left.toMillis() + 1_000)
    return LocalDate.now()
}

/** A finger's tap at the view's centre, dispatched to its window as Android does. */
fun View.tap() {
    val at = IntArray(2).also { getLocationInWindow(it) }
    val (x, y) = at[0] + width / 2f to at[1] + height / 2f
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
