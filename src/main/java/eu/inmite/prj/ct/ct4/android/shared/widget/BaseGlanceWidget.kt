package eu.inmite.prj.ct.ct4.android.shared.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.currentState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base class for all Glance widgets in the application.
 * Provides common functionality and standard configuration that all glance widgets should have.
 */
abstract class BaseGlanceWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Widget state is kept in Preferences DataStore. getTimestampFromStore relies on this, because
     * it reads the state as currentState<Preferences>.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Koin resolves this lazily on first access, so its module must be loaded before a subclass
     * uses moshi.
     */
    protected val moshi: Moshi by inject()

    /**
     * Preferences key for timestamp.
     */
    abstract val timestampKey: String

    /**
     * Preferences key for datastore content.
     */
    abstract val dataStoreKey: String

    /**
     * Reads timestamp key from DataStore.
     */
    @Composable
    protected fun getTimestampFromStore(): Int? {
        // This only works during composition, since it reads the state of the widget instance
        // being rendered.
        val preferences = currentState<Preferences>()
        // Returns null until a timestamp has been written under timestampKey.
        return preferences.get(
            intPreferencesKey(timestampKey)
        )
    }

    /**
     * Preferences key for the error state.
     */
    abstract val errorKey: String

    /**
     * The size mode configuration for this widget.
     */
    abstract override val sizeMode: SizeMode

    /**
     * Factory methods to create standard widget sizes used in the app.
     * Provides consistent sizing across widgets.
     */
    companion object {
        /**
         * Creates the standard set of widget sizes used across the application.
         * 
         * @param height The standard height for all widget sizes
         * @return A set of DpSize objects representing standard widget dimensions
         */
        fun createStandardSizes(height: Int = 80): Set<DpSize> = setOf(
            DpSize(100.dp, height.dp),
            DpSize(200.dp, height.dp),
            DpSize(300.dp, height.dp)
        )

        /**
         * Creates widget sizes specifically for the Live Widget.
         * 
         * @return A set of DpSize objects representing Live Widget dimensions
         */
        fun createLiveSizes(): Set<DpSize> = setOf(
            DpSize(100.dp, 80.dp),  // Small
            DpSize(100.dp, 140.dp), // Tall
            DpSize(200.dp, 80.dp),  // Medium
            DpSize(200.dp, 140.dp)  // Large
        )
    }
}
