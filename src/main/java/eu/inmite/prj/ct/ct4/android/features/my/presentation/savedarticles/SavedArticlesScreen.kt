package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each call adds its own 21 dp item, shifting the indices of later list items.
 */
private val listItemSpacer: LazyListScope.() -> Unit = {
    item {
        Spacer(Modifier.height(21.dp))
    }
}
