/*
 * Shows a full-screen loading state: a centered circular progress indicator on the theme
 * background, drawn in the matching on-background colour.
 */
package eu.inmite.prj.ct.ct4.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun CommonLoadingFullScreen() {
  // Applying fillMaxSize before background paints the theme colour over the whole available area,
  // not just the spinner's bounds.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(CtTheme.colors.bg),
    contentAlignment = Alignment.Center
  ) {
    CircularProgressIndicator(color = CtTheme.colors.onBg)
  }
}
