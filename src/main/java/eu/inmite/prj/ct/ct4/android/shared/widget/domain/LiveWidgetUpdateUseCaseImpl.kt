/*
 * Copies the current broadcast into the Glance preferences state of every LiveWidget instance,
 * then redraws each one. On success, each widget stores the title, the description, the timespan
 * and a fetch timestamp, and its error flag is cleared. On any exception, the error flag is set
 * only in widgets whose state holds no broadcast title. Both paths call update for each id so the
 * new state is rendered.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.domain

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.squareup.moshi.Moshi
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetCurrentBroadcastUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.LiveWidget
import java.time.Instant
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveWidgetUpdateUseCaseImpl : LiveWidgetUpdateUseCase, KoinComponent {

    override suspend operator fun invoke(context: Context) {
        try {
            // A null result or a null title leaves every widget's stored state untouched and skips
            // the redraw.
            val data = fetchDataUseCase(0) ?: return

            if (data.title == null) return

            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceManager.getGlanceIds(LiveWidget::class.java)

            glanceIds.forEach { id ->
                updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) {
                    it.toMutablePreferences().apply {
                        this[stringPreferencesKey("live_widget_broadcast")] = data.title!!
                        // A missing description or timespan is stored as an empty string.
                        this[stringPreferencesKey("live_widget_broadcast_description")] =
                            data.description ?: ""
                        this[stringPreferencesKey("live_widget_broadcast_timespan")] = data.getTimespan() ?: ""
                        // Epoch seconds are narrowed to Int to fit the int preference key.
                        this[intPreferencesKey("live_widget_data_timestamp")] = Instant.now().epochSecond.toInt()
                        this[booleanPreferencesKey("live_widget_error")] = false
                    }
                }
                LiveWidget().update(context, id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceManager.getGlanceIds(LiveWidget::class.java)

            glanceIds.forEach { id ->
                // Only flag an error when no broadcast has been stored yet
                updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) {
                    // When a title already exists, the preferences are returned unchanged, so the
                    // last good content stays in place.
                    if (it.toMutablePreferences().toPreferences()[stringPreferencesKey("live_widget_broadcast")] == null) {
                        it.toMutablePreferences().apply { this[booleanPreferencesKey("live_widget_error")] = true }
                    } else {
                        it
                    }
                }
                LiveWidget().update(context, id)
            }
        }

    }

    /**
     * Koin resolves this lazily on first access, which happens inside the try block of invoke.
     */
    private val fetchDataUseCase: GetCurrentBroadcastUseCase by inject()
    private val moshi: Moshi by inject()

}
