/*
 * Shows an article's section name and its published and updated dates through the shared Metadata
 * component. It maps the ArticleItem fields into a MetadataVo, and a preview renders the section
 * with mockArticleItem.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedPublishedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedUpdatedString
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Metadata
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.MetadataVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface

@Composable
fun UpdatedPublishedInfoSection(
    article: ArticleItem,
    modifier: Modifier = Modifier,
) {
    // Each date is formatted only when it is present, so a null datePublished or dateUpdated
    // leaves that MetadataVo field null. The published text is formatted with dateUpdated passed
    // as isUpdated, and that value may be null.
    Metadata(
        MetadataVo(
            section = article.mainSection.name,
            datePublished = article.datePublished?.let { it.getFormattedPublishedString(isUpdated = article.dateUpdated) },
            dateUpdated = article.dateUpdated?.let { it.getFormattedUpdatedString() },
        ),
        modifier = modifier,
    )
}

@ComponentPreview
@Composable
fun UpdatedPublishedInfoSectionPreview() {
    PreviewSurface {
        UpdatedPublishedInfoSection(
            mockArticleItem,
        )
    }
}
