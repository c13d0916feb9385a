/*
 * Three theme modes, each with a stored id and a label resource. resolveDarkMode turns a mode into
 * a dark flag and reads the system theme only for SYSTEM, which is why it must run inside
 * composition.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import androidx.annotation.StringRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

import eu.inmite.prj.ct.ct4.android.R

enum class DarkMode(val id: Int, @StringRes val resId: Int) {
    SYSTEM(0, R.string.settings_dark_mode_system),
    ENABLED(1, R.string.settings_dark_mode_dark),
    DISABLED(2, R.string.settings_dark_mode_light);

    val analyticsValue
        get() = when (this) {
            SYSTEM -> "auto"
            ENABLED -> "dark"
            DISABLED -> "light"
        }

    companion object {
        val DEFAULT = SYSTEM

        /**
         * Null or unknown ids fall back to SYSTEM: findById(7) gives SYSTEM, while findById(2)
         * gives DISABLED.
         */
        fun findById(id: Int?) = values().find { it.id == id } ?: DEFAULT

        @Composable
        fun resolveDarkMode(darkMode: DarkMode) = when (darkMode) {
            SYSTEM -> isSystemInDarkTheme()
            ENABLED -> true
            DISABLED -> false
        }
    }
}
