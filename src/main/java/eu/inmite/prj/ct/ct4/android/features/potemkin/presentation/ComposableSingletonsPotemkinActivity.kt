/*
 * Keeps three composable lambdas as fields of one object, so each is created once and reused
 * rather than rebuilt on every recomposition. The fields are a styled screen title, an uppercase
 * accent-colored OK label, and a top app bar on the background color whose title slot reads the
 * title field.
 */
package eu.inmite.prj.ct.ct4.android.features.potemkin.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

object ComposableSingletonsPotemkinActivity {
  @JvmField
  public val lambda1364801445: @Composable () -> Unit =
    {
      Text(stringResource(R.string.nav_tv),
      style = CtTheme.typography.header21,
      color = CtTheme.colors.onBg)
    }

  /**
   * The RowScope receiver lets this lambda fill row-content slots, and the OK string is uppercased
   * each time it composes.
   */
  @JvmField
  public val lambda264561127: @Composable RowScope.() -> Unit =
      {
      Text(stringResource(R.string.general_ok).uppercase(),
      style = CtTheme.typography.body18semibold,
      color = CtTheme.colors.accent) }

  @OptIn(ExperimentalMaterial3Api::class)
  @JvmField
  public val lambda1448439393: @Composable () -> Unit =
      {
      TopAppBar(title = ComposableSingletonsPotemkinActivity.lambda1364801445,
      colors = TopAppBarDefaults.topAppBarColors(containerColor = CtTheme.colors.bg)) }
}
