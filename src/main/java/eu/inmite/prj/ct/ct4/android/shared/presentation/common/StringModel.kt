/*
 * Represents text as a string resource with arguments, a literal, or empty, resolved in
 * composition by getString.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed interface StringModel {
    @Composable
    fun getString(): kotlin.String

    data class Resource(
        @StringRes val id: Int,
        val args: List<Any> = emptyList()
    ): StringModel {
        /**
         * The vararg form collects arguments into the list, so Resource(id, a, b) equals
         * Resource(id, listOf(a, b)).
         */
        constructor(@StringRes id: Int, vararg args: Any): this(id, args.toList())

        @Composable
        override fun getString(): kotlin.String = stringResource(id, *args.toTypedArray())
    }

    /**
     * Named String, so kotlin.String must be written in full inside this interface.
     */
    data class String(val value: kotlin.String): StringModel {
        @Composable
        override fun getString(): kotlin.String {
            return value
        }
    }

    data object Empty: StringModel {
        @Composable
        override fun getString(): kotlin.String {
            return ""
        }
    }
}
