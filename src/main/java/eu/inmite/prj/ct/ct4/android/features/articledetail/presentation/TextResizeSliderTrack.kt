package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Track drawing for the text resize slider that draws nothing
object TextResizeSliderTrack : Function3<DrawScope, Offset, Color, Unit> {
      /**
       * The offset and color arguments are ignored, and nothing is painted whatever values arrive.
       */
      override fun invoke(drawScope: DrawScope, offset: Offset, color: Color) {
      }
    }
