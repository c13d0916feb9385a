/*
 * Holds one composable lambda that stacks four sample ListHeader rows in a Column, 12 dp apart and
 * aligned to the start, showing variants L, L in uppercase, M and S. Only the two L headers get a
 * 24 dp chevron tinted with the theme accent and a click handler.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Suppress("ktlint")
internal object ComposableSingletonsListHeader {
  internal val lambda_237830618: @Composable () -> Unit = {
    Column(
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // remember keeps the same empty click lambda across recompositions, so the header is not
      // handed a new onClick each time.
      ListHeader(
        model = ListHeaderVo(
          title = StringModel.String("Very very very long title large header"),
          endIcon = IconVo(
            resId = R.drawable.ic_chevron_right,
            size = 24.dp,
            tint = CtTheme.colors.accent
          ),
          variant = ListHeaderVo.Variant.L
        ),
        onClick = remember { {} }
      )
      ListHeader(
        model = ListHeaderVo(
          title = StringModel.String("Large header in uppercase"),
          endIcon = IconVo(
            resId = R.drawable.ic_chevron_right,
            size = 24.dp,
            tint = CtTheme.colors.accent
          ),
          variant = ListHeaderVo.Variant.L,
          isUppercase = true
        ),
        onClick = remember { {} }
      )
      // The medium and small headers pass no endIcon or onClick, so they fall back to the defaults
      // of ListHeaderVo and ListHeader.
      ListHeader(
        model = ListHeaderVo(
          title = StringModel.String("Medium header"),
          variant = ListHeaderVo.Variant.M
        )
      )
      ListHeader(
        model = ListHeaderVo(
          title = StringModel.String("Small header"),
          variant = ListHeaderVo.Variant.S
        )
      )
    }
  }
}
