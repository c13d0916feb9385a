/*
 * Serializable destination data holding one title string, defaulted when callers omit it.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyCookiesSdkListScreen(val title: String = "Seznam SDK")
