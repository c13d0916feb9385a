/*
 * Keeps the programs home-screen widget refreshed in the same way as the news widget worker, but
 * under its own unique work name, so the two periodic jobs do not replace each other. schedule
 * redraws every ProgramsWidget instance straight away on the IO dispatcher, then enqueues a
 * 15-minute periodic request. Each run of doWork delegates to ProgramsWidgetUpdateUseCase, which
 * Koin supplies lazily on first use.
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
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.ProgramsWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.ProgramsWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.ProgramsWidgetLayout
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * WorkManager worker for periodic programs widget updates.
 * Updates the widget every 15 minutes.
 */
class ProgramsWidgetWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        private const val WORK_NAME = "programsWidgetUpdate"

        /**
         * Refresh all programs widgets immediately and schedule periodic widget updates.
         */
        fun schedule(context: Context) {
            CoroutineScope(Dispatchers.IO).launch {
                val widget = ProgramsWidget()
                widget.updateAll(context)
            }

            // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
            val request = PeriodicWorkRequestBuilder<ProgramsWidgetWorker>(
                15L,
                TimeUnit.MINUTES
            ).build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }

    /**
     * Injected lazily, so Koin resolves it on the worker's first doWork call rather than when the
     * worker is constructed.
     */
    private val programsWidgetUpdateUseCase: ProgramsWidgetUpdateUseCase by inject()

    override suspend fun doWork(): Result {
        Timber.d("NewsWidgetWorker: Worker started")

        programsWidgetUpdateUseCase.invoke(context)

        return Result.success()
    }

}

@Composable
private fun ProgramsWidgetViewPreview() {
    ProgramsWidgetLayout(emptyList(), null, false)
}
