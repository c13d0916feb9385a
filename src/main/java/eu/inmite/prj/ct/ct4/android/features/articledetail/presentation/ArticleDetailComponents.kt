/*
 * Composables for the article-detail screen's supporting parts: a horizontally scrolling main-news
 * carousel with a clickable header and edge fades, the authors, dates and sources byline, the
 * section and tag chips the article was published under, the text-size slider panel, and a wrapper
 * that hands each body component to the shared feed resolver. Each reads its data from
 * ArticleDetail or ArticleDetailScreenState and sends navigation through StandardNavigator. The
 * slider calls the view model on every value change and logs an analytics event when a drag ends.
 * Spoken text is set per element with clearAndSetSemantics, so screen-reader strings are built
 * apart from the visible ones.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SettingsChangeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedPublishedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedUpdatedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalPaddingArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.ArticleDetailComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.FeedComponentsResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.DotDivider
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.TagComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.tvSansScreen
import eu.inmite.prj.ct.ct4.android.utils.ArticleUtil
import java.util.Locale

/**
 * Carousel of main-news articles under a header row that opens the matching tag listing; analytics
 * and navigation are passed down to every item.
 */
@Composable
fun MainNews(
    state: ArticleDetailScreenState,
    modifier: Modifier = Modifier,
    standardNavigator: StandardNavigator,
    mainListIndex: Int? = null,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener
) {
    // The bottom padding applies even when nothing is loaded, so the empty Column still takes 15dp
    // of height.
    Column(
        modifier = modifier.padding(bottom = 15.dp),
    ) {
        // Only the Loaded state draws anything; loading, error or other states leave the column
        // empty without a placeholder.
        when (state.mainNewsArticles) {
            is State.Loaded -> {
                val context = LocalContext.current
                // The same localized string is both the header text and the name of the Tag used
                // for navigation.
                val title = stringResource(id = R.string.article_detail_main_news_ct4)
                ArticlesVerticalListHeader(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = CtTheme.windowSize.getHorizontalPaddingArticleDetail())
                        .fillMaxWidth(),
                    title = title,
                    textStyle = CtTheme.typography.header24,
                    onClick = { standardNavigator.onTagNavigate(Tag(154, title)) },
                )

                // The list state is remembered here so the fade visibility below can read its
                // scroll position.
                val listState = rememberLazyListState()
                // Reading the scroll fields during composition recomposes this block as the list
                // moves; for example, index 0 with offset 0 gives false, and any offset past the
                // first pixel gives true.
                val isVisible = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
                val edgeWidth = 36.dp
                // Both fades use the screen background colour, so items appear to dissolve into
                // the page at each edge.
                val startFadeColor = CtTheme.colors.bg
                val endFadeColor = CtTheme.colors.bg
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 22.dp)
                        .padding(horizontal = CtTheme.windowSize.getHorizontalPaddingArticleDetail())
                ) {
                    // Computed once per composition from the Context; it is not used in the code
                    // shown here.
                    val isTablet = context.isTablet()
                    // Items are spaced 12dp apart, with 26dp of trailing room after the last one
                    // and none before the first.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(start = 0.dp, end = 26.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The explicit cast repeats the when-branch check because the property is
                        // read again; the List<ArticleItem> type argument is not checked at
                        // runtime.
                        val data = (state.mainNewsArticles as State.Loaded<List<ArticleItem>>).data
                        // Each item receives the whole list together with its own index, not only
                        // its own article.
                        itemsIndexed(data) { index, item ->
                            MainNewsItem(
                                data = data,
                                mainListIndex = mainListIndex,
                                componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                                context = context,
                                standardNavigator = standardNavigator,
                                index = index,
                                item = item
                            )
                        }
                    }

                    // Gradient fades over the list edges; the start one shows only once the list is scrolled
                    Box(
                        modifier = Modifier.matchParentSize()
                    ) {
                        // Animates the start fade in and out as isVisible changes, so it does not
                        // pop in when the user starts scrolling.
                        androidx.compose.animation.AnimatedVisibility(isVisible) {
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(edgeWidth)
                                    .align(Alignment.CenterStart)
                                    .background(
                                        brush = Brush.horizontalGradient(
                                            colors = listOf(startFadeColor, Color.Transparent),
                                        )
                                    )
                            )
                        }
                        // The end fade has no visibility condition and stays over the last 36dp
                        // even when the list is scrolled fully to the end.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(edgeWidth)
                                .align(Alignment.CenterEnd)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(Color.Transparent, endFadeColor),
                                    )
                                )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Byline block: an optional authors line, then a wrapping row with the published date, the updated
 * marker and the sources, each part shown only when its field is non-null.
 */
@Composable
fun PublishedUpdatedAuthorsSource(
    articleDetail: ArticleDetail,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Without authors no author line is drawn at all, so curators are shown only together with
        // authors.
        articleDetail.authors?.let {
            // The spoken text is the accessibility prefix joined to the same authors-and-curators
            // string that is shown.
            val authorsText = stringResource(R.string.accessibility_authors) + ArticleUtil.getAuthorsAndCuratorsString(
                articleDetail.authors,
                articleDetail.curators
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        contentDescription = authorsText
                    },
                color = CtTheme.colors.accent,
                text = ArticleUtil.getAuthorsAndCuratorsString(
                    articleDetail.authors,
                    articleDetail.curators
                ),
                style = CtTheme.typography.body14semibold
            )
        }
        // FlowRow moves the date, update and source parts to a new line when they do not fit the
        // width.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            itemVerticalAlignment = Alignment.CenterVertically
        ) {
            articleDetail.datePublished?.let {
                // The spoken form is built with the prefix and the formatter called with true,
                // while the visible text below passes dateUpdated to the same formatter.
                val publishDateText = stringResource(R.string.accessibility_published) + it.getFormattedPublishedString(
                    true
                )
                Text(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = publishDateText
                    },
                    color = CtTheme.colors.onBgSecondary,
                    text = it.getFormattedPublishedString(
                        isUpdated = articleDetail.dateUpdated
                    ),
                    style = CtTheme.typography.body14regular
                )
            }

            // All update pieces appear only when dateUpdated is set; without it the row goes
            // straight from the published date to the sources.
            articleDetail.dateUpdated?.let {
                // The comma and the refresh icon are hidden from the screen reader, so only the
                // description on the final Text is announced for the update.
                Text(
                    modifier = Modifier.clearAndSetSemantics {
                        invisibleToUser()
                    },
                    color = CtTheme.colors.onBgSecondary,
                    text = ",",
                    style = CtTheme.typography.body14regular
                )
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.CenterVertically)
                        .clearAndSetSemantics {
                            invisibleToUser()
                        },
                    colorFilter = ColorFilter.tint(color = CtTheme.colors.onBgSecondary),
                    painter = painterResource(id = R.drawable.ic_refresh),
                    contentDescription = ""
                )
                // The spoken update text formats the updated date with the published-style
                // formatter, while the visible label uses the updated-style one.
                val updateDate = stringResource(R.string.accessibility_updated) + it.getFormattedPublishedString(true)
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clearAndSetSemantics {
                            contentDescription = updateDate
                        },
                    color = CtTheme.colors.onBgSecondary,
                    text = it.getFormattedUpdatedString(),
                    style = CtTheme.typography.body14regular
                )
            }

            // A null sources list drops both the dot divider and the source text; an empty list
            // still shows the divider with an empty name list.
            articleDetail.sources?.let {
                DotDivider(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 4.dp)
                )
                // Source names are joined with a comma and a space, so sources named A and B fill
                // the format string as A, B.
                Text(
                    modifier = Modifier,
                    color = CtTheme.colors.onBgSecondary,
                    text = stringResource(R.string.article_detail_source, it.joinToString(", ") { source ->
                        source.name
                    }),
                    style = CtTheme.typography.body14regular
                )
            }
        }
    }
}

/**
 * Header followed by wrapping chips for the article's sections and then its tags; tapping a chip
 * opens that section or tag.
 */
@Composable
fun PublishedUnder(
    modifier: Modifier = Modifier,
    articleDetail: ArticleDetail,
    standardNavigator: StandardNavigator
) {
    Column(
        modifier = modifier
    ) {
        // The spoken header keeps the string's own case, while the visible one is upper-cased with
        // the default locale.
        val publishedUnder = stringResource(R.string.article_detail_published_under)
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    contentDescription = publishedUnder
                },
            text = publishedUnder.uppercase(Locale.getDefault()),
            color = CtTheme.colors.accent,
            style = CtTheme.typography.caption12semibold,
        )

        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 9.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Sections are placed before tags, and a null list contributes no chips.
            articleDetail.sections?.forEach { section ->
                val textDescription = stringResource(R.string.accessibility_article_detail_tag, section.name)
                TagComponent(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clearAndSetSemantics {
                            contentDescription = textDescription
                        },
                    title = section.name,
                    onClick = { standardNavigator.onSectionNavigate(section) }
                )
            }
            // Tags whose name is null are skipped, so they get neither a chip nor a spoken label.
            articleDetail.tags?.forEach { articleTag ->
                articleTag.name?.let { name ->
                    val textDescription = stringResource(R.string.accessibility_article_detail_tag, name)
                    TagComponent(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clearAndSetSemantics {
                                contentDescription = textDescription
                            },
                        title = name,
                        onClick = { standardNavigator.onTagNavigate(articleTag) }
                    )
                }
            }
        }
    }
}

/**
 * Text-size panel: a button with a small icon, then a small A, a slider and a large A; the slider
 * value comes from screen state and changes go to the view model.
 */
@Composable
fun TextResizeSlider(
    state: ArticleDetailScreenState,
    viewModel: ArticleDetailViewModel,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(CtTheme.colors.bg)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // What a tap does is set by the caller through onClick; the button is only 18dp square.
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(18.dp)
        ) {
            SmallTextIcon()
        }

        // The small and large A glyphs (12sp and 21sp) only mark the two ends of the scale and are
        // kept out of accessibility.
        Text(
            modifier = Modifier
                .padding(start = 8.dp, end = 4.dp)
                .semantics {
                    hideFromAccessibility()
                },
            text = "A",
            color = CtTheme.colors.onBgSecondary,
            fontSize = 12.sp,
            fontFamily = tvSansScreen,
            fontWeight = FontWeight.W500,
            lineHeight = 15.sp
        )
        // Remembered so the same interaction source survives recomposition; the custom thumb and
        // its ripple indication share it.
        val interactionSource = remember { MutableInteractionSource() }
        // The value is controlled: it is read from state, so the thumb moves only when
        // onTextSizeChanged updates selectedTextSize. With the range 1 to 5 and 3 steps there are
        // five stops, at 1, 2, 3, 4 and 5.
        Slider(
            modifier = Modifier.weight(1f),
            colors = SliderDefaults.colors(
                thumbColor = CtTheme.colors.onOverlay,
                activeTrackColor = CtTheme.colors.accent,
                activeTickColor = CtTheme.colors.accent,
                inactiveTickColor = CtTheme.colors.onBgDisabled,
                inactiveTrackColor = CtTheme.colors.onBgDisabled,
            ),
            thumb = {
                SliderDefaults.Thumb(
                    modifier = Modifier
                        .shadow(6.dp, CircleShape)
                        .indication(
                            interactionSource,
                            ripple(
                                bounded = false,
                                radius = 20.dp
                            )
                        ),
                    interactionSource = interactionSource,
                    thumbSize = DpSize(28.dp, 28.dp),
                    colors = SliderDefaults.colors(thumbColor = CtTheme.colors.onOverlay),
                )
            },
            track = {
                SliderDefaults.Track(
                    modifier = Modifier
                        .height(4.dp),
                    sliderState = it,
                    colors = SliderColors(
                        thumbColor = CtTheme.colors.onOverlay,
                        activeTrackColor = CtTheme.colors.accent,
                        activeTickColor = CtTheme.colors.accent,
                        inactiveTrackColor = CtTheme.colors.onBgDisabled,
                        inactiveTickColor = CtTheme.colors.onBgDisabled,
                        disabledThumbColor = Color.Transparent,
                        disabledActiveTrackColor = Color.Transparent,
                        disabledActiveTickColor = Color.Transparent,
                        disabledInactiveTrackColor = Color.Transparent,
                        disabledInactiveTickColor = Color.Transparent
                    ),
                    drawStopIndicator = null,
                    drawTick = { _, _ -> },
                    thumbTrackGapSize = 0.dp,
                    trackInsideCornerSize = 0.dp
                )
            },
            value = state.selectedTextSize.floatValue,
            steps = 3,
            onValueChange = { viewModel.onTextSizeChanged(it) },
            onValueChangeFinished = {
                viewModel.logEvent(
                    SettingsChangeEvent(
                        interaction = true,
                        settingMetadata = SettingsMetadata(
                            setting = "PreferredTextSizeChanged",
                            value = state.selectedTextSize.floatValue.toString()
                        )
                    )
                )
            },
            valueRange = 1f..5f,
        )

        Text(
            modifier = Modifier
                .padding(start = 4.dp, end = 8.dp)
                .semantics {
                    hideFromAccessibility()
                },
            text = "A",
            color = CtTheme.colors.onBgSecondary,
            fontSize = 21.sp,
            fontFamily = tvSansScreen,
            fontWeight = FontWeight.W500,
            lineHeight = 15.sp
        )
    }
}

/**
 * Header row whose whole width is clickable; the title takes the free space, so the chevron always
 * sits at the end.
 */
@Composable
private fun ArticlesVerticalListHeader(
    modifier: Modifier = Modifier,
    title: String,
    textStyle: TextStyle,
    textColor: Color = CtTheme.colors.onBg,
    chevronColor: Color = CtTheme.colors.onBg,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            color = textColor,
            text = title,
            style = textStyle,
        )
        Spacer(Modifier.width(4.dp))
        // The chevron has no content description and is read only as part of the clickable row.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = chevronColor)
        )
    }
}

/**
 * Close icon of the text resize panel, announced as a button; the IconButton around it handles the
 * click. The icon itself is the shared lambda kept in this file's singletons.
 */
@Composable
fun SmallTextIcon() = ComposableSingletonsArticleDetailComponents.closeTextResizeIcon()

/**
 * One body component of the article, drawn by the shared feed resolver in its article-detail
 * form; index is its position in the article's list, reported with its analytics events.
 */
@Composable
fun ArticleDetailComponentItem(
    component: ArticleDetailComponent,
    navigator: StandardNavigator,
    index: Int,
    model: ArticleDetailViewModel,
) {
    // The view model is given both as the analytics listener and, through its
    // stateComponentInteractionListener, as the handler for state interactions, so both kinds of
    // events reach the same view model.
    FeedComponentResolver(
        component = component,
        type = FeedComponentsResolverType.ARTICLE_DETAIL,
        mainListIndex = index,
        standardNavigator = navigator,
        componentAnalyticsInteractionListener = model,
        stateComponentInteractionListener = model.stateComponentInteractionListener,
    )
}
