/*
 * Lays out one article as a full-width tablet row: a fixed 225 by 150 dp cropped preview image on
 * the left and, filling the remaining width, a column with an optional colored prefix, the title,
 * an optional perex and the updated/published info. Tapping passes the whole article to the
 * caller's callback, but only for articles that have an id. The row's child semantics are replaced
 * by one button node described from the article, so screen readers announce it as a single item.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.TabletPreview
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun ArticleTablet(
    article: ArticleItem,
    onArticleClick: (ArticleItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built once per composition with updated and published dates included, then reused by the
    // semantics block below.
    val description = article.getAccessibilityDescription(
        includeUpdated = true,
        showDates = true,
    )
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = article.id != null) {
                article.id?.let {
                    onArticleClick(article)
                }
            }
            .clearAndSetSemantics {
                contentDescription = description
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ImageWithPlaceholder(
            imageData = article.previewImage.crops?.firstOrNull { it.aspectType == "3:2" }?.src.orEmpty(),
            contentDescription = article.previewImage.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(width = 225.dp, height = 150.dp),
            widthInDp = 225.dp,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            article.coloredPrefix?.let {
                ColoredPrefixComponent(
                    modifier = Modifier,
                    prefixData = it,
                    size = ColoredPrefixSize.SIZE_18,
                )
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = article.mainTitle ?: "",
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header21,
            )
            article.perex?.text?.let {
                Text(
                    text = it,
                    color = CtTheme.colors.onBgSecondary,
                    style = CtTheme.typography.body14regular,
                )
            }
            UpdatedPublishedInfoSection(
                article = article,
            )
        }
    }
}

/**
 * Tablet-sized preview with the mock article and a no-op click.
 */
@Composable
@TabletPreview
fun ArticleTabletPreview() {
    PreviewSurface {
        ArticleTablet(
            article = mockArticleItem,
            onArticleClick = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
