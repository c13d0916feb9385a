/*
 * Holds the section label that analytics events use for sport content.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

const val ANALYTICS_SPORT_SECTION = "Sport"
