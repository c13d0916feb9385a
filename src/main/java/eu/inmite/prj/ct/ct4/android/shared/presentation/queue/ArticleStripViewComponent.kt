/*
 * Renders a horizontal strip of article cards under an optional title and description, with an
 * optional trailing "show more" tile. The public composable reads an ArticleStripComponent and
 * lays out the header texts. It then fills a LazyRow, where each article gets a viewed-analytics
 * modifier and is drawn by ArticleStripItem. A click on a card first reports a CLICK interaction
 * event and then hands the article on; a long press wraps it in an ArticleToShare instead. View
 * and click events both carry ListMetadata built from the strip title and mainListIndex, paired
 * with the article's index inside the strip. Row height, card width, spacing and title style all
 * switch on whether the device is a tablet.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticleStripComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * mainListIndex is the strip's position in the enclosing list; here it only feeds
 * ListMetadata.position and ArticleToShare.listPosition, never layout.
 */
@Composable
fun ArticleStripViewComponent(
    modifier: Modifier = Modifier,
    articleStripComponent: ArticleStripComponent,
    onArticleClick: (ArticleItem) -> Unit,
    onArticleLongPress: (ArticleToShare) -> Unit,
    onShowMoreClick: () -> Unit,
    mainListIndex: Int,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit
) {
    val context = LocalContext.current
    // Read once per composition and reused for row height, item spacing and the show-more tile
    // width.
    val isTablet = context.isTablet()

    Column(
        modifier = modifier
            .background(CtTheme.colors.surface)
            .padding(top = 23.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title skips both the text and its 8dp spacer, so no gap is left above the row.
        if (articleStripComponent.title.isNotEmpty()) {
            Text(
                text = articleStripComponent.title,
                modifier = Modifier.padding(start = CtTheme.windowSize.standardHorizontalPadding),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header24bold
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        val descriptionText = articleStripComponent.description
        // Null and empty descriptions are handled alike: no text and no 16dp spacer.
        if (!descriptionText.isNullOrEmpty()) {
            Text(
                text = descriptionText,
                modifier = Modifier.padding(start = CtTheme.windowSize.standardHorizontalPadding),
                color = CtTheme.colors.onSurfaceSecondary,
                style = CtTheme.typography.body14regular
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Remembered so the scroll position survives recomposition of this strip.
        val lazyListState = rememberLazyListState()
        // The fixed height (220dp tablet, 150dp phone) is the vertical bound each card's Column
        // lays out in, which the title's weight relies on.
        LazyRow(
            modifier = Modifier
                .height(if (isTablet) 220.dp else 150.dp),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = CtTheme.windowSize.standardHorizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(if (isTablet) 16.dp else 12.dp)
        ) {
            // A null article list is treated as empty, so only the show-more tile can appear.
            val articles = articleStripComponent.articles ?: emptyList()
            itemsIndexed(
                articles
            ) { articleIndex, article ->
                val mod = Modifier.detectAnalyticsOnItemViewed(
                    event = article.toItemInteractionEvent(
                        articleIndex,
                        ItemInteractionType.VIEW,
                        ListMetadata(
                            title = articleStripComponent.title,
                            position = mainListIndex
                        )
                    ),
                    analyticsOnItemViewed = analyticsOnItemViewed
                )
                // The article and the date flag are passed by position after the named modifier; a
                // null showDatePublished becomes false.
                ArticleStripItem(
                    modifier = mod,
                    article,
                    articleStripComponent.showDatePublished ?: false,
                    onArticleClick = {
                        analyticsOnItemClick(
                            it.toItemInteractionEvent(
                                articleIndex,
                                ItemInteractionType.CLICK,
                                ListMetadata(
                                    title = articleStripComponent.title,
                                    position = mainListIndex
                                )
                            )
                        )
                        onArticleClick(it)
                    },
                    onArticleLongPress = {
                        onArticleLongPress(
                            ArticleToShare(
                                articleItem = it,
                                contentPosition = articleIndex,
                                listPosition = mainListIndex
                            )
                        )
                    }
                )
            }
            // Added as one extra item after the articles, so it always sits at the end of the row.
            if (articleStripComponent.showMore) {
                item {
                    // The outer Box fills the row height and owns the click, so the area below the
                    // 16:9 tile is tappable too.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable { onShowMoreClick() }
                            .clearAndSetSemantics {
                                contentDescription = ""
                                role = Role.Button
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The tile's width matches the card width, and the 16:9 ratio derives its
                        // height from that width, e.g. 150dp gives about 84.4dp and 228dp gives
                        // 128.25dp.
                        val shape = RoundedCornerShape(4.dp)
                        Box(
                            modifier = Modifier
                                .background(CtTheme.colors.onBgLight, shape)
                                .width(if (isTablet) 228.dp else 150.dp)
                                .aspectRatio(ratio = 16f/9, matchHeightConstraintsFirst = false)
                        ) {
                            androidx.compose.material3.Text(
                                text = androidx.compose.ui.res.stringResource(R.string.queue_opener_more_about_topic_fallback),
                                modifier = Modifier.align(Alignment.Center),
                                color = CtTheme.colors.onSurface,
                                style = CtTheme.typography.header16
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one card: a 16:9 image with an optional colored prefix, the title and the section name,
 * exposed to accessibility as a single button.
 */
@Composable
private fun ArticleStripItem(
    modifier: Modifier,
    item: ArticleItem,
    showDatePublished: Boolean,
    onArticleClick: (ArticleItem) -> Unit,
    onArticleLongPress: (ArticleItem) -> Unit
) {
    val context = LocalContext.current
    val isTablet = context.isTablet()
    // Whether dates appear in the spoken description follows the strip's showDatePublished
    // setting.
    val accessibilityDescription = item.getAccessibilityDescription(showDates = showDatePublished)

    // Remembered so the ripple's press state is not reset when the card recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = true)

    // combinedClickable sends a tap to onArticleClick and a long press to onArticleLongPress, both
    // with this card's item.
    Column(
        modifier = modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onArticleClick(item) },
                onLongClick = { onArticleLongPress(item) }
            )
            .width(if (isTablet) 228.dp else 150.dp)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of the image and texts below and leaves
                // only this description and the Button role.
                contentDescription = accessibilityDescription
                role = Role.Button
            }
            .semantics(mergeDescendants = true) {}
    ) {
        // The Box has the card's width and a 16:9 height, e.g. 228dp wide gives 128.25dp, and the
        // prefix badge overlays the image inside it.
        Box(
            modifier = Modifier
                .aspectRatio(ratio = 16f/9, matchHeightConstraintsFirst = false)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The requested image width is fixed at 228dp, the tablet card width, on both device
            // types; FillWidth scales the image to the card width.
            ImageWithPlaceholder(
                modifier = Modifier
                    .aspectRatio(ratio = 16f/9, matchHeightConstraintsFirst = false)
                    .fillMaxWidth(),
                imageData = item.previewImage.prefferedSrc_3_2,
                contentDescription = item.previewImage.title,
                contentScale = ContentScale.FillWidth,
                widthInDp = 228.dp
            )
            // Copied to a local so the null check below smart-casts it to non-null.
            val coloredPrefixSafe = item.coloredPrefix
            if (coloredPrefixSafe != null) {
                // The badge is pinned to the image's bottom-left corner with a 4dp inset.
                ColoredPrefixComponent(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 4.dp, bottom = 4.dp),
                        prefixData = coloredPrefixSafe,
                        size = ColoredPrefixSize.SIZE_16)
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // A null title shows as empty text. Its weight takes the height left over by the image,
        // spacers and section label, capped at three lines with an ellipsis.
        Text(
            text = item.mainTitle ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .weight(2f),
            color = CtTheme.colors.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = if (isTablet) CtTheme.typography.body18semibold else CtTheme.typography.header14
        )

        Spacer(modifier = Modifier.height(4.dp))
        // uppercase() without a locale uses Kotlin's invariant rules, so the section label's
        // casing does not depend on the device language.
        Text(
            text = item.mainSection.name.uppercase(),
            color = CtTheme.colors.accent,
            style = CtTheme.typography.caption12semibold
        )
    }
}
