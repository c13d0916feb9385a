/*
 * Material 3 shape scale with rounded corners of 2, 4 and 28 dp for small, medium and large
 * components.
 */
package eu.inmite.prj.ct.ct4.android.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val ctShapes = Shapes(
    small = RoundedCornerShape(size = 2.dp),
    medium = RoundedCornerShape(size = 4.dp),
    large = RoundedCornerShape(size = 28.dp)
)
