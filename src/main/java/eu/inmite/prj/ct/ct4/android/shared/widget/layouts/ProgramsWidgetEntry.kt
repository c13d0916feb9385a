package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import com.squareup.moshi.JsonClass

/**
 * A single program entry for the Programs widget.
 *
 * @property id The identifier of the program.
 * @property broadcastTimeStart The time when the program starts.
 * @property broadcastTimeEnd The time when the program ends.
 * @property title The title of the program.
 * @property section The section the program belongs to.
 * @property channelId The ID of the channel.
 */
@JsonClass(generateAdapter = true)
data class ProgramsWidgetEntry(
    val id: Int,
    val broadcastTimeStart: Int,
    val broadcastTimeEnd: Int,
    val title: String,
    val section: String?,
    val channelId: String?,
)
