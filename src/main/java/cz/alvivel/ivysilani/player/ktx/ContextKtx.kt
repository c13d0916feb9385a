/*
 * Walks a context's wrapper chain through each base context until it reaches a ComponentActivity,
 * returning null if none is found.
 */
package cz.alvivel.ivysilani.player.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

internal fun Context.getActivity(): Activity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> this.baseContext.getActivity()
    else -> null
}
