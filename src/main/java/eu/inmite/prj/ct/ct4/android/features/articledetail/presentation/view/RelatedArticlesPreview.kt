/*
 * Defines a fixed-height gap meant to be emitted as one item of a lazy list.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer item content placed in the related articles list
@Composable
private fun LazyItemScope.relatedArticlesItem() {
    // The height stays at 23 dp whatever the screen size or font scale.
    Spacer(
        modifier = Modifier.height(23.dp)
    )
}
