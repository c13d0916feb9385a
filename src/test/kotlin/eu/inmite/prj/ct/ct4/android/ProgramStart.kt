/*
 * Boots the app and MainActivity under Robolectric at a fixed 411×891 dp phone size with native
 * graphics. It lets the content load and writes the rendered window to a PNG. The companion starts
 * the content server before the class and sets ct.contentServer to its URL; it stops the server
 * afterwards. Inside start() the order matters: the audio binder is registered and the Firebase
 * session connections are dropped before the activity is built, and onboarding is saved before
 * that too.
 */
package eu.inmite.prj.ct.ct4.android

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import cz.alvivel.ivysilani.player.service.audio.PlaybackServiceForAudioOnly
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Paths
import java.time.Duration

/**
 * The README's start command (not one of the tests): boots App and MainActivity under Robolectric
 * against the content server stand-in serving the folder given by -Dcontent (default: content/),
 * lets the first screen load and saves what it shows to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ProgramStart {

    companion object {
        private lateinit var server: ContentServer

        @JvmStatic
        @BeforeClass
        fun startContentServer() {
            // Port 0 is passed and the address is read back from server.url(), so no port is fixed
            // in the code.
            server = ContentServer.start(0, Paths.get(System.getProperty("content", "content")))
            System.setProperty("ct.contentServer", server.url())
        }

        @JvmStatic
        @AfterClass
        fun stopContentServer() = server.stop()
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // MainActivity binds the audio service: Android creates it and hands over its binder.
        val audio = ComponentName(app, PlaybackServiceForAudioOnly::class.java)
        // The service is built and created before onBind is asked for its binder, as Android does
        // with a bound service.
        val service = Robolectric.buildService(PlaybackServiceForAudioOnly::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            audio, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(audio)))
        // Firebase's session service reads its binding's intent, which Robolectric does not hand it,
        // and got no binder: it stays unbound here (its client then keeps its messages).
        shadowOf(Looper.getMainLooper()).idle()
        // Only connections whose class lies in com.google.firebase.sessions are told they are
        // disconnected. The looper was idled just before, so those bindings exist by now.
        shadowOf(app).boundServiceConnections.filter { it.javaClass.name.startsWith("com.google.firebase.sessions.") }
            .forEach { it.onServiceDisconnected(null) }
        // Onboarding done, as a user who went through it once.
        runBlocking { GlobalContext.get().get<SaveSettingsUseCase>()(Settings(onboardingCompleted = true)) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The content arrives on background threads: let the main looper run until it has settled.
        repeat(40) {
            // Forty rounds of 250 ms looper time and 100 ms of real sleep give 10 simulated and 4
            // wall-clock seconds. Nothing checks that loading finished, so slower content is
            // captured as it stands.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(100)
        }
        val view = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which the w411dp-h891dp qualifier
        // fixes.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start/screen.png").absoluteFile
        file.parentFile.mkdirs()
        // use closes the file stream even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $file")
    }
}
