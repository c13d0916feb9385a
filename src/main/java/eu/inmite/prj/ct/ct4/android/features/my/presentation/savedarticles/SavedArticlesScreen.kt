/*
 * Shows the user's saved articles: it reads the screen state from the view model, logs a view
 * event once, and picks a loading view, an error view with retry, an empty message or a scrolling
 * list. Every row in the list shares one remembered opened-row id, so opening one swipe row closes
 * the others. Each row is built from helper objects that are remembered per item and passed to
 * SwipeToRevealItem. A delete or retry only calls the view model, and the screen changes when the
 * state stream emits again.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4MediumCollapsibleTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.SwipeToRevealItem
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import java.util.Locale

/**
 * Adds one 21 dp spacer item to whatever lazy list scope it is invoked on.
 */
private val listItemSpacer: LazyListScope.() -> Unit = {
    item {
        Spacer(Modifier.height(21.dp))
    }
}

@Composable
fun SavedArticlesScreen(standardNavController: StandardNavController, viewModel: MyScreenViewModel) {
    // Reading value inside composition subscribes this screen, so each new state emitted by the
    // view model recomposes it.
    val screenState = viewModel.screenStateStream.collectAsState().value
    // The app bar state is remembered, so the collapse offset survives recomposition; the bar
    // collapses as the content scrolls and expands again only when it is scrolled back to the top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    val navigator = standardNavController.asNavigator(LocalContext.current)
    val context = LocalContext.current
    // This is a State wrapper, not the list itself; the when below branches on its subtype.
    val hydratedSavedArticles = screenState.hydratedSavedArticlesList

    // Log the screen view once when the screen enters composition
    LaunchedEffect(Unit) {
        // The page title is the localized screen title, paired with the fixed label "Favorites".
        viewModel.logViewEvent(
            OtherViewEvent(
                PageMetadata(
                    context.getString(R.string.settings_saved_articles_title),
                    "Favorites"
                ),
                true
            )
        )
    }

    // The nested scroll connection feeds the list's scroll deltas into the scroll behavior;
    // without it the top bar would never collapse.
    Scaffold(
        modifier = Modifier
            .background(CtTheme.colors.bg)
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Ct4MediumCollapsibleTopAppBar(
                title = stringResource(R.string.settings_saved_articles_title),
                hasNavigateBack = true,
                navController = standardNavController.navController,
                scrollBehavior = scrollBehavior
            )
        },
    ) { padding ->
        when (hydratedSavedArticles) {
            is State.Loading -> CommonLoadingFullScreen()

            is State.Error -> {
                // Retry only asks the view model to fetch again; the screen leaves this branch
                // once the stream emits a new state.
                CommonErrorFullScreenMessageWithTryAgain(
                    modifier = Modifier,
                    message = stringResource(R.string.settings_saved_articles_loading_error),
                    onTryAgainClick = { viewModel.fetchSavedArticles() }
                )
            }

            is State.Loaded -> {
                // The data is read by casting the state property again, which matches the branch
                // just taken.
                val hydratedSavedArticlesList = (screenState.hydratedSavedArticlesList as State.Loaded).data
                // A null list and an empty list both show the empty message instead of the list.
                if (hydratedSavedArticlesList.isNullOrEmpty()) {
                    EmptyDescription(
                        modifier = Modifier
                            .background(CtTheme.colors.bg)
                            .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                            .fillMaxSize()
                    )
                } else {
                    // The scaffold padding keeps the first row below the top bar, and the extra
                    // end padding scales with the window size class.
                    ArticleListContent(
                        modifier = Modifier
                            .background(CtTheme.colors.bg)
                            .padding(padding)
                            .padding(end = CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                            .fillMaxSize(),
                        hydratedSavedArticlesList,
                        navigator,
                        viewModel
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Places the rows in a lazy column under a 16 dp top gap and owns the opened-row state that all
 * rows share.
 */
@Composable
private fun ArticleListContent(
    modifier: Modifier,
    list: List<ArticleItem>,
    navigator: StandardNavigator,
    model: MyScreenViewModel
) {
    // Created once per list rather than per row, so every row reads and writes the same value;
    // null means no row is open.
    val latestTrackedScreenContext = remember { mutableStateOf<String?>(null) }

    Column(
        modifier = modifier.background(CtTheme.colors.bg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A row keyed by its id keeps its remembered swipe state when rows above it are
            // removed; a row without an id falls back to its index, e.g. ids 5, null, 7 give keys
            // 5, 1, 7.
            itemsIndexed(list, key = { idx, item -> item.id ?: idx }) { idx, item ->
                ArticleListItem(
                    idx = idx,
                    item = item,
                    model = model,
                    latestTrackedScreenContext = latestTrackedScreenContext,
                    navigator = navigator
                )
            }
            // The trailing 16 dp spacer keeps the last row off the bottom edge.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * A saved article row: swiping it reveals the delete button, swiping further removes it. Only one
 * row stays open at a time, the one whose id [latestTrackedScreenContext] holds.
 */
@Composable
private fun ArticleListItem(
    idx: Int,
    item: ArticleItem,
    model: MyScreenViewModel,
    latestTrackedScreenContext: MutableState<String?>,
    navigator: StandardNavigator,
) {
    // The row parts are classes with a composable invoke; they are called from plain lambdas here,
    // because a class instance passed as a composable lambda has no generic invoke to be called by.
    val background = remember(model, item) { DeleteRevealContent(model, item) }
    // The position is part of the key because the content object holds it; removing an earlier row
    // shifts idx and so rebuilds the content for the rows below.
    val content = remember(item, idx, model, navigator) { SavedArticleContent(item, idx, model, navigator) }
    // The row counts as open when its id, turned into a string, equals openedItemId; the setter
    // and dismiss action are remembered, so the same instances are passed on each recomposition.
    SwipeToRevealItem(
        itemId = item.id.toString(),
        openedItemId = latestTrackedScreenContext.value,
        onOpenedChange = remember(latestTrackedScreenContext) { OpenedIdSetter(latestTrackedScreenContext) },
        onDismiss = remember(model, item) { RemoveArticleAction(model, item) },
        background = { background(this) },
        content = { content(this) },
    )
}

/**
 * Centres a bookmark icon, a title and a message in the area it is given.
 */
@Composable
private fun EmptyDescription(modifier: Modifier) {
    // The inner column overrides the box's top-start alignment with its own centre alignment.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_bookmark_outline),
                contentDescription = "",
                modifier = Modifier.size(88.dp),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBgLight)
            )
            Spacer(modifier = Modifier.height(20.dp))

            Text(
                text = stringResource(R.string.settings_saved_articles_empty_title),
                color = CtTheme.colors.onBg,
                textAlign = TextAlign.Center,
                style = CtTheme.typography.header18
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.settings_saved_articles_empty_message),
                color = CtTheme.colors.onBgSecondary,
                textAlign = TextAlign.Center,
                style = CtTheme.typography.body16regular
            )
        }
    }
}

/**
 * Draws one saved article as a rounded card with its 3:2 preview image on the left and the section
 * name and title on the right, and reports a tap on the whole card through onArticleClick.
 */
@Composable
fun SavedArticle(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    onArticleClick: (ArticleItem) -> Unit,
) {
    // The interaction source is remembered so the ripple keeps its pressed state across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Order matters here: clip comes before background and clickable, so the surface colour and
    // ripple stay inside the rounded corners, and padding comes after clickable, so the padding
    // area is tappable too.
    Row(
        modifier
            .clip(RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .background(CtTheme.colors.surface)
            .clickable(interactionSource = interactionSource, indication = ripple()) {
                // Clearing semantics replaces the children's semantics, so accessibility services
                // announce only the title, or an empty description when the title is null.
                onArticleClick(article)
            }
            .clearAndSetSemantics { contentDescription = article.mainTitle ?: "" }
            .padding(12.dp)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 96 by 64 dp box has the same 3:2 ratio as the requested source, and Crop fills it
        // without distortion; a missing source becomes an empty string.
        ImageWithPlaceholder(
            modifier = Modifier
                .width(96.dp)
                .height(64.dp),
            imageData = article.previewImage.prefferedSrc_3_2.orEmpty(),
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            widthInDp = 96.dp,
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Locale.ROOT makes the uppercasing the same on every device, regardless of the device
            // locale.
            Text(
                text = article.mainSection.name.uppercase(Locale.ROOT),
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.label12small
            )

            Spacer(modifier = Modifier.width(4.dp))

            // A null title is shown as empty text.
            Text(
                text = article.mainTitle.orEmpty(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header14
            )
        }
    }
}
