/*
 * Renders a small card with rounded corners and the surface colour that shows the "show all" label
 * and runs the given callback when tapped.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun ShowAllCard(onShowAllClick: () -> Unit, modifier: Modifier = Modifier) {
    // The wrapper lambda is rebuilt only when `onShowAllClick` changes, so `clickable` gets the
    // same instance across recompositions.
    val onClick = remember(onShowAllClick) { { onShowAllClick() } }
    // `wrapContentWidth` is applied before `clickable`, so the tap area follows the card's content
    // width rather than the incoming width constraint.
    Card(
        modifier = modifier.wrapContentWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = CtTheme.colors.surface)
    ) {
        Text(text = stringResource(R.string.queue_show_all))
    }
}
