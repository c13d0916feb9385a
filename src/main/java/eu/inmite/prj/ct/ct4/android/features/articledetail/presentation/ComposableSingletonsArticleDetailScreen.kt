/*
 * Holds one fixed lazy-list item that adds a full-width gap 50 dp tall below the article detail
 * content.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As an extension on LazyItemScope, this lambda fits only where lazy list item content is
 * expected.
 */
object ComposableSingletonsArticleDetailScreen {

    // Bottom spacing item of the article list.
    internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        )
    }
}
