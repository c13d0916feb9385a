/*
 * Serializable destination data whose only field is a title with a default value.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import kotlinx.serialization.Serializable

@Serializable
data class MyNotificationsSettings(val title: String = "Oznámení")
