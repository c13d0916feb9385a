/*
 * Reports that a reminder was set for a broadcast, as an interaction event whose parameters merge
 * the broadcast and page metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import eu.inmite.prj.ct.ct4.android.shared.analytics.model.BroadcastMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

class BroadcastReminderSetEvent(
    val broadcastMetadata: BroadcastMetadata,
    val pageMetadata: PageMetadata = PageMetadata()
) : AnalyticsEvent("broadcast_reminder", true) {
    override val customParameters: Map<String, String>
        get() {
        // Map plus keeps the right-hand value on a shared key, so page metadata overrides
        // broadcast metadata.
        return broadcastMetadata.toAnalyticsParameters() + pageMetadata.toAnalyticsParameters()
    }
}
