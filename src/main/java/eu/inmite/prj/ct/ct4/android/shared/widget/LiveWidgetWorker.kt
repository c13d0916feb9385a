/*
 * Keeps the live widget refreshed in the background through WorkManager. schedule first redraws
 * every LiveWidget instance on an IO coroutine, then registers a unique periodic job that runs
 * this worker about every 15 minutes. Each run hands the actual update to the injected
 * LiveWidgetUpdateUseCase and reports success once it returns.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.LiveWidgetUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.LiveWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LiveWidgetWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily through Koin on first use inside doWork.
     */
    private val liveWidgetUpdateUseCase by inject<LiveWidgetUpdateUseCase>()

    override suspend fun doWork(): Result {
        Timber.d("LiveWidgetWorker: Worker started")

        liveWidgetUpdateUseCase(context)

        return Result.success()
    }

    companion object {
        fun schedule(context: Context) {
            // The redraw runs on its own coroutine, so schedule returns without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                val widget = LiveWidget()
                widget.updateAll(context)
            }

            val request = PeriodicWorkRequest.Builder(
                LiveWidgetWorker::class.java,
                15,
                TimeUnit.MINUTES
            ).build()

            // Reusing one unique name with CANCEL_AND_REENQUEUE means repeated calls replace the
            // existing job instead of stacking duplicates, restarting its period.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "liveWidgetUpdate",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                request
            )
        }
    }
}
