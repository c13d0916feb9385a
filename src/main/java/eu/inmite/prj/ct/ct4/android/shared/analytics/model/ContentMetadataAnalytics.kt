/*
 * Flattens an optional ContentMetadata into a string map for analytics events. A null receiver
 * yields an empty map, and each field adds its key only when set. Numbers and booleans are sent as
 * toString text, so position 3 becomes "3" and isLive true becomes "true". Java sees this function
 * in a class named ContentMetadataKt.
 */
@file:JvmName("ContentMetadataKt")

package eu.inmite.prj.ct.ct4.android.shared.analytics.model

fun ContentMetadata?.toAnalyticsParameters(): Map<String, String> {
    if (this == null) {
        return emptyMap()
    }

    return buildMap {
        // The labelled this is needed because a bare this inside buildMap refers to the map
        // builder.
        this@toAnalyticsParameters.id?.let {
            put("content_id", it)
        }

        this@toAnalyticsParameters.title?.let {
            put("content_title", it)
        }

        this@toAnalyticsParameters.type?.let {
            put("content_type", it.stringTypeName)
        }

        this@toAnalyticsParameters.position?.let {
            put("content_position", it.toString())
        }

        this@toAnalyticsParameters.isLive?.let {
            put("content_live", it.toString())
        }

        this@toAnalyticsParameters.channelEncoder?.let {
            put("content_channel", it)
        }

        this@toAnalyticsParameters.playerType?.let {
            put("content_player_type", it.toAnalyticsString())
        }
    }
}
