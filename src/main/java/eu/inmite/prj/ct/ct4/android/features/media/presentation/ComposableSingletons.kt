package eu.inmite.prj.ct.ct4.android.features.media.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.QueueShimmerView
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Each composable lambda is stored once in this object, so every use passes the same instance
 * instead of building a new one.
 */
@OptIn(ExperimentalMaterial3Api::class)
object `ComposableSingletons$MediaScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = "Podcasty",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
    }

    /**
     * Same bar as lambda-5; both take their title from a separate lambda holding identical text.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        TopAppBar(title = `lambda-1`, colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg))
    }

    /**
     * Only the top inset from the incoming padding is applied, so the shimmer starts below the top
     * bar and ignores the other edges.
     */
    internal val `lambda-3`: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->

        QueueShimmerView(
            modifier = Modifier.padding(top = it.calculateTopPadding())
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Text(
            text = "Podcasty",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        TopAppBar(title = `lambda-4`, colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg))
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        Text(
            text = "Podcasty Example TV",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
    }

    /**
     * Top bar variant whose title is the longer "Podcasty Example TV" text.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
        TopAppBar(title = `lambda-6`, colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg))
    }
}
