/*
 * Shows a "published under" heading above a wrapping row of clickable chips, one for each section
 * and one for each named tag, and passes a clicked item to its own callback. Section chips come
 * before tag chips. A null list adds no chips. Each chip replaces its semantics with a formatted
 * description that holds the item's name. The preview renders the layout with both lists empty.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.TagComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Holds no state of its own, so callers decide what a click on a section or a tag does.
 */
@Composable
fun VideoDetailSections(
    sections: List<Section>?,
    tags: List<Tag>?,
    onSectionClick: (Section) -> Unit,
    onTagClick: (Tag) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The heading is always drawn, even when both lists are null or empty, because nothing
        // here checks them first.
        Text(
            text = stringResource(R.string.article_detail_published_under).uppercase(),
            modifier = Modifier.fillMaxWidth(),
            style = CtTheme.typography.label12small,
            color = CtTheme.colors.accent,
        )

        // Chips wrap to a new line when the width runs out, with 12dp between chips and 8dp
        // between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chips follow the list order, and a null list is skipped by the safe call.
            sections?.forEach { section ->
                val description = stringResource(
                    R.string.accessibility_article_detail_tag,
                    section.name
                )
                TagComponent(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the chip's inner semantics, so a screen
                            // reader announces only this description and not the title again.
                            contentDescription = description
                        },
                    title = section.name,
                    onClick = { onSectionClick(section) }
                )
            }
            // A tag whose name is null gets no chip, so onTagClick can never be called for it.
            tags?.forEach { tag ->
                tag.name?.let { tagName ->
                    val description = stringResource(
                        R.string.accessibility_article_detail_tag,
                        tagName
                    )
                    TagComponent(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clearAndSetSemantics {
                                contentDescription = description
                            },
                        title = tagName,
                        onClick = { onTagClick(tag) }
                    )
                }
            }
        }
    }
}

@ComponentPreview
@Composable
fun VideoDetailSectionsPreview() {
    PreviewSurface {
        // With empty lists this shows only the heading and an empty row.
        VideoDetailSections(
            sections = emptyList(),
            tags = emptyList(),
            onSectionClick = {},
            onTagClick = {}
        )
    }
}
