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
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.shared.widget.BaseGlanceWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.GlanceColorScheme

class NewsWidget : BaseGlanceWidget() {

    override val errorKey = ERROR_KEY
    override val dataStoreKey = DATASTORE_KEY
    override val timestampKey = DATA_TIMESTAMP_KEY
    /**
     * Responsive mode renders the layout once for each size from createStandardSizes.
     */
    override val sizeMode = SizeMode.Responsive(createStandardSizes())

    companion object {
        const val DATASTORE_KEY = "news_widget_json"
        const val DATA_TIMESTAMP_KEY = "news_widget_data_timestamp"
        const val ERROR_KEY = "news_widget_error"

        /**
         * Check if news widget is added to home screen
         */
        suspend fun isWidgetAdded(context: Context): Boolean {
            // True when at least one NewsWidget instance is placed.
            val glanceAppWidgetManager = GlanceAppWidgetManager(context)
            val activeGlanceIds = glanceAppWidgetManager.getGlanceIds(NewsWidget::class.java)
            return activeGlanceIds.isNotEmpty()
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = GlanceColorScheme.colors) {
                val prefs = currentState<Preferences>()

                // Data comes from the Glance state, so content recomposes when the stored JSON or
                // error flag changes.
                val jsonData = prefs[stringPreferencesKey(dataStoreKey)]
                val timestamp = getTimestampFromStore()
                val hasError = prefs[booleanPreferencesKey(errorKey)] == true

                val listType = Types.newParameterizedType(List::class.java, NewsItemEntry::class.java)

                // With no stored JSON, the layout gets no items and no timestamp and shows only
                // the error flag.
                if (jsonData == null) {
                    NewsWidgetLayout(null, null, hasError)
                } else {
                    // Malformed JSON or a missing id or title throws here. Only a literal JSON
                    // null yields null.
                    val widgetData = moshi.adapter<List<NewsItemEntry>>(listType).fromJson(jsonData)
                    if (widgetData != null) {
                        // Once data parses, the stored error flag is ignored and false is passed.
                        NewsWidgetLayout(widgetData, timestamp, false)
                    } else {
                        NewsWidgetLayout(null, null, hasError)
                    }
                }
            }
        }
    }

}
