/*
 * Renders the live-broadcast home-screen widget from values kept in its Glance Preferences state.
 * provideGlance reads the title, description, time span and error flag under the companion's keys
 * and hands them to LiveTvWidgetView. That view always draws a header and then shows one of three
 * bodies: an error message, a loading spinner or the broadcast content. The content layout adapts
 * to LocalSize, adding the info block and extra buttons only above set heights and widths. Every
 * click opens MainActivity with an "ACTION" parameter that names where to go, and isWidgetAdded
 * lets other code check whether any instance is on the home screen.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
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
import androidx.glance.unit.ColorProvider
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.string
import eu.inmite.prj.ct.ct4.android.shared.widget.BaseGlanceWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.GlanceColorScheme
import eu.inmite.prj.ct.ct4.android.shared.widget.components.ErrorState
import eu.inmite.prj.ct.ct4.android.shared.widget.components.WidgetHeader
import eu.inmite.prj.ct.ct4.android.ui.theme.redBase

class LiveWidget : BaseGlanceWidget() {

    /**
     * Responsive mode makes Glance compose the layout once for each size from createLiveSizes, so
     * LocalSize below reports one of those sizes and not the exact widget bounds.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        createLiveSizes()
    )

    /**
     * The title key serves as dataStoreKey, so a stored title is what marks the data as loaded
     * (see the null check in provideGlance).
     */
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
            // Reading the Preferences state here rebuilds the layout from whatever values are
            // stored for this widget instance.
            val dataStoreData = currentState<Preferences>()
            val title = dataStoreData[stringPreferencesKey(dataStoreKey)]
            val description = dataStoreData[stringPreferencesKey(DATASTORE_DESC_KEY)]
            val timeSpan = dataStoreData[stringPreferencesKey(DATASTORE_TIMESPAN_KEY)]
            val lastUpdate = getTimestampFromStore()
            // A missing flag compares unequal to true, so no stored error means false.
            val isError = dataStoreData[booleanPreferencesKey(errorKey)] == true
            // No title means no data yet, so the view shows the error state if the flag is set and
            // the spinner otherwise.
            if (title == null) {
                LiveTvWidgetView(null, null, isError)
            } else {
                // When a title is present, false is passed for the error flag, so stored content
                // is shown even if the error key is also set. Description and time span may be
                // null, and InfoRow skips them.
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
         * Other code writing the widget data must use these exact key names; with any other name
         * the widget finds nothing under that key.
         */
        const val DATASTORE_TITLE_KEY = "live_widget_broadcast"
        const val DATASTORE_DESC_KEY = "live_widget_broadcast_description"
        const val DATASTORE_TIMESPAN_KEY = "live_widget_broadcast_timespan"
        const val ERROR_KEY = "live_widget_error"
        const val DATA_TIMESTAMP_KEY = "live_widget_data_timestamp"

        /**
         * Returns true when at least one LiveWidget instance is placed, asking the app widget
         * manager on each call.
         */
        suspend fun isWidgetAdded(context: Context): Boolean {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = manager.getGlanceIds(LiveWidget::class.java)
            return glanceIds.isNotEmpty()
        }
    }
}

// Parameters passed to MainActivity when the widget is clicked
private val destinationKey = ActionParameters.Key<String>("ACTION")
private val widgetTitleKey = ActionParameters.Key<String>("WIDGET_TITLE")

/**
 * Thresholds traced for two sizes. At 250×150 dp the height is at least 140, so the info block
 * shows with 3 description lines (width over 200). The height is at least 120, so the bottom
 * padding is 16 dp, and the width is over 100, so all three buttons appear. At 100×110 dp there is
 * no info block, the bottom padding is 4 dp, the header title is hidden, and only the play button
 * shows, because 100 is not over 100.
 */
@Composable
fun LiveTvWidgetView(
    entry: LiveTVWidgetEntry?,
    dataTimestamp: Int?,
    isError: Boolean,
) {
    val size = LocalSize.current

    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(GlanceTheme.colors.background),
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth(),
        ) {
            val context = LocalContext.current
            // The header title shows only above 100 dp of width; the logo click opens MainActivity
            // with destination "OpenLive".
            WidgetHeader(
                title = context.string(R.string.live_stream),
                showTitle = size.width > 100.dp,
                onLogoClick = actionStartActivity<MainActivity>(
                    parameters = actionParametersOf(
                        destinationKey to "OpenLive",
                        widgetTitleKey to context.string(R.string.live_stream),
                    ),
                ),
            )
            // The error is checked before the entry, so it takes precedence over the loading
            // spinner.
            if (isError) {
                ErrorState(
                    message = context.string(R.string.live_widget_error),
                    modifier = GlanceModifier.fillMaxSize(),
                )
            } else if (entry == null) {
                Box(
                    modifier = GlanceModifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = GlanceTheme.colors.primary)
                }
            } else {
                // Below 120 dp of height the bottom padding shrinks from 16 to 4 dp.
                val borderPadding = if (size.height < 120.dp) 4.dp else 16.dp
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = borderPadding),
                ) {
                    // The info block appears only at 140 dp of height or more; defaultWeight gives
                    // it the space left above the spacer and the button row.
                    if (size.height >= 140.dp) {
                        val descriptionLimit = if (size.width > 200.dp) 3 else 2
                        InfoRow(
                            data = entry,
                            modifier = GlanceModifier.defaultWeight(),
                            maxDescriptionLines = descriptionLimit,
                        )
                        Spacer(GlanceModifier.height(8.dp))
                    }
                    // The button row has a fixed height of 32 dp, matching the heights of both
                    // button kinds.
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(32.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // defaultWeight lets the play button take all width not used by the square
                        // buttons.
                        RedButton(
                            modifier = GlanceModifier.defaultWeight(),
                            icon = R.drawable.ic_play,
                            text = context.string(R.string.live_widget_play),
                            onClickAction = actionStartActivity<MainActivity>(
                                parameters = actionParametersOf(
                                    destinationKey to "LivePlayback",
                                    widgetTitleKey to context.string(R.string.live_stream),
                                ),
                            ),
                        )
                        // The timeshift and audio buttons use the same over-100 dp width threshold
                        // as the header title. Each takes 32 dp plus a 16 dp spacer.
                        if (size.width > 100.dp) {
                            Spacer(GlanceModifier.width(16.dp))
                            SquareButton(
                                icon = R.drawable.ic_timeshift,
                                onClickAction = actionStartActivity<MainActivity>(
                                    parameters = actionParametersOf(
                                        destinationKey to "TimeshiftPlayback",
                                        widgetTitleKey to context.string(R.string.live_stream),
                                    ),
                                ),
                            )
                            Spacer(GlanceModifier.width(16.dp))
                            SquareButton(
                                icon = R.drawable.ic_audio_only,
                                onClickAction = actionStartActivity<MainActivity>(
                                    parameters = actionParametersOf(
                                        destinationKey to "AudioPlayback",
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws nothing when the entry or its title is null. The time span and description are each
 * optional, the title is capped at 2 lines, and the description is capped by the caller's limit.
 */
@Composable
private fun InfoRow(
    data: LiveTVWidgetEntry?,
    modifier: GlanceModifier,
    maxDescriptionLines: Int,
) {
    if (data?.currentBroadcastTitle == null) return
    Column(
        modifier = modifier
    ) {
        data.currentBroadcastTimespan?.let { time ->
            Text(
                text = time,
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
                maxLines = 1,
            )
        }
        Text(
            text = data.currentBroadcastTitle,
            style = TextStyle(
                color = GlanceTheme.colors.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            ),
            maxLines = 2,
        )
        data.currentBroadcastDescription?.let { description ->
            Text(
                text = description,
                style = TextStyle(
                    color = GlanceTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                ),
                maxLines = maxDescriptionLines,
            )
        }
    }
}

/**
 * The outer gray box with 1 dp padding shows as a border around the inner box. The inner box uses
 * a radius of 3.5 dp (4 minus the 1 dp inset) and holds the click target and the tinted 16 dp
 * icon.
 */
@Composable
private fun SquareButton(
    @DrawableRes icon: Int,
    onClickAction: Action,
) {
    Box(
        modifier = GlanceModifier
            .size(32.dp)
            .cornerRadius(4.dp)
            .background(Color.Gray)
            .padding(1.dp)
    ) {
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .cornerRadius(3.5.dp)
                .background(GlanceTheme.colors.background)
                .clickable(onClickAction)
                .padding(6.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                provider = ImageProvider(icon),
                contentDescription = null,
                modifier = GlanceModifier.size(16.dp),
                colorFilter = ColorFilter.tint(GlanceTheme.colors.primary),
            )
        }
    }
}

/**
 * The caller's modifier carries the weight. The Row adds a fixed 32 dp height, a red background
 * and the click action, with a white icon and label centred.
 */
@Composable
private fun RedButton(
    modifier: GlanceModifier,
    @DrawableRes icon: Int,
    text: String,
    onClickAction: Action,
) {
    Row(
        modifier = modifier
            .height(32.dp)
            .background(redBase)
            .padding(horizontal = 8.dp, vertical = 0.dp)
            .cornerRadius(4.dp)
            .clickable(onClickAction),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            provider = ImageProvider(resId = icon),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
            colorFilter = ColorFilter.tint(ColorProvider(Color.White)),
        )
        Spacer(GlanceModifier.width(8.dp))
        Text(
            text = text,
            style = TextStyle(
                color = ColorProvider(Color.White),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

/**
 * At 280×140 the 140 dp height meets the info-block threshold, so only the title shows because the
 * description and time span are null. The width is over 200, so the description limit would be 3,
 * and all three buttons appear.
 */
@Preview(device = "spec:height=140dp,width=280dp,dpi=240", widthDp = 280, heightDp = 140)
@Composable
fun LiveTVWidgetMediumViewPreview() {
    LiveTvWidgetView(
        entry = LiveTVWidgetEntry(
            "Černé ovce",
            null,
            null
        ),
        dataTimestamp = null,
        isError = false,
    )
}
