/*
 * Renders a fixed-width, clickable news card: a cropped preview image with an optional colored
 * prefix overlaid at its bottom-left, then a title and the updated/published info. Every size
 * branches on one tablet check. On a tablet the image is 228 by 152 dp and on a phone it is 150 by
 * 100 dp, both in a 3:2 ratio. The card's semantics are replaced by a single button description,
 * so screen readers announce it as one element. The preview composes the card with the sample
 * article and a no-op click.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun MainNewsArticle(modifier: Modifier = Modifier, article: ArticleItem, onClick: () -> Unit) {
    // Read once per composition; each width, height, padding and text style below picks its tablet
    // or phone value from this flag.
    val isTablet = LocalContext.current.isTablet()
    val accessibilityDescription = article.getAccessibilityDescription()
    Column(
        modifier = modifier
            .width(if (isTablet) 228.dp else 150.dp)
            .clickable { onClick() }
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
                role = Role.Button
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Takes the first crop tagged "3:2" to match the image box. If crops is null or has no
        // such entry, imageUrl is null and an empty string reaches ImageWithPlaceholder.
        val imageUrl = article.previewImage.crops?.firstOrNull { crop -> crop.aspectType == "3:2" }?.src

        Box(
            modifier = Modifier
                .width(if (isTablet) 228.dp else 150.dp)
                .height(if (isTablet) 152.dp else 100.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            ImageWithPlaceholder(
                modifier = Modifier
                    .width(if (isTablet) 228.dp else 150.dp)
                    .height(if (isTablet) 152.dp else 100.dp),
                imageData = imageUrl.orEmpty(),
                contentDescription = article.previewImage.title,
                contentScale = ContentScale.Crop,
                widthInDp = if (isTablet) 228.dp else 150.dp,
            )
            // Composed after the image, so the Box draws it on top. It is skipped entirely when
            // the article has no colored prefix.
            article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 8.dp, bottom = 8.dp),
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_16,
                )
            }
        }
        // Three lines with an ellipsis bound the card's height, and a missing title renders as
        // empty text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (isTablet) 13.dp else 8.dp),
            text = article.mainTitle.orEmpty(),
            style = if (isTablet) {
                CtTheme.typography.body18semibold
            } else {
                CtTheme.typography.body14semibold
            },
            color = CtTheme.colors.onBg,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.height(if (isTablet) 8.dp else 4.dp))
        UpdatedPublishedInfoSection(article)
    }
}

@ComponentPreview
@Composable
fun MainNewsArticlePreview() {
    PreviewSurface {
        MainNewsArticle(
            article = mockArticleItem,
            onClick = {}
        )
    }
}
