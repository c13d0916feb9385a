/*
 * Turns the activity's Material 3 window size class into the app's WindowSize;
 * rememberWindowSizeClass computes it during composition and passes it through getWindowSizeClass.
 */
@file:JvmName("WindowSizeKt")

package cz.alvivel.ivysilani.player.util

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable

/**
 * Only the width class counts; any width class other than Compact or Medium becomes Expanded.
 */
fun getWindowSizeClass(windowSize: WindowSizeClass): WindowSize {
    return when (windowSize.widthSizeClass) {
        WindowWidthSizeClass.Compact -> WindowSize.Compact
        WindowWidthSizeClass.Medium -> WindowSize.Medium
        else -> WindowSize.Expanded
    }
}

/**
 * The opt-in is required because calculateWindowSizeClass is marked experimental.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
private fun rememberWindowSize(activity: Activity): WindowSizeClass {
    return calculateWindowSizeClass(activity)
}

@Composable
fun rememberWindowSizeClass(activity: Activity): WindowSize {
    return getWindowSizeClass(rememberWindowSize(activity))
}
