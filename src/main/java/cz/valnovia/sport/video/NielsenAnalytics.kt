/*
 * Carries the Nielsen measurement fields of a playlist's analytics block. Every value, including
 * length, airdate and hasAds, is kept as a String exactly as Gson reads it from the JSON.
 */
package cz.valnovia.sport.video

import com.google.gson.annotations.Expose

data class NielsenAnalytics(
    @Expose
    val adloadtype: String,
    @Expose
    val airdate: String,
    @Expose
    val assetid: String,
    @Expose
    val crossId1: String,
    @Expose
    val hasAds: String,
    @Expose
    val isfullepisode: String,
    @Expose
    val length: String,
    @Expose
    val mediaURL: String,
    @Expose
    val nol_c1: String,
    @Expose
    val nol_c2: String,
    @Expose
    val program: String,
    @Expose
    val segB: String,
    @Expose
    val segC: String,
    @Expose
    val title: String,
    @Expose
    val type: String
)
