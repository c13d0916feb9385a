/*
 * Remote-config in-app message with texts, an optional button and a close-button flag, shown only
 * while the installed version code is at or below version.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

data class InAppMessage(val version: Int, val title: String, val message: String, val buttonLink: String?, val buttonText: String?, val showCloseButton: Boolean) {
	// True when the installed version code does not exceed the message version.
	fun shouldHit(context: Context): Boolean {
		return try {
			val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
			// From API 28 the long version code is read and narrowed to Int. For example,
			// installed 41 with version 41 gives true, and installed 42 gives false.
			val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode

			versionCode <= version
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
			false
		}
	}
}
