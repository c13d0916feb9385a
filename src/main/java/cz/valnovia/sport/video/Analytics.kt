/*
 * Groups the Nielsen and AdScript analytics objects that both the live and the on-demand playlist
 * responses carry.
 */
package cz.valnovia.sport.video

import com.google.gson.annotations.Expose

data class Analytics(
    @Expose
    val nielsen: NielsenAnalytics,
    @Expose
    val adScript: AdScriptAnalytics
)
