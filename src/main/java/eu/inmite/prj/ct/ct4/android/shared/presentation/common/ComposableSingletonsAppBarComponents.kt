/*
 * Keeps three empty composable lambdas with a RowScope receiver as fields of one object, so every
 * caller reuses the same single instance.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsAppBarComponents {
  internal val lambda_330754515: @Composable RowScope.() -> Unit = {
  }

  internal val lambda_216740517: @Composable RowScope.() -> Unit = {
  }

  internal val lambda_218005197: @Composable RowScope.() -> Unit = {
  }
}
