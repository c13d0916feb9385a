/*
 * Hosts LiveWidget as this receiver's app widget. When the first instance is enabled, it launches
 * the injected update use case on an IO coroutine so the widget gets its data.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.LiveWidgetUpdateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {

    override val glanceAppWidget: GlanceAppWidget = LiveWidget()
    /**
     * Resolved through Koin on first access.
     */
    private val liveWidgetUpdateUsecase: LiveWidgetUpdateUseCase by inject()


    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (context != null) {
            // onEnabled returns at once; the update runs in a new IO scope that nothing cancels.
            CoroutineScope(Dispatchers.IO).launch {
                liveWidgetUpdateUsecase(context)
            }
        }
    }
}
