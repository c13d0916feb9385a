/*
 * Boots the application process: onCreate starts Koin with the feature and shared modules, then
 * runs the remaining setup steps in a fixed order, each resolving its dependencies from Koin. The
 * version check and the app open count increment run on the IO dispatcher but block onCreate until
 * they finish, so both are done before the widget workers are scheduled. A process-wide lifecycle
 * observer then forwards foreground events through AppLifecycleListener to an
 * AppLifecycleListenerDelegate, whose resume callback triggers a remote configuration fetch. The
 * three injected properties are lazy and are first read only after Koin has started.
 */
package eu.inmite.prj.ct.ct4.android

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import eu.inmite.prj.ct.ct4.android.features.articledetail.di.articleDetailModule
import eu.inmite.prj.ct.ct4.android.features.flash.di.flashModule
import eu.inmite.prj.ct.ct4.android.features.forceupdate.di.forceUpdateModule
import eu.inmite.prj.ct.ct4.android.features.homepage.di.homepageModule
import eu.inmite.prj.ct.ct4.android.features.live.di.liveModule
import eu.inmite.prj.ct.ct4.android.features.media.di.mediaModule
import eu.inmite.prj.ct.ct4.android.features.my.di.myModule
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.IncreaseAppOpenCountUseCase
import eu.inmite.prj.ct.ct4.android.features.onboarding.di.onboardingModule
import eu.inmite.prj.ct.ct4.android.features.potemkin.di.potemkinModule
import eu.inmite.prj.ct.ct4.android.features.tvp.di.tvpModule
import eu.inmite.prj.ct.ct4.android.features.videodetail.di.videoDetailModule
import eu.inmite.prj.ct.ct4.android.features.videogrid.di.videoGridModule
import eu.inmite.prj.ct.ct4.android.shared.analytics.di.analyticsModule
import eu.inmite.prj.ct.ct4.android.shared.analytics.di.cookiesModule
import eu.inmite.prj.ct.ct4.android.shared.di.mainModule
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import eu.inmite.prj.ct.ct4.android.shared.networking.di.networkingModule
import eu.inmite.prj.ct.ct4.android.shared.player.di.playerModule
import eu.inmite.prj.ct.ct4.android.shared.widget.LiveWidgetWorker
import eu.inmite.prj.ct.ct4.android.shared.widget.NewsWidgetWorker
import eu.inmite.prj.ct.ct4.android.shared.widget.ProgramsWidgetWorker
import eu.inmite.prj.ct.ct4.android.shared.widget.di.widgetModule
import eu.inmite.prj.ct.ct4.android.utils.CrashlyticsTree
import eu.inmite.prj.ct.ct4.android.utils.VersionUpdaterService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

open class App : Application() {

    /**
     * These are resolved from Koin lazily on first access, which is why they can be declared as
     * fields even though Koin starts only inside onCreate.
     */
    private val remoteConfigurationSource by inject<RemoteConfigurationSource>()
    private val versionUpdaterService by inject<VersionUpdaterService>()
    private val increaseAppOpenCountUseCase by inject<IncreaseAppOpenCountUseCase>()

    override fun onCreate() {
        super.onCreate()


        // Koin must start first, because setupLogging calls get and the later steps read the lazy
        // injected properties, and all of these look things up in the Koin container.
        setupKoin()
        setupLogging()
        checkAndUpdateVersion()
        increaseAppOpenCount()
        setupWidgets()

        // Observe app lifecycle to detect app going in foreground.
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(AppLifecycleListener(object : AppLifecycleListenerDelegate {
                override fun onResume() {
                    // This runs on every ON_RESUME of the process lifecycle, so the configuration
                    // is fetched at launch and again each time the app returns to the foreground.
                    fetchRemoteConfig()
                }
            }))
    }

    private fun checkAndUpdateVersion() {
        // runBlocking holds the calling main thread until the IO work finishes, which keeps the
        // version update ahead of the open count increment.
        runBlocking(Dispatchers.IO) {
            versionUpdaterService.checkAndUpdateVersion()
        }
    }

    /**
     * Plants the Crashlytics logging tree.
     */
    private fun setupLogging() {
        // get resolves the tree from Koin at call time, and no other tree is planted here.
        Timber.plant(get<CrashlyticsTree>())
    }

    /**
     * Increases the app open count.
     */
    private fun increaseAppOpenCount() {
        // This also blocks, so the use case completes before onCreate moves on to widget
        // scheduling and lifecycle registration.
        runBlocking(Dispatchers.IO) {
            increaseAppOpenCountUseCase()
        }
    }

    private fun fetchRemoteConfig() {
        remoteConfigurationSource.makeFetch()
    }

    /**
     * Setup KOIN initializer
     * Pass here all modules with dependencies
     */
    private fun setupKoin() {
        startKoin {
            // Registers this Application as the Android Context that module definitions can
            // request.
            androidContext(this@App)
            modules(
                mainModule,
                articleDetailModule,
                flashModule,
                forceUpdateModule,
                homepageModule,
                liveModule,
                tvpModule,
                myModule,
                onboardingModule,
                mediaModule,
                potemkinModule,
                networkingModule,
                analyticsModule,
                widgetModule,
                playerModule,
                cookiesModule,
                videoDetailModule,
                mediaModule,
                videoGridModule,
            )
        }
    }

    private fun setupWidgets() {
        // Each worker is scheduled with the application context on every process start.
        NewsWidgetWorker.schedule(this)
        LiveWidgetWorker.schedule(this)
        ProgramsWidgetWorker.schedule(this)
    }

    /**
     * Observes the application lifecycle and forwards start, stop and resume events to [delegate].
     */
    class AppLifecycleListener(
        val delegate: AppLifecycleListenerDelegate
    ) : DefaultLifecycleObserver {
        /**
         * These three overrides only call the default no-op implementations, because the delegate
         * has no matching callbacks.
         */
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            delegate.onStart()
        }

        override fun onStop(owner: LifecycleOwner) {
            delegate.onStop()
        }

        /**
         * The observer is attached to ProcessLifecycleOwner, so resume here means the app as a
         * whole reached the resumed state, not a single activity.
         */
        override fun onResume(owner: LifecycleOwner) {
            delegate.onResume()
        }
    }

    /**
     * Receives the application lifecycle events forwarded by [AppLifecycleListener].
     */
    interface AppLifecycleListenerDelegate {
        /**
         * Called when the application goes in foreground.
         */
        fun onResume() = Unit

        /**
         * Called when the application is in foreground and is visible to the user.
         */
        fun onStart() = Unit

        /**
         * Called when the application is no longer visible to the user.
         */
        fun onStop() = Unit
    }
}
