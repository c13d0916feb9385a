package eu.inmite.prj.ct.ct4.android

import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin

/**
 * The program's App as Robolectric starts it (robolectric.properties). Each test gets a new App in
 * the same JVM, so what a new process would not have is dropped first (the previous test's Koin and
 * WorkManager), and what the content providers do on a device before Application.onCreate is done
 * here, since Robolectric starts no content providers: Firebase, WorkManager and the process
 * lifecycle are initialized.
 */
class TestApp : App() {
    override fun onCreate() {
        stopKoin()
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        InitializationProvider().attachInfo(this, null)
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
