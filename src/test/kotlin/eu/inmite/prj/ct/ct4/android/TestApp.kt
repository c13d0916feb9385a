/*
 * Every step in onCreate runs before super.onCreate, so App's own start finds Koin stopped,
 * Firebase and WorkManager ready, and the Sessions action declared unbindable.
 */
package eu.inmite.prj.ct.ct4.android

import android.os.Process
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * The program's App as Robolectric starts it (robolectric.properties). Each test gets a new App in
 * the same JVM, so what a new process would not have is dropped first (the previous test's Koin and
 * WorkManager), and what the content providers do on a device before Application.onCreate is done
 * here, since Robolectric starts no content providers: Firebase, WorkManager and the process
 * lifecycle are initialized.
 */
class TestApp : App() {
    override fun onCreate() {
        // stopKoin does nothing when no Koin context is running, so the first test in the JVM goes
        // through the same path as the rest.
        stopKoin()
        // Android's runtime has a default handler for uncaught exceptions; without one Crashlytics'
        // handler ends the whole test JVM. An uncaught exception is printed instead.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread"); e.printStackTrace() }
        // Firebase Sessions binds its service (action: the pid) when Firebase starts; Robolectric would
        // hand it a null binder, which crashes Firebase's thread at the next activity change.
        shadowOf(this).declareActionUnbindable(Process.myPid().toString())
        // The guard is needed because FirebaseApp.initializeApp throws when the default app
        // already exists in this JVM.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        // attachInfo with no ProviderInfo runs the androidx.startup initializers that the
        // manifest's provider would run on a device.
        InitializationProvider().attachInfo(this, null)
        // Clearing the delegate drops the previous test's WorkManager, since initialize refuses to
        // run while an instance is set.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
