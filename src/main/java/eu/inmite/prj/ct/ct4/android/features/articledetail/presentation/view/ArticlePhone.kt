/*
 * Renders one article as a phone list row: a fixed-size cropped preview image on the left and, to
 * its right, an optional colored prefix, the title and the updated/published info. The whole row
 * acts as a single tappable button that reports the article to the caller. The click is enabled
 * only for articles with an id. Accessibility services get one combined description instead of the
 * row's separate children.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun ArticlePhone(
    article: ArticleItem,
    onArticleClick: (ArticleItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The description includes update information because the row's own semantics are cleared
    // below, so this string is all a screen reader announces.
    val accessibilityDescription = article.getAccessibilityDescription(
        includeUpdated = true,
    )
    // The click is disabled when the id is null, and the inner let guards the callback the same
    // way. clearAndSetSemantics drops the image and text semantics, so the row reads as one
    // button.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = article.id != null) { article.id?.let { onArticleClick(article) } }
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A 3:2 source fills a 108×81 (4:3) box. Scaled to 81dp high it is 121.5dp wide, so Crop
        // trims about 13.5dp from the sides.
        ImageWithPlaceholder(
            imageData = article.previewImage.prefferedSrc_3_2.orEmpty(),
            contentDescription = article.previewImage.title,
            contentScale = ContentScale.Crop,
            widthInDp = 108.dp,
            modifier = Modifier
                .width(108.dp)
                .height(81.dp),
        )
        // weight(1f) gives the text column the width left after the image and the 12dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The prefix is emitted only when present, so the 4dp spacing then applies only
            // between title and info.
            article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_18,
                )
            }
            Text(
                text = article.mainTitle.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = CtTheme.typography.header14,
                color = CtTheme.colors.onBg,
            )
            UpdatedPublishedInfoSection(article)
        }
    }
}

@ComponentPreview
@Composable
fun ArticlePhonePreview() {
    // Previews the row with mock data and a no-op click handler.
    PreviewSurface {
        ArticlePhone(
            article = mockArticleItem,
            onArticleClick = {},
        )
    }
}
