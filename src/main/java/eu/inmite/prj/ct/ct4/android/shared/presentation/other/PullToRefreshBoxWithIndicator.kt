/*
 * Wraps the Material 3 PullToRefreshBox with a themed indicator. The box and the indicator share
 * one remembered pull state, so the indicator follows the drag the box tracks. isRefreshing drives
 * both the box and the spinner. The caller must set it true while the refresh runs and false when
 * the work started by onRefresh ends, or the spinner keeps showing. The indicator is pinned
 * top-centre in the theme's surface and accent colours.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Pull-to-refresh container whose indicator is drawn in the theme's surface and accent colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshBoxWithIndicator(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = CtTheme.colors.surface,
                color = CtTheme.colors.accent,
            )
        },
        content = content,
    )
}
