/*
 * Loads live and upcoming planned programs and writes them into the Glance preferences state of
 * every placed ProgramsWidget, then redraws each one. On success each widget gets up to 30 entries
 * as a Moshi JSON list, a timestamp and a cleared error flag. On any exception the error flag is
 * set only for widgets with no stored JSON, so earlier data keeps showing.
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
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.features.live.domain.usecase.GetLiveAndUpcomingPlannedProgramsUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.ProgramsWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.ProgramsWidgetEntry
import java.time.Instant
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgramsWidgetUpdateUseCaseImpl: ProgramsWidgetUpdateUseCase, KoinComponent {
    private val getLiveAndUpcomingPlannedProgramsUseCase: GetLiveAndUpcomingPlannedProgramsUseCase by inject()
    private val moshi: Moshi by inject()

    override suspend operator fun invoke(context: Context) {
        try {
            // Fetched once and shared by all widget ids, so every widget gets the same list.
            val programs = getLiveAndUpcomingPlannedProgramsUseCase()
            val listType = Types.newParameterizedType(
                List::class.java,
                ProgramsWidgetEntry::class.java,
            )

            // With no widgets placed the loop does nothing, though the fetch has already run.
            val widgetIds = GlanceAppWidgetManager(context).getGlanceIds(ProgramsWidget::class.java)

            for (id in widgetIds) {
                // The block's return value is what gets saved, so it returns the edited mutable
                // copy.
                updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) { prefs ->
                    val programsKey = stringPreferencesKey("programs_widget_json")
                    val mutable = prefs.toMutablePreferences()

                    val adapter = moshi.adapter<List<ProgramsWidgetEntry>>(listType)

                    // Only the first 30 programs are kept, which bounds the size of the stored
                    // JSON string.
                    val mutatedPrograms = programs.take(30).map { program -> ProgramsWidgetEntry(
                        id = program.id ?: Random(1_000_000).nextInt(),
                        broadcastTimeStart = program.broadcastTime.start,
                        broadcastTimeEnd = program.broadcastTime.end,
                        title = program.title,
                        section = program.mainSection?.name,
                        channelId = program.channel?.name,
                    ) }

                    val value = adapter.toJson(mutatedPrograms)

                    mutable[programsKey] = value
                    // Stored as whole epoch seconds in an Int key.
                    mutable[intPreferencesKey("programs_widget_data_timestamp")] = Instant.now().epochSecond.toInt()
                    mutable[booleanPreferencesKey("programs_widget_error")] = false
                    mutable
                }

                // Runs after the state write so the redraw reads the new values.
                ProgramsWidget().update(context, id)
            }
        } catch (e: Exception) {
            // Reached by failures in the fetch, in serialization or in any state write, including
            // one partway through the widget loop.
            e.printStackTrace()

            val widgetIds = GlanceAppWidgetManager(context).getGlanceIds(ProgramsWidget::class.java)

            for (id in widgetIds) {
                updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) { prefs ->
                    val programsKey = stringPreferencesKey("programs_widget_json")

                    // Don't set the error when we have data
                    if (prefs.toMutablePreferences().toPreferences()[programsKey] == null) {
                        prefs.toMutablePreferences().apply {
                            this[booleanPreferencesKey("programs_widget_error")] = true
                        }
                    } else {
                        prefs
                    }
                }

                ProgramsWidget().update(context, id)
            }
        }
    }
}
