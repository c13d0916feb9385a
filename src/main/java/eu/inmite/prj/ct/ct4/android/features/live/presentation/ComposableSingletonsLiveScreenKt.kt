package eu.inmite.prj.ct.ct4.android.features.live.presentation

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Holds the drag handle lambda as one shared instance, so each use passes the same object.
 */
object ComposableSingletonsLiveScreenKt {
  // Drag handle of the live screen bottom sheet, tinted with the disabled surface color
  internal val dragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle(color = CtTheme.colors.onSurfaceDisabled)
  }
}
