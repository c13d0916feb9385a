/*
 * Reduces an activity's Compose Material 3 window size class to the app's own WindowSize, and
 * looks only at width. The composable extension works out the class for the activity and hands it
 * to the plain mapping function, which the code also calls directly.
 */
@file:JvmName("WindowSizeKt")

package eu.inmite.prj.ct.ct4.android.shared.core.utils

import android.app.Activity
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable

@Composable
fun Activity.rememberWindowSizeClass(): WindowSize = getWindowSizeClass(rememberWindowSize(this))

@Composable
private fun rememberWindowSize(context: Activity): WindowSizeClass {
    return calculateWindowSizeClass(context)
}

fun getWindowSizeClass(
    windowSize: WindowSizeClass
) = when (windowSize.widthSizeClass) {
    WindowWidthSizeClass.Compact -> WindowSize.Compact
    WindowWidthSizeClass.Medium -> WindowSize.Medium
    else -> WindowSize.Expanded
}
