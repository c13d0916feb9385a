/*
 * Supplies ready-made composable lambdas for the podcasts media screen: title texts, top app bars
 * that show those titles, and a loading shimmer. Each top bar passes its paired title lambda to
 * the TopAppBar title slot and fills the bar with the theme background color. The title texts use
 * the theme onBg color and header21 style, so they read against that background.
 */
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

@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsMediaScreenKt {
    /**
     * Shown by podcastsTopBar as its title, and read each time the bar composes.
     */
    internal val podcastsTitle: @Composable () -> Unit = {
        Text(
            text = "Podcasty",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
    }

    /**
     * Same bar as secondPodcastsTopBar; both take their title from a separate lambda holding
     * identical text.
     */
    internal val podcastsTopBar: @Composable () -> Unit = {
        TopAppBar(title = podcastsTitle, colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg))
    }

    /**
     * The parameter is the padding from the enclosing layout, but only its top value is applied;
     * start, end and bottom padding are dropped, so the shimmer can run to the side and bottom
     * edges.
     */
    internal val loadingShimmer: @Composable (PaddingValues) -> Unit = { it: PaddingValues ->

        QueueShimmerView(
            modifier = Modifier.padding(top = it.calculateTopPadding())
        )
    }

    internal val secondPodcastsTitle: @Composable () -> Unit = {
        Text(
            text = "Podcasty",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
    }

    internal val secondPodcastsTopBar: @Composable () -> Unit = {
        TopAppBar(title = secondPodcastsTitle, colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg))
    }

    /**
     * Only the text differs from the other titles, so this longer label shares their color and
     * header21 style.
     */
    internal val longPodcastsTitle: @Composable () -> Unit = {
        Text(
            text = "Podcasty Example TV",
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21
        )
    }

    /**
     * Has the same container color as the other two bars; only the title lambda it shows differs.
     */
    internal val longPodcastsTopBar: @Composable () -> Unit = {
        TopAppBar(title = longPodcastsTitle, colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg))
    }
}
