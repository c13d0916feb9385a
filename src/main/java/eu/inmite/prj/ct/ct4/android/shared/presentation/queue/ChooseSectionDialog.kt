/*
 * Shows a modal dialog that lists the sections of a SubSectionListComponent, marks the one whose
 * id equals currentSectionId, and lets the user pick one or cancel. The caller controls visibility
 * through showDialog, and the dialog stays on screen until the caller turns that flag off.
 * Choosing a row calls onDialogClose and then onSectionClick with that row's section. Cancelling
 * or dismissing from outside calls only onDialogClose. The private item composable draws each row
 * and decides its selected state.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SubSectionListComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * When subSectionListComponent is null, the dialog still opens, showing the fallback title, no
 * rows and only the Cancel button.
 */
@Composable
fun ChooseSectionDialog(
    showDialog: Boolean,
    onDialogClose: () -> Unit,
    subSectionListComponent: SubSectionListComponent?,
    currentSectionId: Int?,
    onSectionClick: (Section) -> Unit
) {
    // A null component becomes an empty list, so the lazy list further down always has a non-null
    // source.
    val sections = subSectionListComponent?.sectionList ?: emptyList()
    if (showDialog) {
        Dialog(onDismissRequest = { onDialogClose() }) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(CtTheme.colors.surface, RoundedCornerShape(28.dp))
                    .padding(top = 26.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The fallback string is used when the component is null or when its dropdownTitle
                // is null.
                Text(
                    text = subSectionListComponent?.dropdownTitle
                        ?: stringResource(id = R.string.queue_choose_subsection_fallback),
                    modifier = Modifier.padding(start = 24.dp, end = 16.dp),
                    style = CtTheme.typography.header24,
                    color = CtTheme.colors.onBg
                )
                Spacer(modifier = Modifier.height(22.dp))
                HorizontalDivider(
                    color = CtTheme.colors.onBgDisabled
                )
                // The outer Column scrolls vertically, so this nested LazyColumn needs a finite
                // maximum height. Without heightIn, Compose would throw on the infinite height
                // constraint. Lists taller than 400dp scroll inside this box.
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = 400.dp)
                ) {
                    // Each row's callback captures its own section, so the section reported to
                    // onSectionClick is always the tapped one, not the current one.
                    items(sections) { section ->
                        ChooseSectionDialogItem(
                            section = section,
                            currentSectionId = currentSectionId,
                            onClick = {
                                // Close the dialog before reporting the chosen section
                                onDialogClose()
                                onSectionClick(section)
                            }
                        )
                    }
                }
                HorizontalDivider(
                    color = CtTheme.colors.onBgDisabled
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Cancel only closes the dialog and reports no section, so the caller keeps its
                // current selection.
                TextButton(
                    onClick = { onDialogClose() },
                    Modifier
                        .padding(end = 24.dp)
                        .align(Alignment.End),
                    content = {
                        Text(text = stringResource(R.string.common_action_cancel).uppercase())
                    }
                )
            }
        }
    }
}

/**
 * One section row of the dialog: a radio button marking the current section and the section name.
 */
@Composable
private fun ChooseSectionDialogItem(
    section: Section,
    currentSectionId: Int?,
    onClick: () -> Unit,
) {
    // The whole row is clickable, and the RadioButton shares the same onClick, so tapping either
    // the label or the button has the same effect.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null check matters when both ids are null. For example, with section.id null and
        // currentSectionId null, the expression null == null would be true, but the first test
        // makes selected false, so a section without an id is never shown as current.
        RadioButton(
            selected = section.id != null && section.id == currentSectionId,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = CtTheme.colors.accent),
        )
        Text(
            text = section.name,
            style = CtTheme.typography.body16regular,
            color = CtTheme.colors.onBg,
        )
    }
}
