/*
 * Glance callback that answers a news widget refresh tap by running the Koin-supplied news update
 * use case with the app context.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.actions

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.NewsWidgetUpdateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class RefreshNewsWidgetAction : ActionCallback, KoinComponent {
    private val updateUseCase: NewsWidgetUpdateUseCase by inject()

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // The glance id and parameters go unused, so every tap runs the same update.
        updateUseCase.invoke(context)
    }
}
