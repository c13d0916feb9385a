/*
 * Holds Compose lambdas as properties of a singleton object, so each instance is created once and
 * reused. topBar builds a centered top app bar whose title slot is the logoTitle lambda and whose
 * background uses the theme's bg color.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Suppress("ObjectPropertyName")
public object ComposableSingletonsNotificationContent {
  internal val logoTitle: @Composable () -> Unit = @Composable {
    // The empty contentDescription marks the logo as decorative for accessibility services.
    Image(painter = painterResource(id = R.drawable.ic_sport_logo_color), contentDescription =
        "", modifier = Modifier.padding(top = 4.dp))
  }

  internal val topBar: @Composable () -> Unit = @Composable {
    CenterAlignedTopAppBar(title = ComposableSingletonsNotificationContent.logoTitle,
                                                        colors = TopAppBarDefaults.topAppBarColors(containerColor =
          CtTheme.colors.bg))
  }
}
