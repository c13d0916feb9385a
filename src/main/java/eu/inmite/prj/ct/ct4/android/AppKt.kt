@file:JvmName("AppKt")

package eu.inmite.prj.ct.ct4.android

import eu.inmite.prj.ct.ct4.android.shared.domain.model.DeviceInformation

/**
 * A global store for device information data needed across the app.
 */
var deviceInformation: DeviceInformation = DeviceInformation()
