/*
 * Registers NewsWidget as the widget this receiver drives and starts a data update when the widget
 * is first enabled.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {

    private val newsWidgetUpdateUsecase: NewsWidgetUpdateUseCase by inject()

    override val glanceAppWidget: GlanceAppWidget = NewsWidget()

    /**
     * onEnabled runs when the first instance is added; the update use case runs on the IO
     * dispatcher off the receiver's thread, and a null context skips it.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        if (context != null) {
            CoroutineScope(Dispatchers.IO).launch {
                newsWidgetUpdateUsecase.invoke(context)
            }
        }
    }
}
