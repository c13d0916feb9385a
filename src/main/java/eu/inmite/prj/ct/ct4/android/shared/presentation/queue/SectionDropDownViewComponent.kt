/*
 * Shows a tappable row with the section dropdown title in the accent colour and a tinted chevron,
 * and owns whether the section-choice dialog is open. Tapping the row sets the local `expanded`
 * flag to true. That flag and a lambda that resets it to false go to ChooseSectionDialog, together
 * with the subsection list, the current section id and the selection callback.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun SectionDropDownViewComponent(
    modifier: Modifier,
    subSectionListComponent: SubSectionListComponent?,
    onSectionClick: (Section) -> Unit,
    currentSectionId: Int?
) {
    // `remember` keeps the flag across recompositions. It resets to false when this composable
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // Arguments are positional, so their order must match ChooseSectionDialog's parameter order.
    ChooseSectionDialog(
        expanded,
        { expanded = false },
        subSectionListComponent,
        currentSectionId,
        onSectionClick
    )

    // `clickable` comes before both paddings, so the padded area also responds to taps.
    Row(
        modifier = modifier
            .clickable(role = Role.Button) { expanded = true }
            .padding(horizontal = 16.dp)
            .padding(top = 10.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fallback string is shown when either subSectionListComponent or its dropdownTitle is
        // null.
        Text(
            text = subSectionListComponent?.dropdownTitle
                ?: stringResource(R.string.queue_choose_subsection_fallback),
            color = CtTheme.colors.accent,
            style = CtTheme.typography.body16regular
        )
        Spacer(Modifier.width(6.dp))
        // The empty content description leaves the chevron without a spoken label, so the Text
        // carries the row's meaning.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.accent)
        )
    }
}
