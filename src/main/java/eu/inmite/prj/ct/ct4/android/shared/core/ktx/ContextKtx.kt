/*
 * Context helpers: a tablet flag read from resources, the status bar height looked up by name
 * among the platform's resources, a short string lookup, and opening a URI in another app.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import eu.inmite.prj.ct.ct4.android.R

/**
 * True on sw600dp and wider (R.bool.isTablet). A value of extension function type, so callers may
 * write `context.isTablet()`, `isTablet(context)` or, inside a Context, `isTablet()`.
 */
val isTablet: Context.() -> Boolean = { resources.getBoolean(R.bool.isTablet) }

/**
 * Height of the system status bar in pixels, 0 when the platform declares none.
 */
fun Context.statusBarHeight(): Int {
    // getIdentifier returns 0 when the name is not found, which the check below turns into a
    // height of 0. The lookup by name is repeated on every call.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Context.string(@StringRes id: Int): String = getString(id)

/**
 * Opens uri (ACTION_VIEW) in the installed app that handles it. When no app does, the link is not
 * opened.
 */
fun Context.startViewActivity(uri: Uri?) {
    try {
        // A null uri still builds the intent. Only ActivityNotFoundException is caught, so any
        // other exception from startActivity reaches the caller.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        // No installed app handles this link.
    }
}
