/*
 * Holds two composable lambdas that draw PrimeShimmerViewPhone and PrimeShimmerViewTablet, each
 * passed the plain Modifier with no added layout changes.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal object ComposableSingletonsShimmerComponents {
  internal val lambda_2098328560: @Composable () -> Unit = {
    PrimeShimmerViewPhone(modifier = Modifier)
  }

  internal val lambda_204042156: @Composable () -> Unit = {
    PrimeShimmerViewTablet(modifier = Modifier)
  }
}
