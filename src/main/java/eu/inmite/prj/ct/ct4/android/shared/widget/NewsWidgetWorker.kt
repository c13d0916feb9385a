/*
 * Keeps the news home-screen widget refreshed. schedule re-renders every NewsWidget instance at
 * once and registers a unique periodic WorkManager job. Each run of that job hands the worker's
 * context to NewsWidgetUpdateUseCase, which Koin resolves lazily, so it is looked up only when
 * doWork first touches it. schedule can be called repeatedly, because the KEEP policy leaves an
 * existing job under the same name in place.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.NewsWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.NewsWidgetLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * WorkManager worker for periodic news widget updates.
 * Updates the widget every 15 minutes.
 */
class NewsWidgetWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        private const val WORK_NAME = "newsWidgetUpdate"

        /**
         * Refresh all news widgets immediately and schedule periodic widget updates.
         */
        fun schedule(context: Context) {
            // The immediate redraw is launched and not awaited, so schedule returns before the
            // widgets have finished updating.
            CoroutineScope(Dispatchers.IO).launch {
                val widget = NewsWidget()
                widget.updateAll(context)
            }

            val request = PeriodicWorkRequestBuilder<NewsWidgetWorker>(
                15L,
                TimeUnit.MINUTES
            ).build()

            // With KEEP, a second call that finds a job already queued under WORK_NAME leaves that
            // job and its timing unchanged, and the new request is dropped.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }

    private val newsWidgetUpdateUseCase: NewsWidgetUpdateUseCase by inject()

    override suspend fun doWork(): Result {
        Timber.d("NewsWidgetWorker: Worker started")

        newsWidgetUpdateUseCase.invoke(context)

        return Result.success()
    }

}

@Composable
private fun NewsWidgetViewPreview() {
    NewsWidgetLayout(emptyList(), null, false)
}
