/*
 * Renders a feed block of several content links as a vertical list with an optional uppercase
 * heading, each entry drawn by one shared private row composable. The public composable walks the
 * multilink's content in order, builds a view-tracking modifier for each entry, and casts each
 * link by its type so it can read type-specific fields before handing plain values to
 * ContentLinkView. A click first calls the caller's onClick with the link, then sends a CLICK
 * interaction event holding the entry's index in this block and the block's index in the outer
 * list. The multilink's flags decide whether images and dates appear, and only article links
 * supply a date, colored prefix and section name.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getPublishedStringShort
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentLinkMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ContentMultiLink
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.DotDivider
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Both the view and click events for an entry carry the same two positions: linkIndex, its
 * zero-based place in multilink.content, and mainListIndex, which may be null and is passed
 * unchanged into ListMetadata.
 */
@Composable
fun ContentMultilinkViewComponent(
    multilink: ContentMultiLink,
    modifier: Modifier = Modifier,
    onClick: (ContentLinkMetadata) -> Unit,
    analyticsOnItemViewed: (item: ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (item: AnalyticsEvent) -> Unit,
    mainListIndex: Int?,
) {
    // The surface background and 18dp vertical padding wrap both the heading and the list, so the
    // block keeps that padding even when it has no title.
    Column(
        modifier = modifier
            .background(CtTheme.colors.surface)
            .padding(vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With a null title, neither the heading nor its 24dp spacer is emitted, so the first link
        // sits directly below the top padding.
        multilink.title?.let { title ->
            Text(
                title.uppercase(),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.caption12semibold,
            )
            // This spacer lives inside the let block so the gap only exists when a heading was
            // drawn.
            Spacer(Modifier.height(24.dp))
        }

        // spacedBy puts 24dp only between consecutive entries, never before the first or after the
        // last, so a single-link block gets no extra gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // linkIndex counts from zero within this block, so the third link reports position 2
            // in both its view event and its click event.
            multilink.content.forEachIndexed { linkIndex, link ->
                val itemModifier = Modifier.detectAnalyticsOnItemViewed(
                    link.toItemInteractionEvent(
                        position = linkIndex,
                        interactionType = ItemInteractionType.VIEW,
                        listMetadata = ListMetadata(
                            position = mainListIndex,
                        )
                    ),
                    analyticsOnItemViewed = analyticsOnItemViewed
                )
                // The type field selects the branch, and each branch assumes the link object is
                // the matching subclass; if the two disagree, the cast on the next line throws
                // ClassCastException.
                when (link.type) {
                    ContentLinkMetadata.LinkType.ARTICLE -> {
                        // A bare cast used as a statement smart-casts link for the rest of this
                        // branch, which is what makes article, the typed image and the subclass
                        // title readable below.
                        link as ContentLinkMetadata.ArticleLink
                        // The title falls back from the link's own title to the article's main
                        // title, then to an empty string. The date is formatted with
                        // getPublishedStringShort only when showDate is set and the article has a
                        // date.
                        ContentLinkView(
                            modifier = itemModifier,
                            title = link.title ?: link.article.mainTitle ?: "",
                            imageSrc = if (multilink.showImage) link.image?.prefferedSrc_3_2 else null,
                            datePublished = if (multilink.showDate) link.article.datePublished?.let { getPublishedStringShort(it) } else null,
                            onClick = remember(onClick, link, analyticsOnItemClick, linkIndex, mainListIndex) { {
                                // The enclosing remember keys on the callbacks, the link and both
                                // indices, so the same lambda instance survives recompositions
                                // until one of them changes. onClick runs before the analytics
                                // call, so navigation starts first.
                                onClick(link)
                                // The click event is built at click time with the same position
                                // and list metadata as the view event, and differs only in
                                // interaction type.
                                analyticsOnItemClick(
                                    link.toItemInteractionEvent(
                                        position = linkIndex,
                                        interactionType = ItemInteractionType.CLICK,
                                        listMetadata = ListMetadata(
                                            position = mainListIndex,
                                        )
                                    )
                                )
                            } },
                            coloredPrefix = link.article.coloredPrefix,
                            mainSectionName = link.article.mainSection.name,
                        )
                    }
                    // URL links pass only a title and image. Date, colored prefix and section name
                    // stay null, so the row's metadata line under the title is empty.
                    ContentLinkMetadata.LinkType.URL -> {
                        link as ContentLinkMetadata.UrlLink
                        ContentLinkView(
                            modifier = itemModifier,
                            title = link.title ?: "",
                            imageSrc = if (multilink.showImage) link.image?.prefferedSrc_3_2 else null,
                            onClick = remember(onClick, link, analyticsOnItemClick, linkIndex, mainListIndex) { {
                                onClick(link)
                                analyticsOnItemClick(
                                    link.toItemInteractionEvent(
                                        position = linkIndex,
                                        interactionType = ItemInteractionType.CLICK,
                                        listMetadata = ListMetadata(
                                            position = mainListIndex,
                                        )
                                    )
                                )
                            } }
                        )
                    }
                    // Text-stream links are drawn the same way as URL links, with title and
                    // optional image only. The empty-string fallback keeps the title Text present
                    // even when the link has no title.
                    ContentLinkMetadata.LinkType.TEXT_STREAM -> {
                        link as ContentLinkMetadata.TextStreamLink
                        ContentLinkView(
                            modifier = itemModifier,
                            title = link.title ?: "",
                            imageSrc = if (multilink.showImage) link.image?.prefferedSrc_3_2 else null,
                            onClick = remember(onClick, link, analyticsOnItemClick, linkIndex, mainListIndex) { {
                                onClick(link)
                                analyticsOnItemClick(
                                    link.toItemInteractionEvent(
                                        position = linkIndex,
                                        interactionType = ItemInteractionType.CLICK,
                                        listMetadata = ListMetadata(
                                            position = mainListIndex,
                                        )
                                    )
                                )
                            } }
                        )
                    }
                    // Tag links follow the same title-and-image layout and use the same remembered
                    // click lambda with identical keys.
                    ContentLinkMetadata.LinkType.TAG -> {
                        link as ContentLinkMetadata.TagLink
                        ContentLinkView(
                            modifier = itemModifier,
                            title = link.title ?: "",
                            imageSrc = if (multilink.showImage) link.image?.prefferedSrc_3_2 else null,
                            onClick = remember(onClick, link, analyticsOnItemClick, linkIndex, mainListIndex) { {
                                onClick(link)
                                analyticsOnItemClick(
                                    link.toItemInteractionEvent(
                                        position = linkIndex,
                                        interactionType = ItemInteractionType.CLICK,
                                        listMetadata = ListMetadata(
                                            position = mainListIndex,
                                        )
                                    )
                                )
                            } }
                        )
                    }
                    // Section links follow the same title-and-image layout. The section name shown
                    // by article rows comes from the article, not from this link.
                    ContentLinkMetadata.LinkType.SECTION -> {
                        link as ContentLinkMetadata.SectionLink
                        ContentLinkView(
                            modifier = itemModifier,
                            title = link.title ?: "",
                            imageSrc = if (multilink.showImage) link.image?.prefferedSrc_3_2 else null,
                            onClick = remember(onClick, link, analyticsOnItemClick, linkIndex, mainListIndex) { {
                                onClick(link)
                                analyticsOnItemClick(
                                    link.toItemInteractionEvent(
                                        position = linkIndex,
                                        interactionType = ItemInteractionType.CLICK,
                                        listMetadata = ListMetadata(
                                            position = mainListIndex,
                                        )
                                    )
                                )
                            } }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one entry as an optional thumbnail beside a column of optional prefix, title and a
 * wrapping metadata line. Each nullable parameter defaults to null, and null hides its element
 * together with any spacing tied to it.
 */
@Composable
private fun ContentLinkView(
    modifier: Modifier,
    title: String,
    imageSrc: String? = null,
    datePublished: String? = null,
    onClick: () -> Unit,
    coloredPrefix: ColoredPrefix? = null,
    mainSectionName: String? = null,
) {
    // The interaction source is remembered for the life of this row, so press and ripple state are
    // not lost when the row recomposes.
    val source = remember { MutableInteractionSource() }
    // The caller's modifier, which carries view tracking, goes first. Padding is applied after
    // clickable, so the ripple and touch target span the full width, including the 16dp side
    // insets.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The thumbnail is 106dp wide, and the 4:3 aspect ratio makes it about 79.5dp tall. Crop
        // fills that box and cuts off whatever overflows.
        if (imageSrc != null) {
            ImageWithPlaceholder(
                modifier = Modifier
                    .width(106.dp)
                    .aspectRatio(4f / 3f),
                imageData = imageSrc,
                contentDescription = "",
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // The 12dp gap between image and text is added only when an image is drawn, so rows
            // without an image start their text at the left inset.
            Spacer(Modifier.width(12.dp))
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only article rows can pass a prefix. When one is present, it sits above the title
            // with a 4dp gap.
            if (coloredPrefix != null) {
                ColoredPrefixComponent(
                    modifier = Modifier,
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_22
                )
                Spacer(Modifier.height(4.dp))
            }

            // The title is always emitted, even as an empty string, so every row has at least this
            // line.
            Text(
                title,
                modifier = Modifier,
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header16,
            )

            // FlowRow wraps the section, dot and date onto further lines when they do not fit. Its
            // 4dp top padding is applied even when all three children are absent, so every row
            // gets 4dp below the title.
            FlowRow(
                modifier = Modifier
                    .padding(top = 4.dp),
                itemVerticalAlignment = Alignment.CenterVertically,
            ) {
                if (mainSectionName != null) {
                    Text(
                        text = mainSectionName.uppercase(),
                        color = CtTheme.colors.accent,
                        style = CtTheme.typography.caption12semibold,
                    )
                }
                // The dot separator appears only when both a section name and a date are present,
                // so a row with just one of them shows no stray divider.
                if (mainSectionName != null && datePublished != null) {
                    DotDivider(
                        modifier = Modifier.padding(horizontal = 4.dp),
                    )
                }
                // The date uses the secondary color and the regular caption style, setting it
                // apart from the accent-colored semibold section name before it.
                if (datePublished != null) {
                    Text(
                        text = datePublished,
                        modifier = Modifier,
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.caption12
                    )
                }
            }
        }
    }
}
