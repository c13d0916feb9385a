package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import eu.inmite.prj.ct.ct4.android.features.articledetail.di.articleDetailModule
import eu.inmite.prj.ct.ct4.android.features.flash.di.flashModule
import eu.inmite.prj.ct.ct4.android.features.forceupdate.di.forceUpdateModule
import eu.inmite.prj.ct.ct4.android.features.homepage.di.homepageModule
import eu.inmite.prj.ct.ct4.android.features.live.di.liveModule
import eu.inmite.prj.ct.ct4.android.features.media.di.mediaModule
import eu.inmite.prj.ct.ct4.android.features.my.di.myModule
import eu.inmite.prj.ct.ct4.android.features.onboarding.di.onboardingModule
import eu.inmite.prj.ct.ct4.android.features.potemkin.di.potemkinModule
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.videodetail.di.videoDetailModule
import eu.inmite.prj.ct.ct4.android.shared.analytics.di.analyticsModule
import eu.inmite.prj.ct.ct4.android.shared.analytics.di.cookiesModule
import eu.inmite.prj.ct.ct4.android.shared.di.mainModule
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent
import eu.inmite.prj.ct.ct4.android.shared.networking.di.networkingModule
import eu.inmite.prj.ct.ct4.android.shared.player.di.playerModule
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.LiveWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class AppLinkResolverTest {

    // The program's modules as App starts them; the reminder, video grid and widget modules are not
    // in the build yet, so the parts this job needs from them stand in here.
    private val notYetBuilt = module {
        single<GetReminderUseCase> {
            object : GetReminderUseCase {
                override suspend fun invoke(programId: String, programStartTime: LocalDateTime): Reminder? = null
                override fun getRemindersFlow(): Flow<List<Reminder>> = flowOf(emptyList())
            }
        }
        single<LiveWidgetUpdateUseCase> { object : LiveWidgetUpdateUseCase { override suspend fun invoke(context: Context) = Unit } }
        single<NewsWidgetUpdateUseCase> { object : NewsWidgetUpdateUseCase { override suspend fun invoke(context: Context) = Unit } }
    }

    @Before
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // What Firebase's init provider does when Android starts the app; Robolectric runs no
        // providers.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        startKoin {
            androidContext(context)
            modules(
                mainModule, articleDetailModule, flashModule, forceUpdateModule, homepageModule, liveModule,
                myModule, onboardingModule, mediaModule, potemkinModule, networkingModule, analyticsModule,
                playerModule, cookiesModule, videoDetailModule, notYetBuilt
            )
        }
    }

    @After
    fun stop() = stopKoin()

    private fun open(link: String): DeepLinkEvent? {
        val koin = GlobalContext.get()
        val pending = koin.get<AppStateManager>().pendingDeepLink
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
        assertEquals(
            DeepLinkEvent.TvBroadcast("CH_4", "2024-05-01", "2024-05-01T20:00:00"),
            open("ctapp://tv-broadcast/CH_4?program_date=2024-05-01&start_time=2024-05-01T20:00:00")
        )
    }

    @Test
    fun unknownHostsAndBadIdsSubmitNothing() {
        assertNull(open("ctapp://weather/1"))
        assertNull(open("ctapp://article/abc"))
        assertNull(open("ctapp://section/99999999999"))
    }
}
