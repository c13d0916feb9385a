/*
 * Returns a per-install identifier: a random UUID made on the first call, stored in private shared
 * preferences and read back on every later call.
 */
package eu.inmite.prj.ct.ct4.android.utils

import android.content.Context

import java.util.UUID

class AppUuidProvider(private val context: Context) {
    operator fun invoke(): String {
        val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        var uuid = prefs.getString("app_uuid", null)
        if (uuid == null) {
            uuid = UUID.randomUUID().toString()
            prefs.edit().putString("app_uuid", uuid).apply()
        }
        return uuid
    }
}
