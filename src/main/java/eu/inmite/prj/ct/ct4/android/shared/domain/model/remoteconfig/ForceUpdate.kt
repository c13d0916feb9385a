package eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig

import android.content.Context
import android.content.pm.PackageManager

data class ForceUpdate(
	val updateVersion: Int,
	val updateTitle: String,
	val updateMessage: String,
) {
	// True when the installed version code is lower than the required update version.
	fun shouldHit(context: Context): Boolean {
		return try {
			val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
			// Strict comparison: an installed code equal to updateVersion needs no update.
			pInfo.versionCode < updateVersion
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
			// Lookup failure means no forced update.
			false
		}
	}
}
