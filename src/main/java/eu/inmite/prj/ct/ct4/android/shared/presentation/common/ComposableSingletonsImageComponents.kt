/*
 * Holds one composable lambda that draws ImageWithPlaceholder for a fixed remote image 100 dp wide
 * with no content description, stored once in an object for reuse.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint")
internal object ComposableSingletonsImageComponents {
  internal val lambda_558380175: @Composable () -> Unit = {
    ImageWithPlaceholder(
      imageData = "https://upload.wikimedia.org/wikipedia/commons/thumb/4/42/Football_in_Bloomington%2C_Indiana%2C_1995.jpg/2560px-Football_in_Bloomington%2C_Indiana%2C_1995.jpg",
      contentDescription = null,
      widthInDp = 100.dp
    )
  }
}
