package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

/**
 * TV program destination.
 *
 * @property broadcastId Broadcast ID to play, or null if none is given.
 * @property programDateIso8601 Program date as an ISO 8601 string, or null if unavailable.
 * @property startDateIso8601 Start date as an ISO 8601 string, or null if unavailable.
 */
@Serializable
data class TvProgram(
    val broadcastId: String? = null,
    val programDateIso8601: String? = null,
    val startDateIso8601: String? = null,
)
