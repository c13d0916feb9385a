/*
 * Glance callback that answers a programs widget refresh tap by running the programs update use
 * case, injected through Koin.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.actions

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import eu.inmite.prj.ct.ct4.android.shared.widget.domain.ProgramsWidgetUpdateUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

public class RefreshProgramsWidgetAction : ActionCallback, KoinComponent {

    /**
     * The inject delegate is lazy, so Koin resolves the use case on first access inside onAction,
     * and a matching binding must be loaded by then.
     */
    private val updateUseCase by inject<ProgramsWidgetUpdateUseCase>()

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        updateUseCase.invoke(context)
    }

}
