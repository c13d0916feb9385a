/*
 * Serializable title holder whose default text matches MyCookiesMainScreen's default exactly.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyCookiesSdkDetailScreen(val title: String = "Nastavení soukromí a cookies")
