/*
 * Contract for models that export themselves as string-keyed analytics parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

interface GeneralEventParameters {
    fun toAnalyticsParameters(): Map<String, String>
}
