/*
 * When decoded without a title, kotlinx.serialization fills in the default label here.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyCookiesMainScreen(val title: String = "Nastavení soukromí a cookies")
