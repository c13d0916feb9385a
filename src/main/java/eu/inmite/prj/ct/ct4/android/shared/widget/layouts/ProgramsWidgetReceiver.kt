/*
 * Hooks the Glance programs widget into Android's app-widget broadcasts and starts a data refresh
 * when the first widget instance is placed. Drawing is handed to ProgramsWidget, while the update
 * use case is resolved lazily through Koin.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.ProgramsWidgetUpdateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgramsWidgetReceiver : GlanceAppWidgetReceiver(), KoinComponent {

  override val glanceAppWidget: GlanceAppWidget = ProgramsWidget()

  private val programsWidgetUpdateUseCase: ProgramsWidgetUpdateUseCase by inject()

  override fun onEnabled(context: Context?) {
    super.onEnabled(context)
    // A null context is skipped silently, so no refresh is started in that case.
    context?.let {
      // onEnabled runs on the main thread, so the update use case is launched on the IO dispatcher
      // instead.
      CoroutineScope(Dispatchers.IO).launch {
        programsWidgetUpdateUseCase.invoke(it)
      }
    }
  }
}
