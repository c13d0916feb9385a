/*
 * Shows a four-page onboarding carousel with a close button, a page indicator and a Next/Continue
 * button, and calls onContinueClick whenever the user leaves it. One remembered selectedIndex
 * drives the button label, back handling and button clicks. ContentPager keeps that index and the
 * shared PagerState in step in both directions. A button click or back press changes the index,
 * which ContentPager turns into an animated scroll. A swipe changes the pager's current page,
 * which ContentPager reports back into the index.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.onboarding.domain.model.OnboardingInfoScreen
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.bottomPaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalPaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.topPaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun OnboardingPager(onContinueClick: () -> Unit) {
    // The list order is the page order, and each page's titleResId is also its pager key, so the
    // four titles must be distinct resources.
    val items: List<OnboardingInfoScreen> = listOf(
        OnboardingInfoScreen(
            R.drawable.ic_about_app_1,
            R.string.about_app_content_title_1,
            R.string.about_app_content_description_1,
        ),
        OnboardingInfoScreen(
            R.drawable.ic_about_app_2,
            R.string.about_app_content_title_2,
            R.string.about_app_content_description_2,
        ),
        OnboardingInfoScreen(
            R.drawable.ic_about_app_3,
            R.string.about_app_content_title_3,
            R.string.about_app_content_description_3,
        ),
        OnboardingInfoScreen(
            R.drawable.ic_about_app_4,
            R.string.about_app_content_title_4,
            R.string.about_app_content_description_4,
        ),
    )
    // Plain remember keeps the index across recompositions but not across a configuration change,
    // so the carousel then restarts at page 0.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val itemsCount = items.size

    // Back steps one page back, for example from index 2 to 1. On index 0 it leaves through
    // onContinueClick, the same exit as the close icon and the final button.
    BackHandler {
        if (selectedIndex.intValue > 0) {
            selectedIndex.intValue = selectedIndex.intValue - 1
        } else {
            onContinueClick.invoke()
        }
    }

    // initialPage is read only when the state is first created. Later index changes reach the
    // pager through ContentPager's effect. pageCount returns 4 here.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex.intValue,
        pageCount = {
            itemsCount
        }
    )

    Scaffold(
        topBar = {
            @OptIn(ExperimentalMaterial3Api::class)
            CenterAlignedTopAppBar(
                title = {

                },
                navigationIcon = {
                    ToolbarIcon(
                        iconResId = R.drawable.ic_close,
                        contentDescription = stringResource(R.string.general_close),
                        onClick = onContinueClick,
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = CtTheme.colors.bg,
                ),
            )
        },
    ) { paddingValuesFromScaffold ->
        Column(
            modifier = Modifier
                .background(CtTheme.colors.bg)
                .fillMaxSize()
                .padding(
                    top = paddingValuesFromScaffold.calculateTopPadding(),
                )
                .padding(top = CtTheme.windowSize.topPaddingOnboarding)
                .padding(bottom = CtTheme.windowSize.bottomPaddingOnboarding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The weighted pager takes whatever height remains after the spacers, the indicator
            // and the fixed 88dp button area.
            ContentPager(
                modifier = Modifier
                    .weight(1f),
                items = items,
                selectedIndex = selectedIndex.intValue,
                onPageChanged = { updateIndex ->
                    selectedIndex.intValue = updateIndex
                },
                pagerState = pagerState
            )

            Spacer(
                modifier = Modifier
                    .height(24.dp),
            )

            // The indicator shares the pager's state, so it follows the pager rather than
            // selectedIndex directly.
            PageIndicator(
                count = itemsCount,
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(
                modifier = Modifier
                    .height(24.dp),
            )

            // The 88dp block holds a 48dp spacer with the button beneath it, so the button sits at
            // the same height on every page.
            Column(
                modifier = Modifier
                    .height(88.dp)
                    .padding(horizontal = CtTheme.windowSize.horizontalPaddingOnboarding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier
                        .height(48.dp),
                )

                CtButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.PRIMARY,
                    text = if (selectedIndex.intValue < itemsCount - 1) {
                        stringResource(R.string.general_next)
                    } else {
                        stringResource(R.string.general_continue)
                    },
                    onClick = {
                        if (selectedIndex.intValue < itemsCount - 1) {
                            selectedIndex.intValue = selectedIndex.intValue + 1
                        } else {
                            onContinueClick.invoke()
                        }
                    },
                )

            }

        }
    }

}

/**
 * Connects the pager to the caller's index. An incoming selectedIndex scrolls the pager, and the
 * pager's current page is pushed out through onPageChanged.
 */
@Composable
private fun ContentPager(
    modifier: Modifier,
    items: List<OnboardingInfoScreen>,
    selectedIndex: Int,
    onPageChanged: (Int) -> Unit,
    pagerState: PagerState,
) {
    // The effect restarts whenever selectedIndex changes. The currentPage check skips the scroll
    // when the change came from a swipe, because the pager already shows that page.
    LaunchedEffect(selectedIndex) {
        if (pagerState.currentPage != selectedIndex) {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    // beyondViewportPageCount = 1 also composes one page on each side of the visible one, so a
    // neighbouring page is ready before it is swiped in. Keying by title resource keeps each
    // page's composition tied to its item.
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
        beyondViewportPageCount = 1,
        key = { items[it].titleResId },
    ) { page ->
        OnboardingImageAndDescription(
            modifier = Modifier.padding(horizontal = CtTheme.windowSize.horizontalPaddingOnboarding),
            imageResId = items[page].imgResId,
            titleResId = items[page].titleResId,
            descriptionResId = items[page].descriptionResId,
        )
    }

    // Keyed on pagerState, this collector starts once for the life of that state. snapshotFlow
    // emits the current page immediately and then on each change, and each emission writes the
    // page back into selectedIndex.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageChanged(page)
        }
    }
}
