/*
 * Renders an article detail screen in Compose: a top bar with bookmark, font-size and share
 * actions over a pull-to-refresh body that switches on the article's load state.
 * ArticleDetailScreen collects the view model's screen state and the app state manager's stream,
 * and hands loaded article data to ScreenContent, which lays the article out as a lazy list.
 * Reading analytics need two signals: the view model is told when the screen time observer fires
 * and when the list's end marker is composed. Only when the screen state then reports both
 * reachedArticleEnd and readFor30seconds is a read event logged and a rating dialog requested.
 * ScreenContent keeps running counters so components and trailing lists get list positions for
 * analytics.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.ArticleDetail
import eu.inmite.prj.ct.ct4.android.features.articledetail.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.view.RelatedArticles
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ArticleDetailViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ArticleReadEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalPaddingArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.feed.HtmlView
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ColoredPrefixSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PerexOpeningComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessage
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.ScreenTimeObserver
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

/**
 * Koin supplies the view model and app state manager by default, so callers normally pass only the
 * nav controller, while previews or tests can pass their own instances.
 */
@Composable
fun ArticleDetailScreen(
    standardNavController: StandardNavController,
    viewModel: ArticleDetailViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject()
) {
    // Reading value from collectAsState subscribes this composable, so every new screen state
    // emission recomposes the whole screen.
    val screenState = viewModel.screenStateStream.collectAsState().value
    val appState = appStateManager.appStateStream.collectAsState().value
    val context = LocalContext.current
    val navigator = standardNavController.asNavigator(context)
    // A null saved list becomes an empty list, so isSaved is simply false when nothing has been
    // saved yet.
    val articlesIds = appState.savedArticles?.map { it.id } ?: emptyList()
    val currentId = screenState.articleDetail.data?.id
    // The lookup is done on text: the current id goes through toString, so while no article is
    // loaded the search is for the text "null".
    val isSaved = articlesIds.contains(currentId.toString())
    // Remembered across recompositions; toggled by the font-size icon and set back to false by the
    // slider's close callback.
    var showFontSize by remember { mutableStateOf(false) }

    // timer
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, the observer is registered once per owner and removed in
    // onDispose, so a screen that has left composition stops calling the view model; a new owner
    // gets a fresh observer.
    DisposableEffect(lifecycleOwner) {
        val screenTimeObserver = ScreenTimeObserver {
            viewModel.readingTimeReached()
        }
        lifecycleOwner.lifecycle.addObserver(screenTimeObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(screenTimeObserver)
        }
    }

    // Keyed on both flags, the effect restarts whenever either one changes. Example: the end is
    // reached first (true, false), so nothing is logged; when reading time arrives (true, true)
    // the effect restarts and logs. If neither flag changes again, the event is not repeated.
    LaunchedEffect(
        key1 = screenState.reachedArticleEnd,
        key2 = screenState.readFor30seconds
    ) {
        if (screenState.reachedArticleEnd && screenState.readFor30seconds) {
            // category joins the non-null section ids with ";", so ids a, null, b give "a;b"; with
            // no article or no sections it is null. The content id is built with toString, so a
            // missing id becomes the text "null".
            val articleMetadata = PageMetadata(
                title = ContextCompat.getString(context, R.string.article_detail_header),
                type = "Article",
                category = screenState.articleDetail.data?.sections?.mapNotNull { it.id }
                    ?.joinToString(";"),
                content = PageMetadata.Content(
                    id = screenState.articleDetail.data?.id.toString(),
                    title = screenState.articleDetail.data?.title,
                    type = "article"
                )
            )
            // The read event is logged first, then the app state manager is asked for the rating
            // dialog; both run only inside the both-flags branch.
            viewModel.logEvent(ArticleReadEvent(articleMetadata, true))
            appStateManager.requestRatingDialog()
        }
    }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.background(CtTheme.colors.bg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is left empty and the actions lambda draws icons only in the Loaded
                // state, so no actions appear while loading or after an error.
                Ct4CommonTopAppBar(
                    title = "",
                    actions = {
                        if (screenState.articleDetail is State.Loaded) {
                            // Data can still be null inside Loaded, so every use below goes
                            // through safe calls.
                            val data = screenState.articleDetail.data
                            // The icon comes from appStateManager.isArticleInFavorites, while the
                            // label, click branch and snackbar use isSaved from the saved-articles
                            // list; both read app state, but through different calls.
                            val bookmarkIcon = if (appStateManager.isArticleInFavorites(data?.id)) {
                                R.drawable.ic_bookmark
                            } else {
                                R.drawable.ic_bookmark_outline
                            }
                            ToolbarIcon(
                                iconResId = bookmarkIcon,
                                contentDescription = stringResource(
                                    if (isSaved) {
                                        R.string.accessibility_remove_from_favorites
                                    } else {
                                        R.string.accessibility_save_to_favorites
                                    }
                                ),
                                onClick = {
                                    // add or remove from my
                                    if (isSaved) {
                                        viewModel.removeArticleFromMy(data?.id)
                                        data?.let {
                                            // The interaction event is logged only when data is
                                            // present, while the remove call above is made even
                                            // with a null id.
                                            viewModel.logEvent(
                                                it.toItemInteractionEvent(
                                                    ItemInteractionType.ARTICLE_REMOVE_FROM_FAVORITES
                                                )
                                            )
                                        }
                                    } else {
                                        viewModel.saveArticleToMy(data?.id)
                                        data?.let {
                                            viewModel.logEvent(
                                                it.toItemInteractionEvent(
                                                    ItemInteractionType.ARTICLE_ADD_TO_FAVORITES
                                                )
                                            )
                                        }
                                    }
                                    // show snackbar
                                    viewModel.showSnackbar(
                                        SnackBarModel(
                                            message = context.getString(
                                                if (!isSaved) {
                                                    // The message is picked with !isSaved, the value
                                                    // from before this click: a click that saves shows
                                                    // the saved message, a click that removes shows the
                                                    // removed message.
                                                    R.string.article_detail_article_saved_to_my
                                                } else {
                                                    R.string.article_detail_article_removed_from_my
                                                }
                                            ),
                                            type = SnackBarModel.SnackBarType.SUCCESS
                                        )
                                    )
                                },
                                modifier = Modifier
                            )
                            // This icon only flips showFontSize; the slider under the top bar does
                            // the actual resizing.
                            ToolbarIcon(
                                iconResId = R.drawable.ic_font_size_thin,
                                contentDescription = stringResource(R.string.accessibility_change_font_size),
                                onClick = {
                                    // change font size
                                    showFontSize = !showFontSize
                                },
                                modifier = Modifier
                            )
                            // The share text is built during composition because stringResource is
                            // composable and cannot run inside onClick; a missing title or URL is
                            // filled in as an empty string.
                            val shareText = stringResource(
                                R.string.article_detail_share_message,
                                data?.title ?: "",
                                data?.shareUrl ?: ""
                            )
                            val accessibilityLabel = stringResource(R.string.general_share_article)
                            ToolbarIcon(
                                iconResId = R.drawable.ic_share,
                                contentDescription = accessibilityLabel,
                                onClick = {
                                    // share article
                                    data?.let {
                                        viewModel.logEvent(
                                            data.toItemInteractionEvent(
                                                ItemInteractionType.ARTICLE_SHARE
                                            )
                                        )
                                        // ACTION_SEND with text/plain carries the share text; the
                                        // chooser gets a null title, so the system shows its
                                        // default picker.
                                        val sendIntent = Intent().apply {
                                            action = Intent.ACTION_SEND
                                            putExtra(Intent.EXTRA_TEXT, shareText)
                                            type = "text/plain"
                                        }
                                        context.startActivity(Intent.createChooser(sendIntent, null))
                                    }
                                },
                                modifier = Modifier
                            )
                        }
                    },
                    true,
                    standardNavController.navController
                )

                // The slider sits in the top bar column under the app bar and animates in and out
                // with showFontSize; its callback closes it.
                AnimatedVisibility(visible = showFontSize) {
                    TextResizeSlider(screenState, viewModel) {
                        showFontSize = false
                    }
                }
            }
        },
        content = { contentPadding ->
            ComponentSupportViews(
                viewModel as BaseComponentViewModel<ComponentScreenState>,
                screenState,
                contentPadding.calculateBottomPadding()
            )
            PullToRefreshBoxWithIndicator(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            top = contentPadding.calculateTopPadding(),
                            bottom = contentPadding.calculateBottomPadding()
                        )
                        .background(CtTheme.colors.bg),
                isRefreshing = screenState.isArticleRefreshing,
                onRefresh = {
                    viewModel.fetchData()
                }
            ) {
                // A Loaded state with null data shows the full-screen error message, and any State
                // other than Loading, Loaded or Error draws nothing.
                when (val articleDetail = screenState.articleDetail) {
                    is State.Loading -> CommonLoadingFullScreen()

                    is State.Loaded -> {
                        articleDetail.data?.let {
                            ScreenContent(it, viewModel, navigator, screenState)
                        } ?: CommonErrorFullScreenMessage()
                    }

                    is State.Error -> CommonErrorHandlingComponent(
                        modifier = Modifier.fillMaxSize(),
                        error = articleDetail.error,
                        onTryAgainClick = {
                            viewModel.fetchData()
                        },
                        analyticsOnErrorLog = { errorEvent ->
                            viewModel.logEvent(errorEvent)
                        }
                    )

                    else -> {}
                }
            }
        }
    )
}

/**
 * Lays the loaded article out as one lazy list: prefix, title, byline, perex text and opening
 * component, body components, publishing sections, an end marker, main news, related articles and
 * a bottom spacer.
 */
@Composable
private fun ScreenContent(
    data: ArticleDetail,
    model: ArticleDetailViewModel,
    navigator: StandardNavigator,
    state: ArticleDetailScreenState
) {
    val context = LocalContext.current
    val isTablet = context.isTablet()

    // Plain vars, not Compose state: they reset whenever ScreenContent recomposes and are
    // incremented inside item lambdas, which run only when the lazy list composes those items.
    // Example: prefix, title, perex text and opening component composed give sectionsCount 4, so
    // the first body component gets index 4.
    var sectionsCount = 0
    var componentsCount = 0

    // Track ARTICLE_DETAIL_VIEW
    LaunchedEffect(Unit) {
        val articleMetadata = PageMetadata(
            title = ContextCompat.getString(context, R.string.article_detail_header),
            type = "Article",
            category = state.articleDetail.data?.sections?.mapNotNull { it.id }
                ?.joinToString(";"),
            content = PageMetadata.Content(
                id = state.articleDetail.data?.id.toString(),
                title = state.articleDetail.data?.title,
                type = "article"
            )
        )
        // The view event uses the same metadata shape as the read event, built from the screen
        // state rather than the data parameter.
        model.logViewEvent(ArticleDetailViewEvent(articleMetadata, true))
        // logs readability cta
        model.logReadabilityEvent()
    }

    val horizontalPadding = CtTheme.windowSize.horizontalPaddingArticleDetail
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The prefix item exists only when coloredPrefix is non-null; tablets get SIZE_40, phones
        // SIZE_32.
        data.coloredPrefix?.let { prefix ->
            item {
                sectionsCount += 1
                ColoredPrefixComponent(
                    modifier = Modifier
                        .padding(
                            horizontal = CtTheme.windowSize.horizontalPaddingArticleDetail
                        ),
                    prefixData = prefix,
                    size = if (isTablet) ColoredPrefixSize.SIZE_40 else ColoredPrefixSize.SIZE_32
                )
            }
        }
        // The title item is always added but draws nothing and adds nothing to sectionsCount when
        // the title is null. The heading semantics let screen readers jump to it.
        item {
            data.title?.let { title ->
                sectionsCount += 1
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = CtTheme.windowSize.horizontalPaddingArticleDetail)
                        .padding(top = 16.dp, bottom = 5.dp)
                        .semantics { heading() },
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.header28
                )
            }
        }
        // The byline item does not touch sectionsCount, so it is left out of the component index
        // offset.
        item {
            PublishedUpdatedAuthorsSource(
                articleDetail = data,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = CtTheme.windowSize.horizontalPaddingArticleDetail)
                    .padding(top = 4.dp, bottom = 9.dp)
            )
        }
        // True only when the opening component is a GalleryComponent of type OPEN; any other
        // gallery type or non-gallery component gives false. This decides whether the perex text
        // sits above or below the opening component.
        val isOpenGallery = (data.perex.openingComponent as? GalleryComponent)
            ?.galleryType == GalleryComponent.GalleryType.OPEN
        if (isOpenGallery) {
            // With an open gallery the perex text comes before the opening component; the matching
            // block below covers the opposite case, so the text is shown exactly once.
            item {
                data.perex.text?.let { text ->
                    sectionsCount += 1
                    HtmlView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = CtTheme.windowSize.horizontalPaddingArticleDetail)
                            .padding(top = 8.dp, bottom = 16.dp),
                        html = text,
                        analyticsOnLinkClick = { event ->
                            model.logEvent(event)
                        },
                        standardNavigator = navigator
                    )
                }
            }
        }
        item {
            // The opening component item always adds one to sectionsCount, whatever the perex
            // holds.
            sectionsCount += 1
            PerexOpeningComponent(
                perex = data.perex,
                image = data.previewImage,
                isTablet = isTablet,
                onVideoClick = model::onVideoClick,
                onPhotoClick = model::onPhotoClick,
                onPlayFromStartClick = { clickedVideo ->
                    clickedVideo.timeshiftStartTime?.let {
                        // Play from start is called only when the clicked video has a
                        // timeshiftStartTime; otherwise the tap does nothing.
                        model.onPlayFromStartClick(clickedVideo, it)
                    }
                },
                onGalleryClick = model::onClosedGalleryClick,
                onPlayAudioClick = model::onPlayAudioOnlyClick,
            )
        }
        if (!isOpenGallery) {
            item {
                data.perex.text?.let { text ->
                    sectionsCount += 1
                    HtmlView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = CtTheme.windowSize.horizontalPaddingArticleDetail)
                            .padding(top = 8.dp, bottom = 16.dp),
                        html = text,
                        analyticsOnLinkClick = {
                            model.logEvent(it)
                        },
                        standardNavigator = navigator
                    )
                }
            }
        }
        // Each body component gets sectionsCount plus its position as its index, so components are
        // numbered after the sections composed above them; no components means no items and
        // componentsCount stays 0.
        data.components?.let { components ->
            itemsIndexed(components) { index, component ->
                componentsCount += 1
                ArticleDetailComponentItem(
                    component = component,
                    navigator = navigator,
                    index = sectionsCount + index,
                    model = model
                )
            }
        }

        item {
            PublishedUnder(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 18.dp)
                    .padding(horizontal = CtTheme.windowSize.horizontalPaddingArticleDetail),
                articleDetail = data,
                standardNavigator = navigator
            )
        }

        item {
            // This item's only job is the side effect: the view model hears that the article end
            // was reached when the lazy list composes this item, which happens as it scrolls into
            // view.
            LaunchedEffect(Unit) {
                model.reachedArticleEnd()
            }
        }

        item {
            // Main news is placed right after sections and components, so its list index is
            // sectionsCount + componentsCount; related articles take the next index.
            MainNews(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp, bottom = 17.dp),
                standardNavigator = navigator,
                mainListIndex = sectionsCount + componentsCount,
                componentAnalyticsInteractionListener = model
            )
        }

        // Called directly in the LazyListScope rather than inside item, so RelatedArticles adds
        // its own items to this list; it is the only block using the horizontalPadding value read
        // above.
        RelatedArticles(
            state = state,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            onArticleClick = { article ->
                navigator.onArticleNavigate(article, true)
            },
            onSectionClick = { section ->
                navigator.onSectionNavigate(section)
            },
            isTablet = isTablet,
            mainListIndex = sectionsCount + componentsCount + 1,
            componentAnalyticsInteractionListener = model
        )

        item {
            // The spacer reserves the navigation bar height, so the last related article is not
            // drawn under the system navigation bar.
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
