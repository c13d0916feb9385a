/*
 * Renders a home-screen news widget with Glance from a JSON list of NewsItemEntry kept in the
 * widget's Preferences state. provideGlance reads the JSON, an error flag and a data timestamp,
 * decodes the list with Moshi and hands the result to NewsWidgetLayout, which chooses between an
 * error message, a loading spinner, an empty message and a scrolling list. Each row opens
 * MainActivity with parameters naming the destination, article id and widget title, while the
 * footer runs RefreshNewsWidgetAction. Article images are decoded from local file paths and drawn
 * with rounded corners only when the widget is at least 300dp wide.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.BitmapImageProvider
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getPublishedStringGlance
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.string
import eu.inmite.prj.ct.ct4.android.shared.widget.BaseGlanceWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.GlanceColorScheme
import eu.inmite.prj.ct.ct4.android.shared.widget.actions.RefreshNewsWidgetAction
import eu.inmite.prj.ct.ct4.android.shared.widget.components.EmptyState
import eu.inmite.prj.ct.ct4.android.shared.widget.components.ErrorState
import eu.inmite.prj.ct.ct4.android.shared.widget.components.WidgetFooter
import eu.inmite.prj.ct.ct4.android.shared.widget.components.WidgetHeader
import timber.log.Timber

class NewsWidget : BaseGlanceWidget() {

    /**
     * These keys name where the JSON payload, its timestamp and the error flag are stored; the
     * companion constants hold the same strings so they can be referenced without an instance.
     */
    override val errorKey = ERROR_KEY
    override val dataStoreKey = DATASTORE_KEY
    override val timestampKey = DATA_TIMESTAMP_KEY
    override val sizeMode = SizeMode.Responsive(createStandardSizes())

    companion object {
        const val DATASTORE_KEY = "news_widget_json"
        const val DATA_TIMESTAMP_KEY = "news_widget_data_timestamp"
        const val ERROR_KEY = "news_widget_error"

        /**
         * Check if news widget is added to home screen
         */
        suspend fun isWidgetAdded(context: Context): Boolean {
            // True as soon as at least one NewsWidget instance is placed on a home screen; it says
            // nothing about whether data has been loaded.
            val glanceAppWidgetManager = GlanceAppWidgetManager(context)
            val activeGlanceIds = glanceAppWidgetManager.getGlanceIds(NewsWidget::class.java)
            return activeGlanceIds.isNotEmpty()
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(colors = GlanceColorScheme.colors) {
                val prefs = currentState<Preferences>()

                val jsonData = prefs[stringPreferencesKey(dataStoreKey)]
                val timestamp = getTimestampFromStore()
                val hasError = prefs[booleanPreferencesKey(errorKey)] == true

                val listType = Types.newParameterizedType(List::class.java, NewsItemEntry::class.java)

                // No stored JSON yet means the layout gets null news, which shows the spinner
                // unless the error flag is set.
                if (jsonData == null) {
                    NewsWidgetLayout(null, null, hasError)
                } else {
                    // When decoding yields a list, the error flag is passed as false, so stored
                    // data is shown even if an error was recorded.
                    val widgetData = moshi.adapter<List<NewsItemEntry>>(listType).fromJson(jsonData)
                    if (widgetData != null) {
                        NewsWidgetLayout(widgetData, timestamp, false)
                    } else {
                        NewsWidgetLayout(null, null, hasError)
                    }
                }
            }
        }
    }

}

private const val ITEM_HEIGHT_DP = 72
private const val PADDING_DP = 4

/**
 * Keys for the parameters attached to the MainActivity launch actions: destination, article id and
 * widget title.
 */
private val destinationKey = ActionParameters.Key<String>("ACTION")
private val contentIdKey = ActionParameters.Key<String>("ID")
private val widgetTitleKey = ActionParameters.Key<String>("WIDGET_TITLE")

@Composable
public fun NewsWidgetLayout(
    news: List<NewsItemEntry>?,
    dataTimestamp: Int?,
    errorData: Boolean
) {
    Column(
        modifier = GlanceModifier.fillMaxSize()
            .background(GlanceTheme.colors.background)
            .cornerRadius(8.dp)
    ) {
        // The localized title goes into the header and into every launch action, so the logo and
        // each row pass the same text.
        val title = with(LocalContext.current) { string(R.string.news_widget_main_news) }
        WidgetHeader(
            title = title,
            onLogoClick = actionStartActivity<MainActivity>(
                actionParametersOf(
                    destinationKey to "OpenArticles",
                    widgetTitleKey to title
                )
            )
        )
        // Order matters: the error state wins over any news, and null news counts as loading, so
        // the empty check can rely on news being non-null.
        when {
            errorData -> ErrorState(
                message = with(LocalContext.current) { string(R.string.news_widget_error) },
                modifier = GlanceModifier.defaultWeight()
            )

            // The spinner fills the space and, unlike the empty and list states, shows no footer
            // with the refresh action.
            news == null -> Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }

            news.isEmpty() -> {
                EmptyState(
                    message = with(LocalContext.current) { string(R.string.news_widget_empty) },
                    modifier = GlanceModifier.defaultWeight()
                )
                WidgetFooter(dataTimestamp, actionRunCallback<RefreshNewsWidgetAction>(actionParametersOf()))
            }

            else -> {
                LazyColumn(
                    modifier = GlanceModifier
                        .defaultWeight()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                ) {
                    // Each entry becomes a clickable row; the header title is passed through so
                    // the launched screen receives it.
                    items(news) { newsItem -> NewsItemView(newsItem, title) }

                    // Add spacer item at the bottom of the list
                    item {
                        Box(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .height(8.dp)
                        ) {}
                    }
                }
                WidgetFooter(dataTimestamp, actionRunCallback<RefreshNewsWidgetAction>(actionParametersOf()))
            }
        }
    }
}

@Composable
private fun NewsItemView(item: NewsItemEntry, title: String) {
    // Tapping the row launches MainActivity with destination OpenArticle and the item id as a
    // string, e.g. id 42 is sent as "42".
    Row(
        modifier = GlanceModifier
            .padding(bottom = 4.dp)
            .clickable(
                actionStartActivity<MainActivity>(
                    actionParametersOf(
                        destinationKey to "OpenArticle",
                        contentIdKey to item.id.toString(),
                        widgetTitleKey to title
                    )
                )
            ),
        verticalAlignment = Alignment.Top
    ) {
        val size = LocalSize.current
        val imagePath = item.localImagePath
        // LocalSize is the current responsive size, so images appear only in layouts at least
        // 300dp wide; narrower widgets show text alone.
        if (imagePath != null && size.width >= 300.dp) {
            Timber.d(imagePath)
            // Decoding runs on each composition of the row; a null result, e.g. for a missing or
            // unreadable file, drops both the image and its spacer.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            if (bitmap != null) {
                RoundedImageGlance(bitmap)
                Spacer(modifier = GlanceModifier.width(12.dp))
            }
        }
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = item.title,
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                maxLines = 3
            )
            // The date line and its spacer appear only when published is set and
            // getPublishedStringGlance returns a non-null string.
            item.published?.let { getPublishedStringGlance(it) }?.let {
                Spacer(modifier = GlanceModifier.size(2.dp))
                Text(
                    text = it,
                    style = TextStyle(
                        color = GlanceTheme.colors.secondary,
                        fontSize = 12.sp
                    )
                )
            }
        }
    }
}

@Composable
fun RoundedImageGlance(bitmap: Bitmap) {
    val context = LocalContext.current
    // The 8dp radius is converted to pixels of the current display, e.g. 8 × 2.75 = 22px at
    // density 2.75.
    val roundedBitmap = bitmap.roundCorners(dpToPx(context, 8f))
    // The image fills a fixed 96dp by ITEM_HEIGHT_DP box, so every row with an image reserves the
    // same area.
    Box(
        modifier = GlanceModifier
            .size(96.dp, ITEM_HEIGHT_DP.dp)
    ) {
        Image(
            provider = BitmapImageProvider(roundedBitmap),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize()
        )
    }
}

/**
 * Multiplies by the display density, e.g. 8dp at density 3.0 gives 24px.
 */
fun dpToPx(context: Context, dp: Float): Float {
    return dp * context.resources.displayMetrics.density
}

/**
 * Returns a new ARGB_8888 bitmap of the same size and leaves the receiver unchanged; pixels
 * outside the rounded rectangle stay transparent. The radius counts the bitmap's own pixels, so
 * the visible rounding shrinks when a large bitmap is scaled down into the image box.
 */
fun Bitmap.roundCorners(radiusPx: Float): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The shader paints source pixels at their original positions, so drawing the rounded
        // rectangle copies the image clipped to rounded corners; CLAMP only affects the edges.
        shader = BitmapShader(this@roundCorners, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        isFilterBitmap = true
        isDither = true
    }

    val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    canvas.drawRoundRect(rect, radiusPx, radiusPx, paint)

    return output
}
