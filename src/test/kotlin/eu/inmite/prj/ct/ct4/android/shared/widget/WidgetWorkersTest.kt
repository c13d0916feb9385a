/*
 * Robolectric tests for the home-screen widgets: each places one Glance widget through the shadow
 * AppWidgetManager, runs that widget's CoroutineWorker once outside WorkManager's scheduling, and
 * reads back the Preferences that Glance keeps for that widget id. The workers fetch from the
 * content server started in the companion object, so the stored strings carry the fixture titles.
 * The news and programs tests then overwrite a fixture with write and run the widget's refresh
 * action directly, expecting the stored state to take the new title. place must run before the
 * worker, because it waits until Glance lists the widget that the worker then writes to.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.shared.widget.actions.RefreshNewsWidgetAction
import eu.inmite.prj.ct.ct4.android.shared.widget.actions.RefreshProgramsWidgetAction
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.LiveWidgetReceiver
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.NewsWidgetReceiver
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.ProgramsWidgetReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class WidgetWorkersTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Robolectric's shadow of the AppWidgetManager, which lets the test install providers and bind
     * widget ids with no launcher.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Places one widget of the receiver on the home screen and sends it its update, as the launcher would.
     * Glance lists the receiver in a coroutine that it cancels once the widget's own update is done, so on
     * a busy machine that listing can be lost: the launcher's update is then sent again.
     */
    private fun place(receiver: Class<out GlanceAppWidgetReceiver>, appWidgetId: Int): GlanceId {
        // The provider component points at the receiver class, so the update intent below is
        // delivered to that receiver.
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(appWidgetId, info)
        // The GlanceId is derived from the appWidgetId alone, before Glance has listed the widget;
        // the loop below waits for that listing.
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(appWidgetId)
        // The receiver is created only to learn its GlanceAppWidget class, which getGlanceIds
        // takes as its filter; this needs a no-argument constructor.
        val widget = receiver.getDeclaredConstructor().newInstance().glanceAppWidget.javaClass
        awaitMain("widget $appWidgetId listed", 30_000) {
            // Ordered, so that the result comes once the receiver's async update has stored the widget: a
            // read of Glance's DataStore during that write could keep the older contents (a DataStore race).
            val updated = AtomicBoolean()
            // After the intent: no required permission, the result receiver, no scheduler (so it
            // runs on the main thread), initial code 0 and no initial data or extras.
            app.sendOrderedBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)),
                null, object : BroadcastReceiver() { override fun onReceive(context: Context, intent: Intent) = updated.set(true) },
                null, 0, null, null
            )
            // updated turns true only once the result receiver has run, which for an ordered
            // broadcast is after the widget receiver has finished.
            awaitMain("widget $appWidgetId updated", 20_000) { updated.get() }
            // The attempt counts only when the id is among those Glance lists for this widget
            // class; false sends the update again, within 30 s overall.
            glanceId in runBlocking { GlanceAppWidgetManager(app).getGlanceIds(widget) }
        }
        return glanceId
    }

    /** Builds the worker as WorkManager's default factory does and runs it once. */
    private fun runWorker(worker: Class<out CoroutineWorker>) {
        // Reuses the WorkManager already set up in this process for its configured worker factory
        // and task executor.
        val workManager = WorkManagerImpl.getInstance(app)
        // Random id, empty input, no tags, attempt and generation 0; the progress and foreground
        // updaters throw, so a worker that reports progress or asks to run in the foreground fails
        // the test.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default, workManager.workTaskExecutor,
            workManager.configuration.workerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )
        // The configured factory is tried first, then the worker's (Context, WorkerParameters)
        // constructor; the cast lets doWork run directly, skipping constraints, retries and
        // scheduling.
        val instance = workManager.configuration.workerFactory
            .createWorkerWithDefaultFallback(app, worker.name, params) as CoroutineWorker
        // Result.success() equals only a success with empty output data, so a retry, a failure or
        // output data all fail here.
        assertEquals(ListenableWorker.Result.success(), runBlocking { instance.doWork() })
    }

    /**
     * A key the worker never wrote reads as null, which the !! in the tests turns into a
     * NullPointerException.
     */
    private fun state(id: GlanceId): Preferences =
        runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, id) }

    @Test
    fun newsWorkerStoresTagArticlesAndRefreshReruns() {
        val id = place(NewsWidgetReceiver::class.java, 11)
        runWorker(NewsWidgetWorker::class.java)
        assertTrue(state(id)[stringPreferencesKey("news_widget_json")]!!.contains("Hokejisté slaví"))

        // Overwrites the served articles file; the check below passes only if the refresh fetches
        // anew instead of keeping the stored JSON.
        write("graphql/ArticlesOnDetail/tagString=154.json", articles("Fotbalisté prohráli"))
        // Calls the action directly with no parameters, so no click or PendingIntent is involved.
        runBlocking { RefreshNewsWidgetAction().onAction(app, id, actionParametersOf()) }
        assertTrue(state(id)[stringPreferencesKey("news_widget_json")]!!.contains("Fotbalisté prohráli"))
    }

    @Test
    fun liveWorkerStoresCurrentBroadcast() {
        val id = place(LiveWidgetReceiver::class.java, 12)
        runWorker(LiveWidgetWorker::class.java)
        // Title and description of the fixture's current broadcast land in keys of their own; the
        // next broadcast is not checked.
        assertEquals("Hokej: Finále", state(id)[stringPreferencesKey("live_widget_broadcast")])
        assertEquals("Přímý přenos", state(id)[stringPreferencesKey("live_widget_broadcast_description")])
    }

    @Test
    fun programsWorkerStoresProgramsAndRefreshReruns() {
        val id = place(ProgramsWidgetReceiver::class.java, 13)
        runWorker(ProgramsWidgetWorker::class.java)
        // The fixture's programTitle "Tenis" and episodeTitle "Semifinále" must appear stored as
        // "Tenis: Semifinále"; the rewrite changes only programTitle, so "Atletika" alone is
        // checked.
        assertTrue(state(id)[stringPreferencesKey("programs_widget_json")]!!.contains("Tenis: Semifinále"))

        write("graphql/GetMediaProgramsByStatus.json", programs("Atletika"))
        runBlocking { RefreshProgramsWidgetAction().onAction(app, id, actionParametersOf()) }
        assertTrue(state(id)[stringPreferencesKey("programs_widget_json")]!!.contains("Atletika"))
    }

    companion object {
        /**
         * Set in startServer; write throws UninitializedPropertyAccessException if called before
         * it.
         */
        private lateinit var folder: Path
        private lateinit var server: ContentServer

        /**
         * Resolves path under folder, creates missing parents such as graphql/ArticlesOnDetail and
         * replaces earlier contents, written as UTF-8 so the Czech titles survive.
         */
        private fun write(path: String, json: String) {
            val file = folder.resolve(path)
            Files.createDirectories(file.parent)
            Files.writeString(file, json)
        }

        /**
         * A GraphQL response with one tagged article and empty section and author results; title
         * is pasted in unescaped, so it must not contain a quote or backslash.
         */
        private fun articles(title: String) = """{"data": {
            "byTag": {"results": [{"id": 7, "authors": [], "curators": [], "dateUpdated": null, "slug": "a7",
              "previewImage": {"__typename": "Image_Out", "id": 1, "src": null, "title": "", "type": null, "crops": [], "sources": []},
              "publication": {"__typename": "ArticlePublication_Out", "dateUpdated": null, "firstPublished": 1765800000},
              "title": {"__typename": "Title_Out", "above": null, "main": "$title", "preview": null, "prefix": null},
              "mainSection": {"__typename": "Section_Out", "id": 3, "name": "Hokej", "type": "sport", "path": null, "sectionSlug": "hokej"}}]},
            "bySection": {"results": []}, "byAuthor": {"results": []}}}"""

        /**
         * One program on one page with totalCount 1; title becomes programTitle, under the same
         * no-quotes rule as articles.
         */
        private fun programs(title: String) = """{"data": {"get_media_programs": {
            "results": [{"__typename": "Program_Out", "id": 5, "title": {"programTitle": "$title", "episodeTitle": "Semifinále"},
              "broadcastTime": {"start": 1765810000, "end": 1765817200}, "channel": {"id": 4, "name": "CT sport"}}],
            "metadata": {"page": 1, "pageSize": 50, "totalCount": 1}}}}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            folder = Files.createTempDirectory("widgets")
            // Three fixtures keyed by request path, served with the folder that write later fills;
            // the tests rewrite the articles and programs ones but never the live broadcast.
            server = serveContent(
                "graphql/ArticlesOnDetail/tagString=154.json" to articles("Hokejisté slaví"),
                "graphql/GetMediaProgramsByStatus.json" to programs("Tenis"),
                "graphql/GetLiveBroadcast.json" to """{"data": {"liveBroadcast": {
                "current": {"id": "1", "title": "Hokej: Finále", "description": "Přímý přenos", "startsAt": "2026-12-15T16:00:00Z", "endsAt": "2026-12-15T18:00:00Z",
                  "previewImage": null, "encoder": "CH_4"}, "next": {"title": "Zprávy"}}}}""",
                folder = folder,
            )
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // System properties are process-wide, so ct.contentServer would otherwise still be set
            // for later test classes.
            System.clearProperty("ct.contentServer")
        }
    }
}
