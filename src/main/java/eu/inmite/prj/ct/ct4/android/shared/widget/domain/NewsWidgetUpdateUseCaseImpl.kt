/*
 * Refreshes every placed news widget. It fetches the articles for one tag, clears old cached
 * images, downloads each article's 3:2 preview image, and then, for each widget, writes a JSON
 * list of entries, a timestamp and a cleared error flag into its Glance preferences before
 * redrawing it. Any exception switches to a fallback that sets the error flag only on widgets with
 * no stored JSON, leaves other widgets' state unchanged and still redraws all of them.
 * Dependencies come lazily from Koin.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.domain

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetArticlesFromTagUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.NewsWidgetImageDownloader
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.NewsItemEntry
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.NewsWidget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.Type
import java.time.Instant

class NewsWidgetUpdateUseCaseImpl : NewsWidgetUpdateUseCase, KoinComponent {

    private val getArticlesFromTagUseCase: GetArticlesFromTagUseCase by inject()
    private val moshi: Moshi by inject()

    /**
     * Age limit in days that cleanOldImages uses to purge cached images before new downloads.
     */
    private val imageCacheLifetimeDays = 7

    override suspend fun invoke(context: Context) {
        try {
            val articleList = getArticlesFromTagUseCase("154")
            val type: Type = Types.newParameterizedType(
                List::class.java,
                NewsItemEntry::class.java
            )
            
            // Map to store image URL to local path mapping
            val imageMap = mutableMapOf<String, String>()

            // Clean old images before downloading new ones
            NewsWidgetImageDownloader.cleanOldImages(context, imageCacheLifetimeDays)

            articleList.forEach { article ->
                val imageUrl = article.previewImage.prefferedSrc_3_2
                if (imageUrl != null) {
                    // The width query is added only to the request. The map is keyed by the bare
                    // URL so the lookup below matches. A download that yields no file adds no
                    // entry, so that entry's image path becomes null.
                    val file = NewsWidgetImageDownloader.downloadImage(context, "$imageUrl?width=228")
                    file?.absolutePath?.let { 
                        imageMap[imageUrl] = it
                    }
                }
            }

            val glanceManager = GlanceAppWidgetManager(context)

            glanceManager.getGlanceIds(NewsWidget::class.java).forEach { glanceId ->
                updateAppWidgetState(
                    context = context,
                    definition = PreferencesGlanceStateDefinition,
                    glanceId = glanceId,
                ) { old ->
                    old.toMutablePreferences().apply {
                        val jsonAdapter: JsonAdapter<List<NewsItemEntry>> = moshi.adapter(type)
                        // The !! on id and mainTitle throw if either is null, which aborts the
                        // whole update into the catch block. Articles without an image look up the
                        // "" key, which the map never holds, so their image path is null.
                        val currentData = articleList.map { 
                            NewsItemEntry(
                                it.id!!,
                                it.mainTitle!!,
                                it.datePublished,
                                imageMap[it.previewImage.prefferedSrc_3_2 ?: ""]
                            )
                        }
                        this[stringPreferencesKey("news_widget_json")] = jsonAdapter.toJson(currentData)
                        // Epoch seconds are narrowed from Long to Int to fit the int key.
                        this[intPreferencesKey("news_widget_data_timestamp")] = Instant.now().epochSecond.toInt()
                        this[booleanPreferencesKey("news_widget_error")] = false // No error
                    }
                }
                // Runs after the state block has been committed, so the redraw reads the new
                // preferences.
                NewsWidget().update(context, glanceId)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            val glanceManager = GlanceAppWidgetManager(context)
            glanceManager.getGlanceIds(NewsWidget::class.java).forEach { glanceId ->
                updateAppWidgetState(
                    context = context,
                    definition = PreferencesGlanceStateDefinition,
                    glanceId = glanceId,
                ) {
                    // Reads the stored JSON through a copy. Returning it unchanged keeps the prior
                    // JSON, timestamp and error flag.
                    if(it.toMutablePreferences().toPreferences()[stringPreferencesKey("news_widget_json")] == null) {
                        // we have no data and thus will show error message.
                        it.toMutablePreferences().apply {
                            // The modified copy becomes the new state, so the widget shows its
                            // error view.
                            this[booleanPreferencesKey("news_widget_error")] = true
                        }
                    } else it // we will keep the data we already have
                }
                NewsWidget().update(context, glanceId)
            }
        }
    }
}
