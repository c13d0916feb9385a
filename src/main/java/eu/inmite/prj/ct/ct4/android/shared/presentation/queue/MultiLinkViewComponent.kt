/*
 * Renders a block of link cards and picks its layout from the parent type and, inside a queue,
 * from the window size reported by CtTheme. MultiLinkViewComponent either lays the links out
 * itself in a column or row, or hands them to TabletPortraitLinkGrid, which builds rows through
 * TabletLinkRow. Every card is drawn by resolveLinkView, which maps the link's type onto LinkView.
 * Each card carries a VIEW event through detectAnalyticsOnItemViewed. A click sends a CLICK event
 * to analyticsOnItemClick before the component reaches onLinkClick. Both events use the link's
 * index in linkList as position and mainListIndex as list metadata.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ColoredPrefix
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkArticleComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkInnerComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkSectionComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkTagComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.MultiLinkUrlComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.greyBackgroundGradientTransparent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * parentType picks the layout family. mainListIndex is this block's place in the enclosing list
 * and goes into every event's ListMetadata, while each link's own index becomes the event
 * position. For example, the third link of a block at row 5 reports position 2 with
 * ListMetadata(position = 5). A null linkList leaves the inline column or row empty, and the grid
 * layouts emit nothing for it.
 */
@Composable
fun MultiLinkViewComponent(
    modifier: Modifier = Modifier,
    parentType: MultiLinkParentType,
    multiLinkComponent: MultiLinkComponent,
    onLinkClick: (MultiLinkInnerComponent) -> Unit,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (AnalyticsEvent) -> Unit,
    mainListIndex: Int,
) {
    when (parentType) {
        MultiLinkParentType.QUEUE -> {
            // Inside a queue the window size decides the shape: links stacked in a column on
            // Compact, the grid of one to four links on Medium, and every link side by side in one
            // row on Expanded.
            when (CtTheme.windowSize) {
                WindowSize.Compact -> {
                    Column(
                        modifier = modifier,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each link gets its own modifier carrying a VIEW event for its index, so
                        // every card reports its own position. fillMaxWidth and the standard
                        // horizontal padding are chained after the analytics modifier.
                        multiLinkComponent.linkList?.forEachIndexed { index, multiLinkInnerComponent ->
                            val analyticsModifier = Modifier
                                .detectAnalyticsOnItemViewed(
                                    multiLinkInnerComponent.toItemInteractionEvent(
                                            position = index,
                                            interactionType = ItemInteractionType.VIEW,
                                            listMetadata = ListMetadata(position = mainListIndex),
                                        ),
                                    analyticsOnItemViewed = analyticsOnItemViewed,
                            )
                                .fillMaxWidth()
                                .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
                            // The click wrapper first sends a CLICK event with the same position
                            // and list metadata as the VIEW event, then forwards the component to
                            // onLinkClick, so the event is reported before the caller's handler
                            // runs. The lambda parameter shadows the loop variable, but
                            // resolveLinkView hands back the same object it was called on.
                            multiLinkInnerComponent.resolveLinkView(
                                modifier = analyticsModifier,
                                onLinkClick = { multiLinkInnerComponent ->
                                    analyticsOnItemClick(
                                        multiLinkInnerComponent.toItemInteractionEvent(
                                            position = index,
                                            interactionType = ItemInteractionType.CLICK,
                                            listMetadata = ListMetadata(position = mainListIndex),
                                        ),
                                    )
                                    onLinkClick(multiLinkInnerComponent)
                                },
                            )
                        }
                    }
                }

                // Medium reuses the grid and adds the standard horizontal padding to the caller's
                // modifier; COLUMN_BIG further down uses the same grid without that padding.
                WindowSize.Medium -> {
                    TabletPortraitLinkGrid(
                        modifier = modifier.padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
                        multiLinkComponent = multiLinkComponent,
                        onLinkClick = onLinkClick,
                        analyticsOnItemViewed = analyticsOnItemViewed,
                        mainListIndex = mainListIndex,
                        analyticsOnItemClick = analyticsOnItemClick,
                    )
                }

                // Expanded places all links in one row with 24dp gaps, however many there are.
                WindowSize.Expanded -> {
                    Row(
                        modifier = modifier.padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // weight(1f) splits the row width evenly after the gaps: three links in a
                        // 1000dp row get (1000 - 2 × 24) / 3 ≈ 317dp each. weight exists only in
                        // RowScope, so this modifier has to be built inside the Row lambda.
                        multiLinkComponent.linkList?.forEachIndexed { index, multiLinkInnerComponent ->
                            val analyticsModifier = Modifier
                                .weight(1f)
                                .detectAnalyticsOnItemViewed(
                                    multiLinkInnerComponent.toItemInteractionEvent(
                                            position = index,
                                            interactionType = ItemInteractionType.VIEW,
                                            listMetadata = ListMetadata(position = mainListIndex),
                                        ),
                                    analyticsOnItemViewed = analyticsOnItemViewed,
                            )
                            multiLinkInnerComponent.resolveLinkView(
                                modifier = analyticsModifier,
                                onLinkClick = { multiLinkInnerComponent ->
                                    analyticsOnItemClick(
                                        multiLinkInnerComponent.toItemInteractionEvent(
                                            position = index,
                                            interactionType = ItemInteractionType.CLICK,
                                            listMetadata = ListMetadata(position = mainListIndex),
                                        ),
                                    )
                                    onLinkClick(multiLinkInnerComponent)
                                },
                            )
                        }
                    }
                }
            }
        }

        // COLUMN_SMALL always stacks links with 24dp spacing, whatever the window size, and adds
        // no horizontal padding of its own.
        MultiLinkParentType.COLUMN_SMALL -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(space = 24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Here fillMaxWidth comes before the analytics modifier, unlike the Compact
                // branch. Positions still count from 0 in linkList order.
                multiLinkComponent.linkList?.forEachIndexed { index, multiLinkInnerComponent ->
                    val analyticsModifier = Modifier
                        .fillMaxWidth()
                        .detectAnalyticsOnItemViewed(
                            multiLinkInnerComponent.toItemInteractionEvent(
                                    position = index,
                                    interactionType = ItemInteractionType.VIEW,
                                    listMetadata = ListMetadata(position = mainListIndex),
                                ),
                            analyticsOnItemViewed = analyticsOnItemViewed,
                        )
                    multiLinkInnerComponent.resolveLinkView(
                        modifier = analyticsModifier,
                        onLinkClick = { multiLinkInnerComponent ->
                            analyticsOnItemClick(
                                multiLinkInnerComponent.toItemInteractionEvent(
                                        position = index,
                                        interactionType = ItemInteractionType.CLICK,
                                        listMetadata = ListMetadata(position = mainListIndex),
                                    ),
                            )
                            onLinkClick(multiLinkInnerComponent)
                        },
                    )
                }
            }
        }

        // COLUMN_BIG uses the tablet grid as well, so it shares the grid's handling of one to four
        // links.
        MultiLinkParentType.COLUMN_BIG -> {
            TabletPortraitLinkGrid(
                modifier = modifier,
                multiLinkComponent = multiLinkComponent,
                onLinkClick = onLinkClick,
                analyticsOnItemViewed = analyticsOnItemViewed,
                mainListIndex = mainListIndex,
                analyticsOnItemClick = analyticsOnItemClick,
            )
        }
    }
}

/**
 * Arranges one to four links in at most two rows of two, with 24dp between the rows. A null list
 * counts as empty, and any size outside 1..4 matches no branch and emits nothing. Positions are
 * indices in the full list, so each row gets a listOffset that keeps the numbering continuous
 * across rows.
 */
@Composable
private fun TabletPortraitLinkGrid(
    modifier: Modifier,
    multiLinkComponent: MultiLinkComponent,
    onLinkClick: (component: MultiLinkInnerComponent) -> Unit,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (AnalyticsEvent) -> Unit,
    mainListIndex: Int,
) {
    val linkList = multiLinkComponent.linkList ?: emptyList()
    when (linkList.size) {
        1 -> {
            // A single link takes the caller's modifier directly, so it spans whatever width the
            // parent gives it rather than half a row. Its position is fixed at 0.
            val analyticsModifier = modifier
                .detectAnalyticsOnItemViewed(
                    linkList[0].toItemInteractionEvent(
                            position = 0,
                            interactionType = ItemInteractionType.VIEW,
                            listMetadata = ListMetadata(position = mainListIndex),
                        ),
                    analyticsOnItemViewed = analyticsOnItemViewed,
                )
            linkList[0].resolveLinkView(
                modifier = analyticsModifier,
                onLinkClick = { linkComponent ->
                    analyticsOnItemClick(
                        linkComponent.toItemInteractionEvent(
                                position = 0,
                                interactionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(position = mainListIndex),
                            ),
                    )
                    onLinkClick(linkComponent)
                },
            )
        }

        // Two links make a single row. The whole list is passed with offset 0, so the cards report
        // positions 0 and 1.
        2 -> {
            TabletLinkRow(
                modifier = modifier,
                links = linkList,
                onLinkClick = onLinkClick,
                analyticsOnItemViewed = analyticsOnItemViewed,
                mainListIndex = mainListIndex,
                listOffset = 0,
                analyticsOnItemClick = analyticsOnItemClick,
            )
        }

        // Three links: the first two share a row and the third takes the full width below it.
        3 -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TabletLinkRow(
                    modifier = Modifier.fillMaxWidth(),
                    links = linkList.take(2),
                    onLinkClick = onLinkClick,
                    analyticsOnItemViewed = analyticsOnItemViewed,
                    mainListIndex = mainListIndex,
                    listOffset = 0,
                    analyticsOnItemClick = analyticsOnItemClick,
                )
                Spacer(modifier = Modifier.height(24.dp))

                // For a three-item list, takeLast(1).first() is the element at index 2, which is
                // why both its VIEW and its CLICK event hard-code position 2.
                val analyticsModifier = Modifier
                    .fillMaxWidth()
                    .detectAnalyticsOnItemViewed(
                        linkList.takeLast(1).first().toItemInteractionEvent(
                                position = 2,
                                interactionType = ItemInteractionType.VIEW,
                                listMetadata = ListMetadata(position = mainListIndex),
                            ),
                        analyticsOnItemViewed = analyticsOnItemViewed,
                    )
                linkList.takeLast(1).first().resolveLinkView(
                    modifier = analyticsModifier,
                    onLinkClick = { linkComponent ->
                        analyticsOnItemClick(
                            linkComponent.toItemInteractionEvent(
                                    position = 2,
                                    interactionType = ItemInteractionType.CLICK,
                                    listMetadata = ListMetadata(position = mainListIndex),
                                ),
                        )
                        onLinkClick(linkComponent)
                    },
                )
            }
        }

        // Four links form a 2×2 grid. subList(0, 2) and subList(2, 4) cover indices 0–1 and 2–3.
        // The second row passes listOffset 2, so its cards report positions 2 and 3 instead of
        // starting again at 0.
        4 -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TabletLinkRow(
                    modifier = Modifier.fillMaxWidth(),
                    links = linkList.subList(0, 2),
                    onLinkClick = onLinkClick,
                    analyticsOnItemViewed = analyticsOnItemViewed,
                    mainListIndex = mainListIndex,
                    listOffset = 0,
                    analyticsOnItemClick = analyticsOnItemClick,
                )
                Spacer(modifier = Modifier.height(24.dp))
                TabletLinkRow(
                    modifier = Modifier.fillMaxWidth(),
                    links = linkList.subList(2, 4),
                    onLinkClick = onLinkClick,
                    analyticsOnItemViewed = analyticsOnItemViewed,
                    mainListIndex = mainListIndex,
                    listOffset = 2,
                    analyticsOnItemClick = analyticsOnItemClick,
                )
            }
        }
    }
}

/**
 * Places the given links side by side with equal weight and 24dp gaps. Event positions are
 * listOffset plus the index within links, so a row holding items 2 and 3 of the parent list
 * reports 2 and 3. Two links in a 600dp row are each (600 - 24) / 2 = 288dp wide.
 */
@Composable
private fun TabletLinkRow(
    modifier: Modifier,
    links: List<MultiLinkInnerComponent>,
    onLinkClick: (component: MultiLinkInnerComponent) -> Unit,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (AnalyticsEvent) -> Unit,
    mainListIndex: Int,
    listOffset: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The VIEW and CLICK events here follow the queue layouts: both use listOffset + index,
        // and the CLICK event is sent before onLinkClick.
        links.forEachIndexed { index, multiLinkInnerComponent ->
            val analyticsModifier = Modifier
                .weight(1f)
                .detectAnalyticsOnItemViewed(
                    multiLinkInnerComponent.toItemInteractionEvent(
                            position = listOffset + index,
                            interactionType = ItemInteractionType.VIEW,
                            listMetadata = ListMetadata(position = mainListIndex),
                        ),
                    analyticsOnItemViewed = analyticsOnItemViewed,
                )
            multiLinkInnerComponent.resolveLinkView(
                modifier = analyticsModifier,
                onLinkClick = { multiLinkInnerComponent ->
                    analyticsOnItemClick(
                        multiLinkInnerComponent.toItemInteractionEvent(
                                position = listOffset + index,
                                interactionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(position = mainListIndex),
                            ),
                    )
                    onLinkClick(multiLinkInnerComponent)
                },
            )
        }
    }
}

/**
 * Draws one card: a 3:2 cropped image under an overlay. The top of the overlay holds an optional
 * live prefix and flag, and the bottom holds a title bar with a chevron. The whole card acts as
 * one button whose accessibility description is the accessibility_link string formatted with the
 * title.
 */
@Composable
private fun LinkView(
    modifier: Modifier,
    flag: String?,
    livePrefix: ColoredPrefix? = null,
    title: String,
    image: PreviewImage,
    onLinkClick: () -> Unit,
) {
    // This is resolved here, outside the semantics lambda, because stringResource is composable
    // and cannot be called from inside that lambda.
    val accessibilityLink = stringResource(id = R.string.accessibility_link, title)
    val regularPadding = 8.dp
    val horizontalTitlePadding = 12.dp
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The click and semantics sit on the inner Box, so anything in the caller's modifier, such
        // as padding, stays outside the touch target. clearAndSetSemantics drops the semantics of
        // the children, so the image, prefix, flag and title are announced only through
        // accessibilityLink.
        Box(
            modifier = Modifier
                .clickable(role = Role.Button) { onLinkClick() }
                .semantics(mergeDescendants = true) { }
                .clearAndSetSemantics { contentDescription = accessibilityLink },
            contentAlignment = Alignment.TopStart,
        ) {
            // The image and the overlay Box below both use fillMaxWidth with a 3:2 aspect ratio,
            // so the overlay matches the image bounds exactly: at 300dp wide both are 200dp tall.
            // Crop fills that area and trims whichever dimension overflows.
            ImageWithPlaceholder(
                imageData = image.prefferedSrc_3_2,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 3 / 2f),
                contentDescription = "",
                contentScale = ContentScale.Crop,
            )
            // The 16dp padding insets both overlay rows from the edges of the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 3 / 2f)
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier.align(Alignment.TopStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The prefix and its 8dp trailing spacer appear only when livePrefix is
                    // non-null, and only the ARTICLE branch of resolveLinkView supplies one.
                    livePrefix?.let {
                        ColoredPrefixComponent(
                            modifier = Modifier,
                            prefixData = livePrefix,
                            size = ColoredPrefixSize.SIZE_22,
                        )
                        Spacer(Modifier.width(regularPadding))
                    }
                    // The flag is drawn only when present, uppercased, on a small rounded chip in
                    // the overlay colour.
                    flag?.let {
                        Box(
                            modifier = Modifier
                                .background(
                                    color = CtTheme.colors.overlay,
                                    shape = RoundedCornerShape(2.dp),
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Text(
                                text = flag.uppercase(),
                                color = CtTheme.colors.onOverlay,
                                style = CtTheme.typography.label12small,
                            )
                        }
                    }
                }
                // The title bar is pinned to the bottom of the overlay. The gradient background
                // comes before the padding modifiers, so it also covers the padded area: 8dp top
                // and bottom, 12dp at the start and 8dp at the end.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(greyBackgroundGradientTransparent)
                        .padding(vertical = regularPadding)
                        .padding(start = horizontalTitlePadding, end = regularPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title all the width left over after the spacer and the
                    // 24dp chevron, so a long title stays within that width instead of pushing the
                    // chevron off the card. Text that still overflows is ellipsized.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        color = CtTheme.colors.onOverlay,
                        style = CtTheme.typography.sectionHeader16,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(Modifier.width(regularPadding))
                    // The chevron is tinted onOverlay, the same colour as the title and the flag
                    // text.
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(CtTheme.colors.onOverlay),
                    )
                }
            }
        }
    }
}

/**
 * Maps a link to LinkView inputs according to its type, casting it to the matching subclass. The
 * cast throws ClassCastException if the type and the runtime class disagree. Each branch passes
 * the same object back through onLinkClick, so callers receive the component they rendered.
 */
@Composable
fun MultiLinkInnerComponent.resolveLinkView(modifier: Modifier, onLinkClick: (MultiLinkInnerComponent) -> Unit) {
    when (this.type) {
        MultiLinkInnerComponent.MultiLinkInnerType.ARTICLE -> {
            val urlComponent = this as MultiLinkArticleComponent
            val flag = urlComponent.flag
            // Only articles supply a colored prefix; the other branches leave LinkView's null
            // default in place.
            val livePrefix = urlComponent.article.coloredPrefix
            // The title falls back from the component's own title to the article's main title and
            // then to the literal default. The image likewise falls back to the article's preview
            // image.
            val title = urlComponent.title ?: urlComponent.article.mainTitle ?: ""
            val image = urlComponent.image ?: urlComponent.article.previewImage
            LinkView(
                modifier = modifier,
                flag = flag,
                livePrefix = livePrefix,
                title = title,
                image = image,
                onLinkClick = { onLinkClick(urlComponent) },
            )
        }

        MultiLinkInnerComponent.MultiLinkInnerType.SECTION -> {
            val urlComponent = this as MultiLinkSectionComponent
            val flag = urlComponent.flag
            // A section falls back to its name when no title is set. The image comes only from the
            // component.
            val title = urlComponent.title ?: urlComponent.section.name
            val image = urlComponent.image
            LinkView(
                modifier = modifier,
                flag = flag,
                title = title,
                image = image,
                onLinkClick = { onLinkClick(urlComponent) },
            )
        }

        MultiLinkInnerComponent.MultiLinkInnerType.TAG -> {
            val tagComponent = this as MultiLinkTagComponent
            // A tag falls back to the tag name, then to the literal default.
            val title = tagComponent.title ?: tagComponent.tag.name ?: ""
            val flag = tagComponent.flag
            val image = tagComponent.image
            LinkView(
                modifier = modifier,
                flag = flag,
                title = title,
                image = image,
                onLinkClick = { onLinkClick(tagComponent) },
            )
        }

        MultiLinkInnerComponent.MultiLinkInnerType.URL -> {
            val urlComponent = this as MultiLinkUrlComponent
            val flag = urlComponent.flag
            // URL links use their own title and image, with no fallback.
            val title = urlComponent.title
            val image = urlComponent.image
            LinkView(
                modifier = modifier,
                flag = flag,
                title = title,
                image = image,
                onLinkClick = { onLinkClick(urlComponent) },
            )
        }
    }
}
