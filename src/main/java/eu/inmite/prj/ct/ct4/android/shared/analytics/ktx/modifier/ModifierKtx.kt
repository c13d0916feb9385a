package eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.layout.isVisibleInParent
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.layout.visibilityPercentageInParent

/**
 * Extension function of [Modifier] to detect whether the item has been viewed and send corresponding
 * analytics event. This will not affect the layout of the item.
 *
 * A component is considered viewed when it's 50%+ visible.
 *
 * @param event a data object of item being viewed that will be passed to [analyticsOnItemViewed].
 * @param analyticsOnItemViewed a function to send analytics event when item is viewed.
 */
fun Modifier.detectAnalyticsOnItemViewed(event: ItemInteractionEvent, analyticsOnItemViewed: (ItemInteractionEvent) -> Unit): Modifier {
    // onGloballyPositioned runs on every layout change, so the callback can fire repeatedly for
    // the same item. Nothing here deduplicates.
    return this.then(
        Modifier.onGloballyPositioned { layoutCoordinates ->
            val visibleInParent = layoutCoordinates.isVisibleInParent()
            val visibilityPercentageInParent = layoutCoordinates.visibilityPercentageInParent()

            // The overlap check is required because two negative spans multiply to a positive
            // area, which could pass the ratio test for a disjoint item.
            if (visibilityPercentageInParent >= 0.5 && visibleInParent) {
                analyticsOnItemViewed(event)
            }
        }
    )
}
