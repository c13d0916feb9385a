package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toPx
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemVideo
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import kotlinx.coroutines.launch

@Composable
private fun ImagePager(
    modifier: Modifier,
    list: List<GalleryItem>,
    selectedIndex: Int,
    onPageChanged: (Int) -> Unit,
    onPhotoClick: (PhotoComponent) -> Unit,
    onVideoClick: (VideoDefinition) -> Unit,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
) {
    // The page count is read through a lambda, so it follows the current list size.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { list.size })
    // rememberPagerState uses initialPage only on first composition, so later changes to
    // selectedIndex must be pushed into the pager here.
    LaunchedEffect(selectedIndex) { pagerState.scrollToPage(selectedIndex) }
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) { index ->
        when (list[index]?.type) {
            GalleryItem.GalleryItemType.Video -> VideoViewGallery(
                modifier = Modifier,
                component = VideoComponent(video = (list[index] as GalleryItemVideo).video),
                onClick = onVideoClick,
                onPlayAudioClick = onPlayAudioClick,
                onPlayFromStartClick = onPlayFromStartClick,
            )
            GalleryItem.GalleryItemType.Image -> PhotoViewGallery(
                modifier = Modifier,
                component = PhotoComponent(photo = (list[index] as GalleryItemImage).image),
                onClick = onPhotoClick,
            )
            // Unsupported items still take up a page, so pager indices match the thumbnail row.
            GalleryItem.GalleryItemType.Unsupported -> Unit
            null -> Unit
        }
    }
    // snapshotFlow emits the current page once on start and again on each change, so the caller
    // also hears about the initial page as well as swipes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { index ->
            onPageChanged(index)
        }
    }
}

@Composable
private fun ImageGallery(
    list: List<GalleryItem>,
    selectedIndex: Int,
    onImageSelected: (Int) -> Unit,
) {
    val imageWidth = 116.dp
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val imageWidthPx = imageWidth.toPx()

    // With a 1080 px viewport and 116 dp at density 3 (348 px), the offset is 540 - 348 = 192 px.
    LaunchedEffect(selectedIndex) {
        // Scroll offset that moves the selected image towards the middle of the row
        val offset = state.layoutInfo.viewportSize.width / 2 - imageWidthPx.toInt()

        // This scroll belongs to the composition scope, not this effect, so a newer selectedIndex
        // does not cancel a scroll that is still running.
        coroutineScope.launch {
            state.scrollToItem(index = selectedIndex, scrollOffset = offset)
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(list) { index, item ->
            val model = when (item) {
                is GalleryItemVideo -> item.video.thumbnailUrl
                is GalleryItemImage -> item.image.url
                else -> null
            }
            // The model is null for items that are neither video nor image.
            GalleryImageItem(
                modifier = Modifier
                    .testTag("GLR_IMAGE")
                    .size(width = 116.dp, height = 65.dp)
                    .clickable(role = Role.Button) { onImageSelected(index) },
                selected = selectedIndex == index,
                model = model
            )
        }
    }
}
