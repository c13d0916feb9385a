package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.shared.widget.BaseGlanceWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.GlanceColorScheme

class ProgramsWidget : BaseGlanceWidget() {

    override val errorKey: String = ERROR_KEY
    override val dataStoreKey: String = DATASTORE_KEY
    override val timestampKey: String = DATA_TIMESTAMP_KEY
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(BaseGlanceWidget.createStandardSizes())

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent {
            GlanceTheme(colors = GlanceColorScheme.colors) {
                val preferences = currentState<Preferences>()
                val jsonData = preferences[stringPreferencesKey(dataStoreKey)]
                // A missing key counts as false.
                val isSignedIn = preferences[booleanPreferencesKey(errorKey)] == true
                val timestamp = getTimestampFromStore()
                // Moshi needs the element type spelled out because List<ProgramsWidgetEntry> is
                // erased at runtime; this type is rebuilt on every recomposition.
                val type = Types.newParameterizedType(List::class.java, ProgramsWidgetEntry::class.java)
                // A missing payload gives null, and so does a stored JSON literal null; malformed
                // JSON throws from fromJson.
                val programs = jsonData?.let {
                    val adapter: JsonAdapter<List<ProgramsWidgetEntry>> = moshi.adapter(type)
                    adapter.fromJson(it)
                }

                // Once entries are parsed, even an empty list, the errorKey flag is ignored and
                // false is passed.
                if (programs != null) {
                    ProgramsWidgetLayout(programs, timestamp, isSignedIn = false)
                } else {
                    // Without entries the stored timestamp is dropped, so only the flag reaches
                    // the layout.
                    ProgramsWidgetLayout(
                        programs = null,
                        timestamp = null,
                        isSignedIn = isSignedIn,
                    )
                }
            }
        }
    }

    companion object {
        /** Preferences key used to store the JSON payload. */
        const val DATASTORE_KEY = "programs_widget_json"

        /** Preferences key used to store the last fetch timestamp. */
        const val DATA_TIMESTAMP_KEY = "programs_widget_data_timestamp"

        /** Preferences key used to signal that loading the data failed. */
        const val ERROR_KEY = "programs_widget_error"

        /**
         * True when at least one instance of this widget is currently placed.
         */
        suspend fun isWidgetAdded(context: Context): Boolean {
            val glanceAppWidgetManager =
                GlanceAppWidgetManager(context)
            val glanceIds =
                glanceAppWidgetManager.getGlanceIds(ProgramsWidget::class.java)

            return glanceIds.isNotEmpty()
        }
    }
}
