/*
 * Applies a list of user properties by calling setUserProperty once per item, in list order; an
 * empty list does nothing.
 */
@file:JvmName("AnalyticsServiceKt")

package eu.inmite.prj.ct.ct4.android.shared.analytics.services

import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.AnalyticsUserProperty

fun AnalyticsService.setUserProperties(properties: List<AnalyticsUserProperty>) {
    properties.forEach { setUserProperty(it) }
}
