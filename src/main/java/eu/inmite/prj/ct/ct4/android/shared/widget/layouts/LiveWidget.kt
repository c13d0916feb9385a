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
import eu.inmite.prj.ct.ct4.android.shared.widget.BaseGlanceWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.GlanceColorScheme

class LiveWidget : BaseGlanceWidget() {

    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        createLiveSizes()
    )

    override val dataStoreKey: String
        get() = DATASTORE_TITLE_KEY
    override val timestampKey: String
        get() = DATA_TIMESTAMP_KEY
    override val errorKey: String
        get() = ERROR_KEY

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId
    ) {
        provideContent {
            GlanceTheme(colors = GlanceColorScheme.colors) {
            val dataStoreData = currentState<Preferences>()
            val title = dataStoreData[stringPreferencesKey(dataStoreKey)]
            val description = dataStoreData[stringPreferencesKey(DATASTORE_DESC_KEY)]
            val timeSpan = dataStoreData[stringPreferencesKey(DATASTORE_TIMESPAN_KEY)]
            val lastUpdate = getTimestampFromStore()
            // A missing key reads as null, which counts as no error.
            val isError = dataStoreData[booleanPreferencesKey(errorKey)] == true
            // With no title the widget shows its empty or error state; once a title exists the
            // error flag is ignored, and description and time span may still be null.
            if (title == null) {
                LiveTvWidgetView(null, null, isError)
            } else {
                LiveTvWidgetView(
                    LiveTVWidgetEntry(
                        title, description, timeSpan
                    ), lastUpdate, false
                )
                }
            }
        }
    }

    companion object {
        /**
         * These names are the keys of the stored widget state; renaming one leaves values already
         * saved under the old name unread.
         */
        const val DATASTORE_TITLE_KEY = "live_widget_broadcast"
        const val DATASTORE_DESC_KEY = "live_widget_broadcast_description"
        const val DATASTORE_TIMESPAN_KEY = "live_widget_broadcast_timespan"
        const val ERROR_KEY = "live_widget_error"
        const val DATA_TIMESTAMP_KEY = "live_widget_data_timestamp"

        /**
         * True when at least one instance of this widget is currently placed.
         */
        suspend fun isWidgetAdded(context: Context): Boolean {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = manager.getGlanceIds(LiveWidget::class.java)
            return glanceIds.isNotEmpty()
        }
    }
}
