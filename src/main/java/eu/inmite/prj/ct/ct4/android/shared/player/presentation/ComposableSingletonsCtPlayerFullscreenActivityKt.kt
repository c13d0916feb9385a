/*
 * Holds a shared composable lambda that draws the fullscreen player's close icon.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

object ComposableSingletonsCtPlayerFullscreenActivityKt {
  /**
   * Draws the close drawable with a localized content description, marks it with the button role
   * for accessibility, and tints it with the theme's onSurface color; the Image itself handles no
   * clicks.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringResource(R.string.general_close),
        modifier = Modifier.semantics { role = Role.Button },
        colorFilter = ColorFilter.tint(CtTheme.colors.onSurface)
    )
  }
}
