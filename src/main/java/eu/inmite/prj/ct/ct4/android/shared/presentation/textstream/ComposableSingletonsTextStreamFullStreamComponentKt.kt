/*
 * Holds fixed composable item lambdas for a lazy list of text stream messages: a divider, two 20
 * dp spacers and a shimmer placeholder. Because they are fields of an object, every call site gets
 * the same lambda instances.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.TextStreamMessageShimmerPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

object ComposableSingletonsTextStreamFullStreamComponentKt {
    /**
     * The start inset depends on window size. It is 16 dp on Compact and otherwise takes that
     * size's horizontalMessagePaddingFlashNews.
     */
    internal val dividerItem: @Composable LazyItemScope.() -> Unit = {
        val padding =
            if (CtTheme.windowSize == WindowSize.Compact) {
                16
                    .dp
            } else {
                CtTheme.windowSize.horizontalMessagePaddingFlashNews
            }
        HorizontalDivider(
            modifier = Modifier.padding(start = padding),
            color = CtTheme.colors.onBgLight,
        )
    }

    internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 20.dp))
    }

    /**
     * This has the same content as spacerItem but is a distinct instance, so the list can hold two
     * separate spacer items.
     */
    internal val secondSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 20.dp))
    }

    internal val shimmerPlaceholderItem: @Composable LazyItemScope.() -> Unit = {
        TextStreamMessageShimmerPlaceholder()
    }
}
