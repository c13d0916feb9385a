/*
 * Holds one reusable composable lambda that draws the theme-tinted close icon, labeled with a
 * string resource for accessibility.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.debug

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Suppress("unused", "ktlint")
object ComposableSingletonsDebugScreenKt {
  /**
   * Exposed as a static field, so every caller shares one lambda instance.
   */
  @JvmField
  val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = stringResource(R.string.debug_screen_delete),
      tint = CtTheme.colors.onBgSecondary,
    )
  }
}
