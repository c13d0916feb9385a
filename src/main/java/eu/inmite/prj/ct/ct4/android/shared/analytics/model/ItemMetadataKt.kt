@file:JvmName("ItemMetadataKt")

package eu.inmite.prj.ct.ct4.android.shared.analytics.model

fun ItemMetadata.toAnalyticsParameters(): Map<String, String> {
    // With +, keys from content replace the "item_personalized" entry when they clash.
    return mapOf("item_personalized" to (isPersonalized == true).toString()) + content.toAnalyticsParameters()
}
