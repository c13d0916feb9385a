/*
 * Fetches data for one kind of Glance widget, saves it in the shared widget preferences store and
 * redraws every placed instance of that widget. Subclasses supply the keys, the widget class and
 * the fetch, serialize and deserialize steps. invoke runs fetch, save and redraw in that order and
 * passes any Exception to handleError. Stored values are read back through getDataFromStore and
 * getTimestampFromStore, each reading the store's current snapshot.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.domain

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

abstract class BaseWidgetUpdateUseCase<T> : KoinComponent {
    abstract val dataStoreKey: String
    abstract val timestampKey: String
    abstract val widgetClass: Class<out GlanceAppWidget>

    protected abstract suspend fun fetchData(context: Context): T?
    protected abstract fun serializeData(data: T): String
    protected abstract fun deserializeData(json: String): T

    protected open fun handleError(context: Context, error: Throwable) {
        Timber.e(error, "Widget update failed for ${widgetClass.simpleName}")
    }

    protected val moshi: Moshi by inject()

    suspend operator fun invoke(context: Context) {
        try {
            val data = fetchData(context)
            // Stored as an Int in epoch seconds, as the widget footer reads it
            val timestamp = (System.currentTimeMillis() / 1000).toInt()

            // The timestamp is written even when fetchData returns null, so the previous payload
            // stays but the refresh time still moves forward.
            context.widgetDataStore.edit { prefs ->
                data?.let { prefs[stringPreferencesKey(dataStoreKey)] = serializeData(it) }
                prefs[intPreferencesKey(timestampKey)] = timestamp
            }

            val glanceManager = GlanceAppWidgetManager(context)
            val ids = glanceManager.getGlanceIds(widgetClass)
            // A new widget object is created by reflection for each id, so widgetClass needs an
            // accessible no-argument constructor; otherwise newInstance throws and handleError
            // runs.
            ids.forEach { id -> widgetClass.getDeclaredConstructor().newInstance().update(context, id) }

            Timber.d("Updated ${ids.size} instances of ${widgetClass.simpleName}")
        } catch (e: Exception) {
            Timber.e(e, "Failed to update widget ${widgetClass.simpleName}")
            handleError(context, e)
        }
    }

    suspend fun getDataFromStore(context: Context): T? {
        val prefs = context.widgetDataStore.data.first()
        return prefs[stringPreferencesKey(dataStoreKey)]?.let { deserializeData(it) }
    }

    suspend fun getTimestampFromStore(context: Context): Int? =
        context.widgetDataStore.data.first()[intPreferencesKey(timestampKey)]
}
