/*
 * Keeps the loading placeholder as one composable lambda stored in an object, so all callers share
 * a single instance; only the top of the given PaddingValues is applied, leaving the other sides
 * unpadded.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.QueueShimmerView

internal object ComposableSingletonsQueueDetailScreenKt {
  // Loading placeholder, offset below the top inset of the scaffold content
  internal val loadingShimmer: @Composable (PaddingValues) -> Unit = {
    QueueShimmerView(Modifier.padding(top = it.calculateTopPadding()))
  }
}
