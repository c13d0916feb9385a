/*
 * Renders news article rows for a feed in Jetpack Compose: a compact phone row, a wider tablet
 * row, and a tablet column variant, each built around a shared text block of titles, dates,
 * authors and a bookmark mark. ArticlesList emits rows straight into the caller's layout, while
 * ArticlesListItems adds them as items to a lazy list scope. For each article, both pick the phone
 * or tablet row from CtTheme.windowSize and attach a modifier that reports a VIEW event. Both wrap
 * the caller's click so a CLICK event carrying the article index and mainListIndex is sent before
 * onArticleClick, and wrap long presses into ArticleToShare. A row is marked favorite when
 * article.id.toString() appears in favoriteArticlesIds, and both lists end with a load-more
 * control.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedPublishedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedUpdatedString
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ArticlesFeedComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.DotDivider
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButtonWithIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.UpdatedTextWithIconForArticle
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.ArticleUtil

/**
 * Phone row with a 108x81 dp thumbnail, a 12 dp gap, then an optional colored prefix and the
 * shared info block in mobile mode. The whole row is one clickable and one accessibility node.
 * showAuthors only shapes the spoken description, because the visible block is always given
 * showAuthors = false, so authors are read aloud but never drawn here.
 */
@Composable
fun ArticleSimple(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    showAuthors: Boolean,
    showDates: Boolean,
    onArticleClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isFavorite: Boolean,
    addPadding: Boolean = true,
    maxLines: Int? = null
) {
    // Computed on every recomposition from the article and both flags. The result is installed as
    // the row's only content description further down the modifier chain.
    val accessibilityDescription = article.getAccessibilityDescription(showAuthors, showDates)
    // Remembered so the same source survives recompositions. combinedClickable uses it to drive
    // the ripple for both taps and long presses.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. combinedClickable comes before the padding, so the touch target
    // and ripple cover the padded area as well. The click lambdas are remembered per article and
    // callback, so their identity stays stable while neither changes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                indication = ripple(),
                interactionSource = interactionSource,
                onClick = remember(article, onArticleClick) { { onArticleClick(article) } },
                onLongClick = remember(article, onLongPress) { { onLongPress(article) } },
            )
            .run {
                // With addPadding false the chain is returned unchanged, so a caller that supplies
                // its own spacing gets no 16/12 dp inset.
                if (addPadding) {
                    padding(
                        horizontal = 16.dp,
                        vertical = 12.dp,
                    )
                } else {
                    this
                }
            }
            .run {
                // The remember keyed on the description keeps the semantics lambda identical
                // across recompositions with the same text. clearAndSetSemantics drops the
                // semantics of every child, including the texts and image, so a screen reader
                // announces just this one description.
                clearAndSetSemantics(
                    remember(accessibilityDescription) {
                        {
                            contentDescription = accessibilityDescription
                        }
                    }
                )
            }
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The empty description keeps the image silent, since the row's description covers it. A
        // 16:9 source cropped into a 108x81 (4:3) box loses part of its sides. widthInDp repeats
        // the 108 dp width given to the modifier.
        ImageWithPlaceholder(
            modifier = Modifier
                .width(108.dp)
                .height(81.dp),
            imageData = article.previewImage.prefferedSrc_16_9,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            widthInDp = 108.dp
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When coloredPrefix is null, both the prefix and its 4 dp spacer are skipped, so the
            // info block starts at the top of the column.
            article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_20
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // maxLines is passed through, so a null value falls back to 10 title lines inside the
            // block.
            SimpleArticleInformation(
                article = article,
                showAuthors = false,
                showDates = showDates,
                mobile = true,
                isFavorite = isFavorite,
                maxLines = maxLines
            )
        }
    }
}

/**
 * Tablet row with a 228x152 dp image, a 24 dp gap and the info block in non-mobile mode. That mode
 * gives a larger title style and a perex of up to 4 lines. The start padding follows the window
 * size, and the end padding follows the screen orientation.
 */
@Composable
fun ArticleTabletSimple(
    modifier: Modifier,
    article: ArticleItem,
    showAuthors: Boolean,
    showDates: Boolean,
    onArticleClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isFavorite: Boolean
) {
    // Passes an extra true argument that the phone row omits. The resulting text becomes the row's
    // single content description below.
    val accessibilityDescription = article.getAccessibilityDescription(showAuthors, showDates, true)
    val configuration = LocalConfiguration.current
    // The orientation is read from LocalConfiguration, so a rotation recomposes the row with the
    // other end padding.
    val paddingEnd = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE
    } else {
        UiDimens.END_PADDING_TABLET_COMPONENT_PORTRAIT
    }
    val interactionSource = remember { MutableInteractionSource() }
    // The two padding calls stack. The first adds only 12 dp vertically, because its horizontal
    // value is 0. The second adds the window-size start padding and the orientation end padding.
    // Both sit after combinedClickable, so the whole padded area responds to touch.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(
                indication = ripple(),
                interactionSource = interactionSource,
                onClick = remember(article, onArticleClick) { { onArticleClick(article) } },
                onLongClick = remember(article, onLongPress) { { onLongPress(article) } }
            )
            .padding(
                horizontal = 0.dp,
                vertical = 12.dp,
            )
            .padding(
                start = CtTheme.windowSize.standardHorizontalPadding,
                end = paddingEnd
            )
            .clearAndSetSemantics {
                // Here the semantics lambda is not remembered, unlike in ArticleSimple. It still
                // replaces all child semantics with the one description.
                contentDescription = accessibilityDescription
            }
            .semantics(mergeDescendants = true) {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 228x152 dp is a 3:2 box, so a 16:9 preview is cropped at its sides.
        ImageWithPlaceholder(
            modifier = Modifier
                .width(228.dp)
                .height(152.dp),
            imageData = article.previewImage.prefferedSrc_16_9,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            widthInDp = 228.dp,
        )
        // The gap is 24 dp here, twice the 12 dp used in the phone row and in ArticleTabletColumn.
        Spacer(
            modifier = Modifier.width(24.dp),
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // As in the phone row, a missing prefix also removes its 4 dp spacer.
            article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_20
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // No maxLines is passed, so the title in this row always allows up to 10 lines.
            SimpleArticleInformation(
                article = article,
                showAuthors = false,
                showDates = showDates,
                mobile = false,
                isFavorite = isFavorite
            )
        }
    }
}

/**
 * Tablet row that lays its text out through TabletColumnArticleInformation and passes showAuthors
 * and showPerex through as given. It does not clear child semantics, so a screen reader reaches
 * the texts individually. The 18 dp bottom padding comes before combinedClickable, so that strip
 * lies outside the touch target and ripple.
 */
@Composable
fun ArticleTabletColumn(
    modifier: Modifier,
    article: ArticleItem,
    showAuthors: Boolean,
    showDates: Boolean,
    onArticleClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    showPerex: Boolean,
    isFavorite: Boolean
) {
    // Remembered so the ripple state survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 18.dp)
            .combinedClickable(
                indication = ripple(),
                interactionSource = interactionSource,
                onClick = remember(article, onArticleClick) { { onArticleClick(article) } },
                onLongClick = remember(article, onLongPress) { { onLongPress(article) } }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Same 228x152 dp crop box as ArticleTabletSimple.
        ImageWithPlaceholder(
            modifier = Modifier
                .width(228.dp)
                .height(152.dp),
            imageData = article.previewImage.prefferedSrc_16_9,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            widthInDp = 228.dp,
        )
        // Only 12 dp separates the image from the text here, against 24 dp in ArticleTabletSimple.
        Spacer(
            modifier = Modifier.width(12.dp),
        )
        // fillMaxWidth lets the text column take the rest of the row after the image and spacer.
        TabletColumnArticleInformation(
            modifier = Modifier.fillMaxWidth(),
            article = article,
            showAuthors = showAuthors,
            showDates = showDates,
            showPerex = showPerex,
            isFavorite = isFavorite
        )
    }
}

/**
 * Shared text block for the phone and tablet rows. It has no container of its own and emits its
 * texts and meta row one after another, so it relies on the caller's Column to stack them
 * vertically. mobile switches the title style and padding and hides the perex. A null maxLines
 * means up to 10 title lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SimpleArticleInformation(
    article: ArticleItem,
    showAuthors: Boolean,
    showDates: Boolean,
    mobile: Boolean,
    isFavorite: Boolean,
    maxLines: Int? = null
) {
    // The above-title line is drawn only when it is non-null and non-empty. It is uppercased and
    // clipped to one ellipsized line.
    article.aboveTitle?.let { aboveTitle ->
        if (aboveTitle.isNotEmpty()) {
            Text(
                text = aboveTitle.uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CtTheme.typography.caption12semibold.copy(color = CtTheme.colors.onBg)
            )
        }
    }
    // A null title becomes an empty string, so the title Text and its bottom padding are still
    // emitted.
    val mainTitle = article.mainTitle.orEmpty()
    // The title is capped at the caller's maxLines or 10 lines, whichever applies. Mobile uses
    // header16 with 4 dp bottom padding, and other modes use header21 with 8 dp.
    Text(
        text = mainTitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (mobile) 4.dp else 8.dp),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines ?: 10, // todo magic number
        style = if (mobile) {
            CtTheme.typography.header16.copy(color = CtTheme.colors.onBg)
        } else {
            CtTheme.typography.header21.copy(color = CtTheme.colors.onBg)
        }
    )
    // The perex appears only outside mobile mode and only when both perex and its text are
    // non-null. It is capped at 4 lines.
    if (!mobile) {
        article.perex?.text?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4, // todo magic number
                style = CtTheme.typography.body16regular.copy(color = CtTheme.colors.onBgSecondary)
            )
        }
    }
    // The meta row is a FlowRow weighted 1f, so it takes the width left after the bookmark slot
    // and wraps its pieces onto further lines when they do not fit.
    val textColor = CtTheme.colors.onBgSecondary
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        FlowRow(
            modifier = Modifier.weight(1f),
            itemVerticalAlignment = Alignment.CenterVertically
        ) {
            val published = article.datePublished
            val updated = article.dateUpdated
            // The main section name is always the first item, uppercased and in the accent color.
            Text(
                text = article.mainSection.name.uppercase(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.caption12semibold
            )
            // One divider follows the section name whenever dates or authors are enabled, checked
            // from the flags alone.
            if (showDates || showAuthors) {
                DotDivider(modifier = Modifier.padding(horizontal = 4.dp))
            }
            // The published date is shown only with showDates on and a non-null date. The update
            // date is also handed to its formatter.
            if (showDates && published != null) {
                Text(
                    text = published.getFormattedPublishedString(isUpdated = updated
                    ),

                    modifier = Modifier.padding(end = 8.dp),
                    style = CtTheme.typography.caption12semibold.copy(color = textColor)
                )
            }
            // The update marker needs three things: showDates, the article's own showDateUpdated
            // flag, and a non-null update date.
            if (showDates && article.showDateUpdated && updated != null) {
                UpdatedTextWithIconForArticle(
                    time = updated.getFormattedUpdatedString(),
                    modifier = Modifier.padding(end = 4.dp),
                )
            }
            // A second divider separates dates from authors only when both are enabled. For
            // example, with both flags on the row reads section, divider, dates, divider, authors.
            if (showDates && showAuthors) {
                DotDivider(
                    modifier = Modifier.padding(end = 4.dp)
                )
            }
            // Authors and curators are combined into one string and limited to a single line.
            if (showAuthors) {
                Text(
                    text = ArticleUtil.getAuthorsAndCuratorsString(article.authors, article.curators),
                    maxLines = 1,
                    style = CtTheme.typography.caption12.copy(color = textColor)
                )
            }
        }
        // A favorite row shows a 20 dp tinted bookmark after a 6 dp gap. Otherwise a 20 dp tall,
        // zero-width Spacer keeps the meta row at least as tall as the icon, so favorite and
        // non-favorite rows line up.
        if (isFavorite) {
            Image(
                painter = painterResource(id = R.drawable.ic_bookmark),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 6.dp)
                    .size(20.dp),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBgDisabled)
            )
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Text column for ArticleTabletColumn. An above-title and colored prefix share a row, and beneath
 * them come a title of up to 3 lines, an optional 3-line perex, and a meta row with dates, authors
 * and the bookmark. Unlike SimpleArticleInformation, it wraps everything in its own Column and
 * shows no section name. It also leaves no spacer when the article is not a favorite.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TabletColumnArticleInformation(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    showAuthors: Boolean,
    showDates: Boolean,
    showPerex: Boolean,
    isFavorite: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f, fill = false) lets a long above-title shrink and ellipsize so the prefix
            // after it stays visible, while a short one keeps its natural width.
            article.aboveTitle?.let { aboveTitle ->
                if (aboveTitle.isNotEmpty()) {
                    Text(
                        text = aboveTitle.uppercase(),
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .padding(bottom = 4.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = CtTheme.typography.caption12semibold.copy(color = CtTheme.colors.onBg)
                    )
                }
            }
            // This 8 dp gap is emitted whether or not an above-title was drawn, so without one the
            // prefix begins 8 dp from the start.
            Spacer(modifier = Modifier.width(8.dp))
            // A missing prefix also skips its trailing 4 dp spacer.
            article.coloredPrefix?.let { coloredPrefix ->
                ColoredPrefixComponent(
                    prefixData = coloredPrefix,
                    size = ColoredPrefixSize.SIZE_20
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        // A null title becomes an empty string. The title is capped at 3 lines, fewer than the 10
        // allowed in the shared block.
        Text(
            text = article.mainTitle.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBg,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = CtTheme.typography.header21
        )
        // Emitted in every case, so the gap under the title appears even when no perex follows.
        Spacer(modifier = Modifier.height(4.dp))
        // The perex needs both the showPerex flag and non-null perex text, and is capped at 3
        // lines.
        if (showPerex) {
            article.perex?.text?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    color = CtTheme.colors.onBgSecondary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = CtTheme.typography.body16regular
                )
            }
        }
        val textColor = CtTheme.colors.onBgSecondary
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This meta row has no section name and no leading divider. Dates and authors use
            // body14 styles rather than the 12 sp caption styles of the shared block.
            FlowRow(
                modifier = Modifier.weight(1f),
                itemVerticalAlignment = Alignment.CenterVertically
            ) {
                val published = article.datePublished
                val updated = article.dateUpdated
                if (showDates && published != null) {
                    Text(
                        text = published.getFormattedPublishedString(isUpdated = updated
                        ),
                        modifier = Modifier.padding(end = 8.dp),
                        color = textColor,
                        style = CtTheme.typography.body14semibold
                    )
                }
                // Shown only with showDates on, the article's showDateUpdated flag set, and a
                // non-null update date.
                if (showDates && article.showDateUpdated && updated != null) {
                    UpdatedTextWithIconForArticle(
                        time = updated.getFormattedUpdatedString(),
                        modifier = Modifier.padding(end = 4.dp),
                    )
                }
                // The divider sits only between dates and authors when both are enabled.
                if (showDates && showAuthors) {
                    DotDivider(
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
                if (showAuthors) {
                    Text(
                        text = ArticleUtil.getAuthorsAndCuratorsString(article.authors, article.curators),
                        color = textColor,
                        maxLines = 1,
                        style = CtTheme.typography.body14regular
                    )
                }
            }
            // There is no placeholder when the article is not a favorite, so the row's height then
            // comes from the texts alone.
            if (isFavorite) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bookmark),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(20.dp),
                    colorFilter = ColorFilter.tint(CtTheme.colors.onBgDisabled)
                )
            }
        }
    }
}

/**
 * Non-lazy list that emits every row into the caller's layout in one pass. The index from
 * forEachIndexed serves as the article's position in analytics events and in the share payload,
 * and mainListIndex is passed through as the list position. An optional load-more button follows
 * the last row.
 */
@Composable
fun ArticlesList(
    articleFeed: ArticlesFeedComponent,
    articles: List<ArticleItem>,
    showAuthors: Boolean,
    showDates: Boolean,
    showLoadMoreButton: Boolean,
    isLoadingMore: Boolean,
    onArticleClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleToShare) -> Unit,
    onLoadMoreClick: () -> Unit,
    mainListIndex: Int,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    favoriteArticlesIds: List<String>
) {
    // The window size is checked for each article. Compact gives ArticleSimple, and every other
    // size gives ArticleTabletSimple preceded by a 12 dp spacer.
    articles.forEachIndexed { index, article ->
        if (CtTheme.windowSize == WindowSize.Compact) {
            // The VIEW event is prebuilt with position = index and ListMetadata(position =
            // mainListIndex). For example, the third article gets position 2 together with the
            // given mainListIndex.
            val modifier = Modifier.detectAnalyticsOnItemViewed(
                event = article.toItemInteractionEvent(
                    position = index,
                    interactionType = ItemInteractionType.VIEW,
                    listMetadata = ListMetadata(
                        position = mainListIndex
                    )
                ),
                analyticsOnItemViewed = analyticsOnItemViewed
            )
            // The article is not a key, because ArticleSimple hands the clicked article back as
            // the argument. The wrapper is rebuilt only when a callback, the index or
            // mainListIndex changes. The CLICK event is sent first, and only then is
            // onArticleClick called.
            val onClickItem = remember(analyticsOnItemClick, index, mainListIndex, onArticleClick) {
                { article: ArticleItem ->
                    analyticsOnItemClick(
                        article.toItemInteractionEvent(
                            position = index,
                            interactionType = ItemInteractionType.CLICK,
                            listMetadata = ListMetadata(
                                position = mainListIndex
                            )
                        )
                    )
                    onArticleClick(article)
                }
            }
            // A long press sends no analytics. It wraps the article into ArticleToShare with the
            // same index and mainListIndex.
            val onLongItem = remember(onLongPress, index, mainListIndex) {
                { articleItem: ArticleItem ->
                    onLongPress(
                        ArticleToShare(
                        articleItem = articleItem,
                        contentPosition = index,
                        listPosition = mainListIndex
                    ))
                }
            }
            // Favorite state is a linear search of favoriteArticlesIds for the article id as a
            // string, done for each row on every composition.
            ArticleSimple(
                modifier = modifier,
                article = article,
                showAuthors = showAuthors,
                showDates = showDates,
                onArticleClick = onClickItem,
                onLongPress = onLongItem,
                isFavorite = favoriteArticlesIds.contains(article.id.toString()),
            )
        } else {
            // The gap comes before each tablet row, including the first one.
            Spacer(modifier = Modifier.height(12.dp))
            val modifier = Modifier.detectAnalyticsOnItemViewed(
                event = article.toItemInteractionEvent(
                    position = index,
                    interactionType = ItemInteractionType.VIEW,
                    listMetadata = ListMetadata(
                        position = mainListIndex
                    )
                ),
                analyticsOnItemViewed = analyticsOnItemViewed
            )
            // Same wiring as the compact branch: the CLICK event is sent first, then the caller's
            // click runs.
            val onClickItem = remember(analyticsOnItemClick, index, mainListIndex, onArticleClick) {
                { article: ArticleItem ->
                    analyticsOnItemClick(
                        article.toItemInteractionEvent(
                            position = index,
                            interactionType = ItemInteractionType.CLICK,
                            listMetadata = ListMetadata(
                                position = mainListIndex
                            )
                        )
                    )
                    onArticleClick(article)
                }
            }
            // Builds the same ArticleToShare payload as the compact branch.
            val onLongItem = remember(onLongPress, index, mainListIndex) {
                { article: ArticleItem ->
                    onLongPress(
                        ArticleToShare(
                        articleItem = article,
                        contentPosition = index,
                        listPosition = mainListIndex
                    ))
                }
            }
            ArticleTabletSimple(
                modifier = modifier,
                article = article,
                showAuthors = showAuthors,
                showDates = showDates,
                onArticleClick = onClickItem,
                onLongPress = onLongItem,
                isFavorite = favoriteArticlesIds.contains(article.id.toString())
            )
        }
    }
    // The load-more button is drawn only when requested, and isLoadingMore is forwarded as its
    // loading state.
    if (showLoadMoreButton) {
        PrimaryButtonWithIcon(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.queue_load_more_articles),
            iconResId = R.drawable.ic_chevron_down,
            isLoading = isLoadingMore,
            onClick = remember(analyticsOnItemClick, articleFeed, onLoadMoreClick) {
                {
                    // The pagination event carries an empty ItemMetadata and the next page number,
                    // read when the button is pressed. For example, currentPage 1 gives page 2.
                    analyticsOnItemClick(
                        ItemInteractionEvent(
                            itemMetadata = ItemMetadata(),
                            listMetadata = ListMetadata(
                                page = articleFeed.currentPage + 1
                            ),
                            type = ItemInteractionType.LIST_PAGINATION
                        )
                    )
                    // Runs only after the pagination event has been sent.
                    onLoadMoreClick()
                }
            }
        )
    }
}

/**
 * Lazy counterpart of ArticlesList. It is not composable itself and runs inside a lazy list's
 * content builder. Each article becomes one lazy item through itemsIndexed without keys, so items
 * are identified by position. The load-more control is appended as a separate item. isLast swaps
 * the button for an indicator that requests the next page on its own.
 */
fun LazyListScope.ArticlesListItems(
    articleFeed: ArticlesFeedComponent,
    articles: List<ArticleItem>,
    showAuthors: Boolean,
    showDates: Boolean,
    showLoadMoreButton: Boolean,
    isLoadingMore: Boolean,
    onArticleClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleToShare) -> Unit,
    onLoadMoreClick: () -> Unit,
    mainListIndex: Int,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    favoriteArticlesIds: List<String>,
    isLast: Boolean
) {
    // Each item lambda is composable. In the tablet branch the 12 dp spacer lives inside the same
    // item as its row, so the two appear and disappear together.
    itemsIndexed(articles) { index, article ->
        if (CtTheme.windowSize == WindowSize.Compact) {
            // The VIEW event uses the item's index within this articles list, not its position in
            // the whole lazy list.
            val modifier = Modifier.detectAnalyticsOnItemViewed(
                event = article.toItemInteractionEvent(
                    position = index,
                    interactionType = ItemInteractionType.VIEW,
                    listMetadata = ListMetadata(
                        position = mainListIndex
                    )
                ),
                analyticsOnItemViewed = analyticsOnItemViewed
            )
            // The parameter is named clickedArticle so it does not shadow the item's article. The
            // CLICK event is sent before onArticleClick, as in ArticlesList.
            val onClickItem = remember(analyticsOnItemClick, index, mainListIndex, onArticleClick) {
                { clickedArticle: ArticleItem ->
                    analyticsOnItemClick(
                        clickedArticle.toItemInteractionEvent(
                            position = index,
                            interactionType = ItemInteractionType.CLICK,
                            listMetadata = ListMetadata(
                                position = mainListIndex
                            )
                        )
                    )
                    onArticleClick(clickedArticle)
                }
            }
            // A long press sends no analytics. It builds ArticleToShare with the item index and
            // mainListIndex.
            val onLongItem = remember(onLongPress, index, mainListIndex) {
                { pressedArticle: ArticleItem ->
                    onLongPress(
                        ArticleToShare(
                            articleItem = pressedArticle,
                            contentPosition = index,
                            listPosition = mainListIndex
                        )
                    )
                }
            }
            // Favorite state is the same string-id lookup in favoriteArticlesIds used by
            // ArticlesList.
            ArticleSimple(
                modifier = modifier,
                article = article,
                showAuthors = showAuthors,
                showDates = showDates,
                onArticleClick = onClickItem,
                onLongPress = onLongItem,
                isFavorite = favoriteArticlesIds.contains(article.id.toString()),
            )
        } else {
            Spacer(modifier = Modifier.height(12.dp))
            // Prebuilt VIEW event for the tablet row, with the same position values as in the
            // compact branch.
            val modifier = Modifier.detectAnalyticsOnItemViewed(
                event = article.toItemInteractionEvent(
                    position = index,
                    interactionType = ItemInteractionType.VIEW,
                    listMetadata = ListMetadata(
                        position = mainListIndex
                    )
                ),
                analyticsOnItemViewed = analyticsOnItemViewed
            )
            // Same click wiring as the compact branch.
            val onClickItem = remember(analyticsOnItemClick, index, mainListIndex, onArticleClick) {
                { clickedArticle: ArticleItem ->
                    analyticsOnItemClick(
                        clickedArticle.toItemInteractionEvent(
                            position = index,
                            interactionType = ItemInteractionType.CLICK,
                            listMetadata = ListMetadata(
                                position = mainListIndex
                            )
                        )
                    )
                    onArticleClick(clickedArticle)
                }
            }
            // Same ArticleToShare payload as the compact branch.
            val onLongItem = remember(onLongPress, index, mainListIndex) {
                { pressedArticle: ArticleItem ->
                    onLongPress(
                        ArticleToShare(
                            articleItem = pressedArticle,
                            contentPosition = index,
                            listPosition = mainListIndex
                        )
                    )
                }
            }
            // Tablet row for larger window sizes, placed after the spacer inside the same item.
            ArticleTabletSimple(
                modifier = modifier,
                article = article,
                showAuthors = showAuthors,
                showDates = showDates,
                onArticleClick = onClickItem,
                onLongPress = onLongItem,
                isFavorite = favoriteArticlesIds.contains(article.id.toString())
            )
        }
    }
    // Nothing is appended when showLoadMoreButton is false. When it is true, isLast chooses
    // between the self-loading indicator and the manual button.
    if (showLoadMoreButton) {
        if (isLast) {
            // This path sends no pagination analytics and never reads isLoadingMore.
            item {
                // Requests the next page as soon as the loading indicator is shown
                LaunchedEffect(Unit) {
                    // LaunchedEffect keyed on Unit runs once each time this item enters
                    // composition. If the list disposes the item after it scrolls away and later
                    // recreates it, onLoadMoreClick runs again.
                    onLoadMoreClick()
                }
                // The indicator is centered in a full-width box with 8 dp above and 16 dp below.
                Box (
                    modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .padding(bottom = 16.dp)){
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center),
                        color = CtTheme.colors.onBg,
                        strokeWidth = 2.dp
                    )
                }
            }
        } else {
            // Not the last list, so the user must press the button to load more.
            item {
                PrimaryButtonWithIcon(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.queue_load_more_articles),
                    iconResId = R.drawable.ic_chevron_down,
                    isLoading = isLoadingMore,
                    onClick = remember(analyticsOnItemClick, articleFeed, onLoadMoreClick) {
                        {
                            // As in ArticlesList, this logs a LIST_PAGINATION event for page
                            // currentPage + 1, with currentPage read at press time.
                            analyticsOnItemClick(
                                ItemInteractionEvent(
                                    itemMetadata = ItemMetadata(),
                                    listMetadata = ListMetadata(
                                        page = articleFeed.currentPage + 1
                                    ),
                                    type = ItemInteractionType.LIST_PAGINATION
                                )
                            )
                            // Called only after the pagination event has been sent.
                            onLoadMoreClick()
                        }
                    }
                )
            }
        }
    }
}
