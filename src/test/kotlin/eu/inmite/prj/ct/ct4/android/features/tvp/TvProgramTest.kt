/*
 * Checks the TV programme screen model, reminder storage, the reminder worker and the boot
 * receiver, using the application's Koin graph and WorkManager. The companion serves one GraphQL
 * answer file per day, named by the date that today() gives when the class loads. The view model's
 * requests must match those two days. Reminders are looked up by program id and start time, and
 * their work by the reminder id as the unique work name.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.today
import eu.inmite.prj.ct.ct4.android.features.tvp.data.ReminderWorker
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.SetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.TvProgramViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class TvProgramTest {
    companion object {
        private lateinit var server: ContentServer
        /**
         * Fixed once when the companion loads. The file names and the dates the view model asks
         * for must agree.
         */
        private val today = today()
        private val tomorrow = today.plusDays(1)

        /**
         * Builds one programme entry of 60 minutes. For example, hour 19 gives start 19:00, end
         * 20:00 and startTime "19:00". hour must stay at 22 or below, because atTime(24, 0)
         * throws.
         */
        internal fun entry(idec: String, title: String, day: LocalDate, hour: Int): String {
            // The time is in the JVM's default zone, written with its offset.
            fun at(h: Int) = day.atTime(h, 0).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            return """{"__typename":"DailyChannelPlan","idec":"$idec","sidp":null,"title":"$title","episodeTitle":null,
                "aboveTitle":null,"description":null,"imageUrl":null,"length":60,"start":"${at(hour)}","end":"${at(hour + 1)}",
                "startTime":"$hour:00","playableFrom":null,"playableTo":null,"isPlayableNow":false,"liveOnly":false,"playable":true}"""
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            val folder = Files.createTempDirectory("tvp")
            // Only today's and tomorrow's files exist. Any other day the model asks for is not
            // served.
            Files.createDirectories(folder.resolve("graphql/GetTvProgram"))
            Files.writeString(folder.resolve("graphql/GetTvProgram/date=$today.json"),
                """{"data":{"TVProgramDailyChannelsPlanV2":[{"currentBroadcast":null,"program":[
                ${entry("A1", "Biatlon", today, 9)},${entry("A2", "Lyžování", today, 11)}]}]}}""")
            Files.writeString(folder.resolve("graphql/GetTvProgram/date=$tomorrow.json"),
                """{"data":{"TVProgramDailyChannelsPlanV2":[{"currentBroadcast":null,"program":[${entry("B1", "Hokej", tomorrow, 19)}]}]}}""")
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("ct.contentServer")
        }
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Reads GlobalContext on each access rather than keeping a container captured when the test
     * was built.
     */
    private val koin get() = GlobalContext.get()

    /**
     * null until the programme is loaded. A loading or failed state also gives null.
     */
    private fun TvProgramViewModel.titles() = (screenState.tvProgram as? State.Loaded)?.data?.program?.map { it.title }

    /**
     * The id doubles as the program id. The reminder time equals the start time, to match
     * AT_START.
     */
    private fun reminder(id: String, start: LocalDateTime) = Reminder(
        id = id, programId = id, programSection = null, programTitle = "Hokej", programDescription = null,
        programStartTime = start, programEndTime = start.plusHours(1), reminderTime = start, reminderType = ReminderType.AT_START,
        channelLogo = null, reminderDataType = Reminder.ReminderDataType.TV_BROADCAST, tvProgramDate = start.toLocalDate()
    )

    /**
     * Reminder work is enqueued as unique work named by the reminder id. get() blocks until
     * WorkManager answers.
     */
    private fun workFor(reminderId: String): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosForUniqueWork(reminderId).get()

    @Test
    fun tvProgrammeShowsADaysItemsAndMovesToTheNextDay() {
        // An empty SavedStateHandle, so the model starts at the current day.
        val viewModel = koin.get<TvProgramViewModel> { parametersOf(SavedStateHandle()) }
        awaitMain("the state", 10_000) { viewModel.titles() != null }
        assertEquals(listOf("Biatlon", "Lyžování"), viewModel.titles())

        viewModel.onNextDay()
        // onNextDay loads tomorrow's file, whose only item is Hokej.
        awaitMain("the state", 10_000) { viewModel.titles() == listOf("Hokej") }
        assertEquals(tomorrow, viewModel.screenState.date)
    }

    @Test
    fun settingAReminderStoresItAndSchedulesTheWorker() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val viewModel = koin.get<TvProgramViewModel> { parametersOf(SavedStateHandle()) }
        awaitMain("the state", 10_000) { viewModel.titles() != null }
        viewModel.onNextDay()
        awaitMain("the state", 10_000) { viewModel.titles() == listOf("Hokej") }
        // single() fails unless tomorrow's programme holds exactly the one entry B1.
        val program = (viewModel.screenState.tvProgram as State.Loaded).data.program.single()

        viewModel.onReminderClick(program, context)
        // The click must first open the type dialog. Choosing a type closes it.
        awaitMain("the state", 10_000) { viewModel.screenState.showReminderDialog }
        viewModel.onReminderTypeSelected(ReminderType.FIVE_MINUTES_BEFORE, context)
        awaitMain("the state", 10_000) { !viewModel.screenState.showReminderDialog }

        // !! fails the test when no reminder was stored for B1 at that start time.
        val stored = runBlocking { koin.get<GetReminderUseCase>()("B1", program.startTime) }!!
        // FIVE_MINUTES_BEFORE: a 19:00 start gives an 18:55 reminder.
        assertEquals(program.startTime.minusMinutes(5), stored.reminderTime)
        val work = workFor(stored.id).single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // WorkManager tags each request with its worker's class name, so the tag shows which
        // worker was scheduled.
        assertTrue(work.tags.contains(ReminderWorker::class.java.name))
    }

    @Test
    fun reminderWorkerPostsTheNotificationAndRemovesTheReminder() {
        // Two hours ahead, with nanoseconds dropped. The same value makes the id and is used for
        // the lookup at the end.
        val start = LocalDateTime.now().plusHours(2).withNano(0)
        val reminder = reminder("B1-$start", start)
        // Storing the reminder also enqueues its work, which workFor finds below.
        runBlocking { koin.get<SetReminderUseCase>()(reminder) }
        val workManager = WorkManagerImpl.getInstance(context)
        // Room refuses queries on the main thread, so the spec is read on its own thread and
        // awaited.
        val spec = Executors.newSingleThreadExecutor().submit<androidx.work.impl.model.WorkSpec> {
            workManager.workDatabase.workSpecDao().getWorkSpec(workFor(reminder.id).single().id.toString())
        }.get()!!

        val configuration = workManager.configuration
        // Built by hand so the worker can run at once, with the input data that scheduling stored
        // in its spec.
        val params = WorkerParameters(
            UUID.randomUUID(), spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, configuration.workerFactory,
            WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
        )
        // The factory creates the class named in the spec, or falls back to reflection.
        val worker = configuration.workerFactory.createWorkerWithDefaultFallback(context, spec.workerClassName, params)
        // doWork is called directly, outside WorkManager. The cast fails unless the worker is a
        // CoroutineWorker.
        assertEquals(ListenableWorker.Result.success(), runBlocking { (worker as CoroutineWorker).doWork() })

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("sport_tv_program_reminders", notification.channelId)
        assertEquals("Hokej", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // Tapping the notification must open the reminder's app link.
        assertEquals(reminder.appLink, shadowOf(notification.contentIntent).savedIntent.data.toString())
        // After running, the worker has deleted the reminder.
        assertNull(runBlocking { koin.get<GetReminderUseCase>()(reminder.programId, start) })
    }

    @Test
    fun bootReschedulesStoredRemindersAndDropsExpiredOnes() {
        val repository = koin.get<ReminderRepository>()
        val future = reminder("F1", LocalDateTime.now().plusDays(1).withNano(0))
        val expired = reminder("E1", LocalDateTime.now().minusHours(1).withNano(0))
        // Saved through the repository alone, so neither reminder has work until the boot
        // broadcast.
        runBlocking { repository.saveReminder(future); repository.saveReminder(expired) }

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The stored list must be exactly F1, and F1's work must exist, before the checks below.
        awaitMain("the state", 10_000) { runBlocking { repository.getRemindersFlow().first() }.map { it.id } == listOf("F1") && workFor("F1").isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, workFor("F1").single().state)
        // The expired reminder is dropped without any work being enqueued.
        assertTrue(workFor("E1").isEmpty())
    }

    @Test
    fun bootBroadcastEndsOnlyOnceExpiredRemindersAreRemoved() {
        val repository = koin.get<ReminderRepository>()
        runBlocking {
            repository.saveReminder(reminder("F2", LocalDateTime.now().plusDays(1).withNano(0)))
            repository.saveReminder(reminder("E2", LocalDateTime.now().minusHours(1).withNano(0)))
        }
        // The ordered broadcast's last receiver runs when the boot receiver reports its work done.
        var storedAtEnd: List<String>? = null
        // No permission and no scheduler, with RESULT_OK and no data or extras as the initial
        // result. The final receiver runs on the main looper.
        context.sendOrderedBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                storedAtEnd = runBlocking { repository.getRemindersFlow().first() }.map { it.id }
            }
        }, null, Activity.RESULT_OK, null, null)
        awaitMain("the broadcast's end", 10_000) { storedAtEnd != null }
        // Only F2 and E2 are compared, so other stored reminders do not affect the check.
        assertEquals(listOf("F2"), storedAtEnd!!.filter { it == "F2" || it == "E2" })
    }
}
