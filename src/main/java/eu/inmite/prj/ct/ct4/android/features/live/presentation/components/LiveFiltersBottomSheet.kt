/*
 * Renders the body of a bottom sheet in which the user builds a draft selection of live-section
 * filters and then applies it. LiveFiltersBottomSheet reads the screen state and draws an "all"
 * chip, then one chip per filter. It only forwards taps to the callbacks, so the caller must
 * update draftFilterNames for the chips to recompose with the new selection. FilterChipBox draws a
 * single chip whose colours depend on its selected flag.
 */
package eu.inmite.prj.ct.ct4.android.features.live.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.live.presentation.LiveScreenState
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Selection comes entirely from state.draftFilterNames: an empty draft means "all", and otherwise
 * each named filter is selected on its own.
 */
@Composable
internal fun LiveFiltersBottomSheet(
    state: LiveScreenState,
    onSelectAll: () -> Unit,
    onToggleDraft: (String) -> Unit,
    onApply: () -> Unit,
) {
    // A null draft is treated like an empty one, so with no draft the "all" chip shows as
    // selected.
    val draft = state.draftFilterNames.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            // caps the sheet height; the chips below scroll when they don't fit
            .heightIn(max = 692.dp),
    ) {
        Text(
            text = stringResource(R.string.tv_section_filters_title),
            color = CtTheme.colors.onSurface,
            style = CtTheme.typography.header16,
            modifier = Modifier.padding(bottom = 8.dp),
        )
        // The "all" chip shows the sum of every filter's count, for example counts 3 and 5 give 8.
        val totalCount = state.filters.sumOf { it.count }
        // Chips wrap left-to-right; the block shrinks to its content but
        // takes at most the remaining height and scrolls internally.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // This chip is selected only while the draft is empty; onSelectAll leaves clearing the
            // draft to the caller.
            FilterChipBox(
                label = stringResource(R.string.tv_section_filter_all),
                count = totalCount,
                selected = draft.isEmpty(),
                onClick = onSelectAll,
            )
            state.filters.forEach { filter ->
                val selected = filter.name in draft
                FilterChipBox(
                    label = filter.name,
                    count = filter.count,
                    selected = selected,
                    onClick = { onToggleDraft(filter.name) },
                )
            }
        }
        Spacer(Modifier.height(24.dp))
        // onApply passes no arguments, so the caller commits whatever draft it holds.
        CtButton(
            buttonSize = CtButtonSize.MEDIUM_40,
            buttonType = CtButtonType.PRIMARY,
            text = stringResource(R.string.tv_section_filter_button_title),
            onClick = onApply,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun FilterChipBox(
    label: String,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selected chips use an accent fill and border with onAccent text; unselected chips use a
    // surface fill with a disabled-tone border.
    val bg = if (selected) CtTheme.colors.accent else CtTheme.colors.surface
    val border = if (selected) CtTheme.colors.accent else CtTheme.colors.onSurfaceDisabled
    val text = if (selected) CtTheme.colors.onAccent else CtTheme.colors.onSurface
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .clip(shape)
            .border(1.dp, border, shape)
            .background(bg)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        // A count of zero or less drops the suffix, so a chip reads "News (4)" with a count of 4
        // but just "News" with 0.
        Text(
            text = if (count > 0) "$label ($count)" else label,
            color = text,
            style = CtTheme.typography.body14semibold,
        )
    }
}
