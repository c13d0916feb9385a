/*
 * Draws an article opener card and picks a phone or tablet layout for it. Both public entry points
 * check `isTablet()` on the current context. Tablets always go to `SimpleOpenerTablet`, which
 * branches again on `CtTheme.windowSize` and on the component's layout. Phones get either a
 * full-bleed overlay card (main) or a stacked image-over-text card (queue). Every layout hands the
 * title and metadata block to `SimpleOpenerInformation`, whose `mobile` and `main` flags choose
 * colours, type styles and line limits. Every tap or long press forwards the component's `article`
 * to the matching callback.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedPublishedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedUpdatedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.SimpleOpenerComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.BottomSafetyGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.DotDivider
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.UpdatedTextWithIconForOpener
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.sportGrey80
import eu.inmite.prj.ct.ct4.android.utils.ArticleUtil

/**
 * Entry point for the main opener. On tablets it renders exactly what `SimpleOpenerInQueueView`
 * renders, so the two differ only on phones.
 */
@Composable
fun SimpleOpenerMainView(
    modifier: Modifier = Modifier,
    simpleOpenerComponent: SimpleOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    val context = LocalContext.current
    // The phone/tablet choice comes from the context. Window size is checked only later, inside
    // the tablet path.
    if (context.isTablet()) {
        SimpleOpenerTablet(
            modifier = modifier,
            simpleOpenerComponent = simpleOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy,
        )
    } else {
        SimpleMainOpenerMobile(
            modifier = modifier,
            simpleOpenerComponent = simpleOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy,
        )
    }
}

/**
 * Entry point for an opener placed inside a queue. On phones it uses the stacked image-above-text
 * layout instead of the overlay card.
 */
@Composable
fun SimpleOpenerInQueueView(
    modifier: Modifier = Modifier,
    simpleOpenerComponent: SimpleOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    val context = LocalContext.current
    if (context.isTablet()) {
        SimpleOpenerTablet(
            modifier = modifier,
            simpleOpenerComponent = simpleOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy,
        )
    } else {
        // The phone queue layout, with the image on top and the text below it.
        SimpleQueueOpenerMobile(
            modifier = modifier,
            simpleOpenerComponent = simpleOpenerComponent,
            onOpenerClick = onOpenerClick,
            onLongPress = onLongPress,
            isSavedToMy = isSavedToMy,
        )
    }
}

/**
 * Fixed-height overlay card with three layers. The cropped image fills the top 468dp, a gradient
 * sits at the bottom, and the text column is anchored to the bottom edge so it reads over the
 * picture. The `sportGrey80` background shows wherever the image does not reach the box height.
 */
@Composable
private fun SimpleMainOpenerMobile(
    modifier: Modifier,
    simpleOpenerComponent: SimpleOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    // `combinedClickable` sits after the size modifiers, so the whole fixed-height box reacts to
    // tap and long press.
    Box(
        modifier = modifier
            .height(UiDimens.PHONE_SIMPLE_OPENER_HEIGHT)
            .fillMaxWidth()
            .background(sportGrey80)
            .combinedClickable(
                interactionSource = remember {
                    // The interaction source is remembered so the same instance survives
                    // recomposition. A new one each pass would drop an in-progress press and its
                    // ripple.
                    MutableInteractionSource()
                },
                indication = ripple(),
                onClick = { onOpenerClick(simpleOpenerComponent.article) },
                onLongClick = { onLongPress(simpleOpenerComponent.article) },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image takes the 4:5 source and a fixed 468dp height. `ContentScale.Crop` fills that
        // area by trimming the overflow around the centre.
        ImageWithPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .height(468.dp)
                .align(Alignment.TopCenter),
            imageData = simpleOpenerComponent.article.previewImage.prefferedSrc_4_5,
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )

        // Box children are drawn in declaration order, so the gradient lands above the image and
        // below the text column that follows.
        BottomSafetyGradient(
            modifier = Modifier.align(Alignment.BottomCenter)
        )

        // Declared last so it is drawn on top. It is aligned to the bottom so the text stacks
        // upward from the card's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The coloured prefix is optional. The 12dp spacer lives inside the `let`, so no gap
            // appears when the prefix is null.
            simpleOpenerComponent.article.coloredPrefix?.let {
                ColoredPrefixComponent(
                    modifier = Modifier,
                    prefixData = it,
                    size = ColoredPrefixSize.SIZE_24,
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // `main = true` together with `mobile = true` switches `SimpleOpenerInformation` to
            // overlay colours and the smaller `header21` title.
            SimpleOpenerInformation(
                mobile = true,
                main = true,
                simpleOpenerComponent = simpleOpenerComponent,
                isSavedToMy = isSavedToMy
            )
        }

    }
}

/**
 * Stacked phone card: a 3:2 image with the prefix overlaid on it, then the text block. The
 * horizontal padding comes before `combinedClickable`, so the side margins are outside the
 * tappable area. The bottom padding comes after it, so those 16dp are inside the ripple.
 */
@Composable
private fun SimpleQueueOpenerMobile(
    modifier: Modifier = Modifier,
    simpleOpenerComponent: SimpleOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
            .combinedClickable(
                interactionSource = remember {
                    // Remembered for the same reason as in the main phone card, so the ripple
                    // state persists across recompositions.
                    MutableInteractionSource()
                },
                indication = ripple(),
                onClick = { onOpenerClick(simpleOpenerComponent.article) },
                onLongClick = { onLongPress(simpleOpenerComponent.article) },
            )
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The outer `aspectRatio(1.5f)` settles the size first, giving width/height = 1.5. For
        // example, a 360dp-wide column gives a box 240dp tall.
        Box(
            modifier = Modifier
                .aspectRatio(1.5f)
                .fillMaxWidth()
                .height(375.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The image repeats the box's 1.5 ratio and crops the 3:2 source around its centre.
            ImageWithPlaceholder(
                modifier = Modifier
                    .aspectRatio(1.5f)
                    .fillMaxWidth()
                    .height(375.dp),
                imageData = simpleOpenerComponent.article.previewImage.prefferedSrc_3_2,
                contentDescription = "",
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // Here the prefix sits over the image's bottom-left corner with a 16dp inset, rather
            // than in the text column as on the main card.
            simpleOpenerComponent.article.coloredPrefix?.let {
                ColoredPrefixComponent(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = 16.dp,
                            bottom = 16.dp,
                        ),
                    prefixData = it,
                    size = ColoredPrefixSize.SIZE_24,
                )
            }
        }

        // An 8dp gap separates the image frame from the text block.
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `main` keeps its default of false, so this card uses `onBg` colours, `header28` and
            // a three-line title.
            SimpleOpenerInformation(
                mobile = true,
                simpleOpenerComponent = simpleOpenerComponent,
                isSavedToMy = isSavedToMy
            )
        }

    }
}

/**
 * Tablet card. In the Expanded window size it lays out side by side: with the LEFT layout the
 * image comes first, and any other layout value puts the image on the right. Every other window
 * size stacks a 16:9 image above the text.
 */
@Composable
private fun SimpleOpenerTablet(
    modifier: Modifier = Modifier,
    simpleOpenerComponent: SimpleOpenerComponent,
    onOpenerClick: (ArticleItem) -> Unit,
    onLongPress: (ArticleItem) -> Unit,
    isSavedToMy: Boolean,
) {
    // The branch is chosen by window size class, not by the tablet check that led here.
    when (CtTheme.windowSize) {
        WindowSize.Expanded -> {
            when (simpleOpenerComponent.layout) {
                // LEFT layout: both columns get `weight(1f)`, so the image and the text each take
                // half of the row's width.
                SimpleOpenerComponent.Layout.LEFT -> {
                    //left
                    Row(
                        modifier = modifier
                            .combinedClickable(
                                interactionSource = remember {
                                    // Each branch remembers its own interaction source. If the
                                    // window size or layout changes, a different branch runs and
                                    // its source is created fresh.
                                    MutableInteractionSource()
                                },
                                indication = ripple(),
                                onClick = { onOpenerClick(simpleOpenerComponent.article) },
                                onLongClick = { onLongPress(simpleOpenerComponent.article) },
                            )
                            .fillMaxWidth()
                            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 12dp end padding opens the gap between the image half and the text
                        // half.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // `widthInDp` receives half the screen width. For example, a
                            // 1280dp-wide screen passes 640dp.
                            ImageWithPlaceholder(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1.5f),
                                imageData = simpleOpenerComponent.article.previewImage.prefferedSrc_3_2,
                                contentDescription = "",
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop,
                                widthInDp = LocalConfiguration.current.screenWidthDp.dp / 2
                            )
                        }

                        // The text half has 8dp padding on every side.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Tablets use the larger `SIZE_32` prefix, with an 8dp gap below it
                            // only when a prefix exists.
                            simpleOpenerComponent.article.coloredPrefix?.let {
                                ColoredPrefixComponent(
                                    prefixData = it,
                                    size = ColoredPrefixSize.SIZE_32,
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                            // `mobile = false` adds the perex, allows four title lines and keeps
                            // `onBg` colours.
                            SimpleOpenerInformation(
                                mobile = false,
                                simpleOpenerComponent = simpleOpenerComponent,
                                isSavedToMy = isSavedToMy
                            )
                        }
                    }
                }

                else -> {
                    //right
                    Row(
                        modifier = modifier
                            .combinedClickable(
                                interactionSource = remember {
                                    // Remembered interaction source for the image-on-the-right
                                    // variant.
                                    MutableInteractionSource()
                                },
                                indication = ripple(),
                                onClick = { onOpenerClick(simpleOpenerComponent.article) },
                                onLongClick = { onLongPress(simpleOpenerComponent.article) },
                            )
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // In this variant the text column comes first, so it occupies the left
                        // half.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            simpleOpenerComponent.article.coloredPrefix?.let {
                                ColoredPrefixComponent(
                                    prefixData = it,
                                    size = ColoredPrefixSize.SIZE_32,
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                            // Same text block as the LEFT variant, passed the same flags.
                            SimpleOpenerInformation(
                                mobile = false,
                                simpleOpenerComponent = simpleOpenerComponent,
                                isSavedToMy = isSavedToMy
                            )
                        }

                        // The 12dp start padding mirrors the LEFT variant's end padding, keeping
                        // the gap between the halves.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Unlike the LEFT variant, no aspect ratio is set on this image, and
                            // it again receives half the screen width.
                            ImageWithPlaceholder(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                imageData = simpleOpenerComponent.article.previewImage.prefferedSrc_3_2,
                                contentDescription = "",
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop,
                                widthInDp = LocalConfiguration.current.screenWidthDp.dp / 2
                            )
                        }
                    }
                }

            }

        }

        else -> {
            //up
            Column(
                modifier = modifier
                    .combinedClickable(
                        interactionSource = remember {
                            // Remembered interaction source for the stacked tablet layout.
                            MutableInteractionSource()
                        },
                        indication = ripple(),
                        onClick = { onOpenerClick(simpleOpenerComponent.article) },
                        onLongClick = { onLongPress(simpleOpenerComponent.article) },
                    )
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A 16:9 frame sized from the full width. For example, 800dp wide gives 450dp
                // tall.
                Box(
                    modifier = Modifier
                        .aspectRatio(16f / 9f)
                        .fillMaxWidth()
                        .height(468.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 3:2 source is cropped by `ContentScale.Crop` to fill the wider 16:9
                    // frame.
                    ImageWithPlaceholder(
                        modifier = Modifier
                            .aspectRatio(16f / 9f)
                            .fillMaxWidth()
                            .height(468.dp),
                        imageData = simpleOpenerComponent.article.previewImage.prefferedSrc_3_2,
                        contentDescription = "",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                    )
                    // On the larger tablet image the prefix overlays the bottom-left corner with a
                    // 32dp inset.
                    simpleOpenerComponent.article.coloredPrefix?.let {
                        ColoredPrefixComponent(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = 32.dp,
                                    bottom = 32.dp,
                                ),
                            prefixData = it,
                            size = ColoredPrefixSize.SIZE_32,
                        )
                    }
                }
                // An 8dp gap separates the image frame from the text.
                Spacer(modifier = Modifier.height(8.dp))
                // Emitted straight into this Column, so its children stack directly under the
                // image.
                SimpleOpenerInformation(
                    mobile = false,
                    simpleOpenerComponent = simpleOpenerComponent,
                    isSavedToMy = isSavedToMy
                )
            }

        }
    }
}

/**
 * Emits the text block straight into the caller's layout without a container of its own:
 * above-title, title, the perex on tablets only, then a metadata row. The combination `mobile &&
 * main` means the text sits over an image, and it selects light overlay colours throughout.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SimpleOpenerInformation(
    mobile: Boolean,
    main: Boolean = false,
    simpleOpenerComponent: SimpleOpenerComponent,
    isSavedToMy: Boolean,
) {
    // The above-title appears only when present. It is upper-cased and cut to one line with an
    // ellipsis.
    simpleOpenerComponent.article.aboveTitle?.let {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = it.uppercase(),
            style = CtTheme.typography.caption12semibold.copy(color = if (mobile && main) CtTheme.colors.onOverlay else CtTheme.colors.onBg),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    // A null title becomes an empty string, so the 8dp top padding and the title slot are still
    // laid out.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        text = simpleOpenerComponent.article.mainTitle ?: "",
        style = if (mobile && main) CtTheme.typography.header21.copy(color = CtTheme.colors.onOverlay) else CtTheme.typography.header28.copy(
            color = CtTheme.colors.onBg
        ),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (mobile) 3 else 4,
    )
    // The perex appears only on tablets. A null perex renders as empty text, capped at three
    // lines.
    if (!mobile) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            text = simpleOpenerComponent.article.perex?.text ?: "",
            style = CtTheme.typography.body18regular.copy(color = CtTheme.colors.onBgSecondary),
            textAlign = TextAlign.Start,
            maxLines = 3,
        )
    }
    // Resolves the secondary colour: white at 50% alpha over the image on the main phone card, and
    // `onBgSecondary` everywhere else.
    val secondaryTextColor = if (mobile) {
        if (main) Color.White.copy(alpha = 0.5f) else CtTheme.colors.onBgSecondary
    } else {
        CtTheme.colors.onBgSecondary
    }
    // The metadata wraps in a weighted FlowRow on the left, with the bookmark slot at the right
    // end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Items that overflow the available width wrap onto further lines instead of being
        // clipped.
        FlowRow(
            modifier = Modifier.weight(1f),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            // Both date items depend on the same `showDatePublished` flag as well as on their own
            // date being non-null.
            val showPublished = simpleOpenerComponent.article.datePublished != null && simpleOpenerComponent.showDatePublished
            val showUpdated =
                simpleOpenerComponent.article.dateUpdated != null && simpleOpenerComponent.showDatePublished
            // Authors depend only on `showAuthors`, independent of the dates.
            val showAuthor = simpleOpenerComponent.showAuthors
            // The section name is always shown, upper-cased and in the accent colour.
            Text(
                text = simpleOpenerComponent.article.mainSection.name.uppercase(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.label12small
            )
            // The first dot appears only if at least one item follows the section name. Otherwise
            // the section name stands alone.
            if (showPublished || showUpdated || showAuthor) {
                DotDivider(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = if (mobile && main) Color.White.copy(alpha = 0.25f) else CtTheme.colors.onBgDisabled
                )
            }
            // A trailing comma is added when an updated date exists. With both dates and the flag
            // on, this reads as the published text, a comma, then the updated item.
            if (showPublished) {
                Text(
                    text = simpleOpenerComponent.article.datePublished?.let {
                        // Formatting of the published string receives `dateUpdated` as well.
                        it.getFormattedPublishedString(isUpdated = simpleOpenerComponent.article.dateUpdated)
                    }.orEmpty() + (if (simpleOpenerComponent.article.dateUpdated != null) "," else ""),
                    style = CtTheme.typography.caption12semibold.copy(color = secondaryTextColor),
                )
            }
            // The updated time is formatted separately and drawn with its icon, 8dp after the
            // published text.
            if (showUpdated) {
                val updatedString = simpleOpenerComponent.article.dateUpdated?.let { it.getFormattedUpdatedString() }.orEmpty()
                UpdatedTextWithIconForOpener(
                    modifier = Modifier.padding(start = 8.dp),
                    time = updatedString,
                    mobile = mobile,
                    main = main
                )
            }
            // The author text is preceded by a second dot, but only when `showDatePublished` is
            // true.
            if (showAuthor) {
                if (simpleOpenerComponent.showDatePublished) {
                    DotDivider(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = if (mobile && main) Color.White.copy(alpha = 0.25f) else CtTheme.colors.onBgDisabled
                    )
                }
                // `weight(1f)` lets the author line take the space left in its FlowRow line. It is
                // one line with an ellipsis, built from both authors and curators.
                Text(
                    modifier = Modifier.weight(1f),
                    text = ArticleUtil.getAuthorsAndCuratorsString(
                        simpleOpenerComponent.article.authors,
                        simpleOpenerComponent.article.curators
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CtTheme.typography.caption12.copy(color = secondaryTextColor),
                )
            }
        }
        // The bookmark shows only for saved articles, tinted to match the dot colour.
        if (isSavedToMy) {
            Image(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .size(20.dp),
                painter = painterResource(id = R.drawable.ic_bookmark),
                contentDescription = "",
                colorFilter = ColorFilter.tint(if (mobile && main) Color.White.copy(alpha = 0.25f) else CtTheme.colors.onBgDisabled)
            )
        } else {
            // The 26dp spacer equals the icon's 6dp padding plus its 20dp size, so the metadata
            // width is the same whether or not the article is saved.
            Spacer(modifier = Modifier.width(26.dp))
        }
    }
}
