/*
 * Holds the AdScript measurement fields of a playlist's analytics block as strings, filled by Gson
 * alongside NielsenAnalytics inside Analytics.
 */
package cz.valnovia.sport.video

import com.google.gson.annotations.Expose

data class AdScriptAnalytics(
    @Expose
    val assetid: String,
    @Expose
    val attribute: String,
    @Expose
    val type: String,
    @Expose
    val program: String,
    @Expose
    val title: String,
    @Expose
    val length: String,
    @Expose
    val crossId: String,
    @Expose
    val livestream: String,
    @Expose
    val channelId: String,
)
