/*
 * Holds text either as a string resource id or as a literal string, to be resolved later with a
 * Context or inside a composable.
 */
package eu.inmite.prj.ct.ct4.android.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class TextResource {
    abstract fun resolve(context: Context): String

    @Composable
    abstract fun resolve(): String

    data class Resource(val resourceId: Int) : TextResource() {
        override fun resolve(context: Context): String = context.getString(resourceId)

        @Composable
        override fun resolve(): String = stringResource(resourceId)
    }

    data class Raw(val text: String) : TextResource() {
        override fun resolve(context: Context): String = text

        @Composable
        override fun resolve(): String = text
    }
}
