/*
 * Holds one live TV broadcast's display text, where only the title is required.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

class LiveTVWidgetEntry(
    val currentBroadcastTitle: String,
    val currentBroadcastDescription: String?,
    val currentBroadcastTimespan: String?,
)
