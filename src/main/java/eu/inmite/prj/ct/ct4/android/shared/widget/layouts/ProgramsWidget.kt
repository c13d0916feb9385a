/*
 * Renders a home-screen widget that lists programs from a JSON list kept in the widget's
 * Preferences state, along with a fetch timestamp and a boolean flag. provideGlance decodes that
 * state each time it composes and passes it to ProgramsWidgetLayout. ProgramsWidgetLayout picks
 * one of four screens: an error, a blank area, an empty state, or a scrolling list of
 * ProgramItemView rows. The header logo and each row start MainActivity with string action
 * parameters naming a destination, plus the widget title and, for rows, the program id. The
 * footer's refresh runs RefreshProgramsWidgetAction, and row content adapts to the width taken
 * from the responsive size set.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.action.mutableActionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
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
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.string
import eu.inmite.prj.ct.ct4.android.shared.widget.BaseGlanceWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.GlanceColorScheme
import eu.inmite.prj.ct.ct4.android.shared.widget.actions.RefreshProgramsWidgetAction
import eu.inmite.prj.ct.ct4.android.shared.widget.components.EmptyState
import eu.inmite.prj.ct.ct4.android.shared.widget.components.ErrorState
import eu.inmite.prj.ct.ct4.android.shared.widget.components.LiveIndicator
import eu.inmite.prj.ct.ct4.android.shared.widget.components.WidgetFooter
import eu.inmite.prj.ct.ct4.android.shared.widget.components.WidgetHeader
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

/**
 * Ties the base widget to this widget's three Preferences keys; whatever writes the payload must
 * use the same companion constants, or provideGlance will not find the data.
 */
class ProgramsWidget : BaseGlanceWidget() {

    override val errorKey: String = ERROR_KEY
    override val dataStoreKey: String = DATASTORE_KEY
    override val timestampKey: String = DATA_TIMESTAMP_KEY
    /**
     * Responsive mode composes the layout once per size in the standard set, so LocalSize in the
     * row code reports one of those sizes rather than the exact widget bounds.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(BaseGlanceWidget.createStandardSizes())

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent {
            GlanceTheme(colors = GlanceColorScheme.colors) {
                // currentState returns the Preferences stored for this widget instance, which hold
                // the JSON, the flag and the timestamp.
                val preferences = currentState<Preferences>()
                val jsonData = preferences[stringPreferencesKey(dataStoreKey)]
                // The Boolean under errorKey counts only when it is explicitly true; a missing key
                // reads as null and so as false.
                val isSignedIn = preferences[booleanPreferencesKey(errorKey)] == true
                val timestamp = getTimestampFromStore()
                // Moshi needs the parameterized List<ProgramsWidgetEntry> type to build a list
                // adapter whose elements go through the entry adapter.
                val type = Types.newParameterizedType(List::class.java, ProgramsWidgetEntry::class.java)
                // When no JSON is stored, programs stays null and Moshi is never invoked.
                val programs = jsonData?.let {
                    val adapter: JsonAdapter<List<ProgramsWidgetEntry>> = moshi.adapter(type)
                    adapter.fromJson(it)
                }

                // Any decoded list, even an empty one, wins over the flag because isError is
                // forced to false. Only when there is no list is the timestamp dropped and the
                // flag used to choose between the error screen and the blank one. Example: flag
                // true and stored JSON [] shows the empty state, not the error.
                if (programs != null) {
                    ProgramsWidgetLayout(programs, timestamp, isError = false)
                } else {
                    ProgramsWidgetLayout(
                        programs = null,
                        dataTimestamp = null,
                        isError = isSignedIn,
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
         * Returns true when at least one instance of ProgramsWidget is placed, meaning the manager
         * reports a non-empty id list; it suspends while querying.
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

private const val PADDING_DP = 8
/**
 * Keys for the string parameters attached to the MainActivity launch actions below.
 */
private val destinationKey = ActionParameters.Key<String>("ACTION")
private val contentIdKey = ActionParameters.Key<String>("ID")
private val widgetTitleKey = ActionParameters.Key<String>("WIDGET_TITLE")

/**
 * Branches in a fixed priority: isError first, then a null list, then an empty list, then the
 * populated list. The header is always drawn, and a footer with the timestamp and refresh action
 * appears only in the last two cases.
 */
@Composable
fun ProgramsWidgetLayout(
    programs: List<ProgramsWidgetEntry>?,
    dataTimestamp: Int?,
    isError: Boolean
) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(GlanceTheme.colors.background)
            .cornerRadius(8.dp)
    ) {
        val widgetTitle = LocalContext.current.string(R.string.planned_programs_widget_title)
        
        // Tapping the header logo opens MainActivity with destination OpenLive and the title, but
        // no content id.
        WidgetHeader(
            title = widgetTitle, 
            onLogoClick = actionStartActivity<MainActivity>(
                actionParametersOf(
                    destinationKey to "OpenLive",
                    widgetTitleKey to widgetTitle,
                )
            )
        )

        if (isError) {
            ErrorState(
                message = LocalContext.current.string(R.string.programs_widget_error),
                modifier = GlanceModifier.defaultWeight()
            )
        } else if (programs == null) {
            // A null list with no error draws an empty full-size box, so only the header shows and
            // no refresh footer is offered.
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {}
        } else if (programs.isEmpty()) {
            EmptyState(
                message = LocalContext.current.string(R.string.programs_widget_empty),
                modifier = GlanceModifier.defaultWeight()
            )
            WidgetFooter(
                timestamp = dataTimestamp,
                refreshAction = actionRunCallback<RefreshProgramsWidgetAction>(actionParametersOf())
            )
        } else {
            // defaultWeight lets the list take the height left between the header and the footer,
            // so the footer stays below the list instead of being pushed out.
            LazyColumn(
                modifier = GlanceModifier
                    .defaultWeight()
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                items(programs.size) { i ->
                    val it = programs[i]
                    // Every row except the first gets a divider above it. indexOf compares entries
                    // by data-class equality and returns the first match, so a later row equal in
                    // all six fields to the first entry also gets no divider.
                    ProgramItemView(
                        item = it,
                        showDivider = programs.indexOf(it) != 0,
                        widgetTitle = widgetTitle
                    )
                }
                item {}
            }
            WidgetFooter(
                timestamp = dataTimestamp,
                refreshAction = actionRunCallback<RefreshProgramsWidgetAction>(actionParametersOf())
            )
        }

    }
}

@Composable
private fun ProgramItemView(item: ProgramsWidgetEntry, showDivider: Boolean, widgetTitle: String) {
    // The Int broadcast times are widened to Long for DateTimeUtil, which decides whether the row
    // is shown as live.
    val isLive = DateTimeUtil.isLive(startTimeEpoch = item.broadcastTimeStart.toLong(), endTimeEpoch = item.broadcastTimeEnd.toLong())
    Column {
        if (showDivider) {
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .background(Color.Gray)
                    .height(0.5.dp)
            ) {}
        }
        // The whole row is one click target that opens MainActivity with destination OpenPrograms,
        // the program id as a string and the widget title. The first row gets no top padding
        // because it has no divider to clear.
        Row(
            modifier = GlanceModifier
                .padding(top = if (showDivider) 8.dp else 0.dp, bottom = 8.dp)
                .clickable(
                    actionStartActivity<MainActivity>(
                        mutableActionParametersOf(
                            destinationKey to "OpenPrograms",
                            contentIdKey to item.id.toString(),
                            widgetTitleKey to widgetTitle
                        )
                    )
                ),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Vertical.Top
            ) {
                // The section line appears only when section is non-null; it is upper-cased and
                // kept to one line.
                item.section?.let { section ->
                    Text(
                        text = section.uppercase(),
                        style = TextStyle(
                            color = GlanceTheme.colors.secondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        ),
                        maxLines = 1
                    )
                }
                Text(
                    text = item.title,
                    style = TextStyle(
                        color = GlanceTheme.colors.primary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 2
                )
                Spacer(modifier = GlanceModifier.size(4.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (isLive) {
                        LiveIndicator()
                        Spacer(modifier = GlanceModifier.size(8.dp))
                    }

                    // At widths of 100dp or less, a live row shows only the live indicator and
                    // hides the time text, while non-live rows always show the time. Example: at
                    // 90dp a live row hides the text, and at 120dp it shows both.
                    val isVerySmall = LocalSize.current.width <= 100.dp

                    if (!isLive || !isVerySmall) {
                        Text(
                            DateTimeUtil.getLongDateWithTime(
                                item.broadcastTimeStart.toLong(),
                                item.broadcastTimeEnd.toLong(),
                                context = LocalContext.current,
                            ),
                            modifier = GlanceModifier.padding(bottom = 1.dp),
                            style = TextStyle(
                                color = GlanceTheme.colors.secondary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal
                            ),
                            maxLines = 1,
                        )
                    }

                    // The channel logo needs both a non-null channelId and a layout at least 300dp
                    // wide.
                    if (item.channelId != null && LocalSize.current.width >= 300.dp) {
                        Spacer(modifier = GlanceModifier.size(12.dp))

                        // Four ids map to specific logos; any other non-null id, including unknown
                        // ones, falls back to logo_ct_sport_plus.
                        val resourceId = when (item.channelId) {
                            "CH_1" -> R.drawable.logo_ct1
                            "CH_2" -> R.drawable.logo_ct2
                            "CH_4" -> R.drawable.logo_ct_sport
                            "CH_5" -> R.drawable.logo_ct24
                            else -> R.drawable.logo_ct_sport_plus
                        }

                        ChannelLogo(res = resourceId, height = 12.dp)
                    }
                }
            }
        }
    }
}

@Composable
private fun ChannelLogo(@DrawableRes res: Int, height: Dp = 12.dp) {
    val context = LocalContext.current
    // Width is derived from the drawable's intrinsic aspect ratio at the given height
    val aspectRatio = remember(res) {
        val drawable = AppCompatResources.getDrawable(context, res)
        // A missing drawable or an intrinsic size below 1 is clamped to 1, so the ratio never
        // divides by zero or turns negative; a drawable with no intrinsic size ends up square.
        val width = drawable?.intrinsicWidth?.coerceAtLeast(1) ?: 1
        val height = drawable?.intrinsicHeight?.coerceAtLeast(1) ?: 1
        width.toFloat() / height.toFloat()
    }

    // Example: a 96×32 drawable gives a ratio of 3, so at 12dp height the box is 36dp wide.
    Box(
        modifier = GlanceModifier
            .height(height)
            .width(height * aspectRatio)
    ) {
        // ContentScale.Fit inside a box already sized to the ratio fills it without cropping; a
        // null contentDescription leaves the logo unannounced by accessibility services.
        Image(
            provider = ImageProvider(res),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}
