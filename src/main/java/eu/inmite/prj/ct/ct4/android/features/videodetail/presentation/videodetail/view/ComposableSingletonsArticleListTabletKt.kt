/*
 * Holds a composable lambda that shows the tablet article list inside a full-width LazyColumn,
 * with horizontal padding taken from the theme's window size and 12 dp of vertical padding, filled
 * with four copies of the same mock article.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view.mockArticleItem
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal object ComposableSingletonsArticleListTabletKt {
  val lambda1104551354: @Composable () -> Unit = {
    LazyColumn(
      modifier = Modifier.fillMaxWidth(),
      contentPadding = PaddingValues(horizontal = CtTheme.windowSize.standardHorizontalPadding, vertical = 12.dp),
    ) {
      // articleListTablet is called inside the LazyColumn content block, so it adds its items to
      // that list; its second argument is an empty lambda, so calls to it have no effect.
      articleListTablet(
        listOf(mockArticleItem, mockArticleItem, mockArticleItem, mockArticleItem),
        { },
      )
    }
  }
}
