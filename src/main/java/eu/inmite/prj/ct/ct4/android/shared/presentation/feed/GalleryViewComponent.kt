/*
 * Renders a feed gallery in three ways: expanded as a vertical list of photos and videos,
 * collapsed into one tappable preview, or inside two full-screen dialogs for browsing.
 * GalleryViewComponent picks the layout from galleryType. GalleryDialogSimple copies the gallery
 * as OPEN and routes it back through GalleryViewComponent inside a scrolling column.
 * GalleryDialogShowcase keeps one selected-page index in a MutableState that the pager and the
 * thumbnail strip both read and write, so moving either one moves the other. The open and closed
 * views drop null and UNKNOWN items, while the pager and the strip use the unfiltered list so
 * their indices stay aligned; taps are reported through the caller's callbacks.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemVideo
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.GalleryThumbnailGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.MutableState
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toPx
import kotlinx.coroutines.launch
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.semantics.role

// Picks the open or closed gallery layout; an empty gallery renders nothing.
@Composable
fun GalleryViewComponent(
    gallery: GalleryComponent,
    onVideoClick: (VideoDefinition) -> Unit,
    onPhotoClick: (PhotoComponent) -> Unit,
    modifier: Modifier = Modifier,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
    onClosedGalleryClick: (GalleryComponent) -> Unit = {},
    showTag: Boolean = true,
) {
    // Only a list with no entries stops here. A list holding just nulls or UNKNOWN items passes
    // on, which gives an empty column for OPEN and only the tag and title for CLOSED.
    if (gallery.items.isEmpty()) {
        return
    }

    // The click callbacks are handed down unchanged; only the closed layout takes showTag and
    // onClosedGalleryClick, and only the open layout takes onPhotoClick.
    when (gallery.galleryType) {
        GalleryComponent.GalleryType.OPEN -> {
            OpenGallery(
                gallery = gallery,
                modifier = modifier,
                onPhotoClick = onPhotoClick,
                onVideoClick = onVideoClick,
                onPlayAudioClick = onPlayAudioClick,
                onPlayFromStartClick = onPlayFromStartClick
            )
        }
        GalleryComponent.GalleryType.CLOSED -> {
            ClosedGallery(
                gallery,
                showTag = showTag,
                modifier = modifier,
                onClosedGalleryClick = onClosedGalleryClick,
                onVideoClick = onVideoClick,
                onPlayAudioClick = onPlayAudioClick,
                onPlayFromStartClick = onPlayFromStartClick
            )
        }
    }
}

/**
 * Expanded gallery: every IMAGE or VIDEO item in list order, stacked top to bottom, each followed
 * by a 20 dp gap, the last one included. Photo taps reach onPhotoClick with a PhotoComponent built
 * around the item's image.
 */
@Composable
private fun OpenGallery(
    gallery: GalleryComponent,
    onPhotoClick: (PhotoComponent) -> Unit,
    onVideoClick: (VideoDefinition) -> Unit,
    modifier: Modifier = Modifier,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // UNKNOWN items are dropped before the when, so its UNKNOWN branch only keeps the when
        // exhaustive. Each branch casts by the type tag, so an item whose type disagrees with its
        // class throws a ClassCastException.
        gallery.items.filterNotNull()
            .filter { it.type != GalleryItem.GalleryItemType.UNKNOWN }
            .forEach { item ->
                when (item.type) {
                    GalleryItem.GalleryItemType.VIDEO -> {
                        // The item's video is wrapped in a new VideoComponent for
                        // VideoViewComponent; the audio and play-from-start callbacks may be null
                        // and are passed on as given.
                        VideoViewComponent(VideoComponent(video = (item as GalleryItemVideo).video), onVideoClick, Modifier, onPlayAudioClick = onPlayAudioClick, onPlayFromStartClick = onPlayFromStartClick)
                        Spacer(Modifier.height(20.dp))
                    }
                    GalleryItem.GalleryItemType.IMAGE -> {
                        // showAuthors decides whether the photo's authors are shown.
                        PhotoView(Modifier, PhotoComponent(image = (item as GalleryItemImage).image),
                            showAuthors = gallery.showAuthors,
                            onPhotoClick = onPhotoClick
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                    GalleryItem.GalleryItemType.UNKNOWN -> {}
                }
            }
    }
}

// Collapsed gallery: optional tag, the title, the first item in full width and the following
// items in a row; the fourth item is overlaid with the count of the remaining items.
@Composable
private fun ClosedGallery(
    gallery: GalleryComponent,
    onClosedGalleryClick: (GalleryComponent) -> Unit,
    onVideoClick: (definition: VideoDefinition) -> Unit,
    showTag: Boolean,
    modifier: Modifier = Modifier,
    onPlayAudioClick: (VideoDefinition.() -> Unit)? = null,
    onPlayFromStartClick: (VideoDefinition.() -> Unit)? = null,
) {
    // isTab switches the gaps below the title and between the tiles: 12 and 8 dp on tablets, 6 dp
    // otherwise.
    val context = LocalContext.current
    val isTab = context.isTablet()
    val accessibilityDescription = gallery.getAccessibilityDescription()
    // The whole preview is one click target that passes the full gallery to onClosedGalleryClick.
    // clearAndSetSemantics drops the semantics of every child, so screen readers get only the
    // gallery's own description and not the separate tiles.
    Column(
        modifier = modifier
            .clickable {
                onClosedGalleryClick(gallery)
            }
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
            },
    ) {
        // The uppercased gallery label in the accent colour, with a 4 dp gap below it, appears
        // only when showTag is true.
        if (showTag) {
            Text(
                text = stringResource(id = R.string.article_detail_gallery).uppercase(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.caption12semibold,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // A null title draws nothing and skips its spacer as well.
        gallery.title?.let {
            Text(
                text = it,
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header18,
            )
            Spacer(
                modifier = Modifier.height(
                    if (isTab) 12.dp else 6.dp
                )
            )
        }
        // Null entries and UNKNOWN items are dropped, so every later branch sees only IMAGE or
        // VIDEO. If nothing is left, only the tag and title are shown.
        val items = gallery.items.filterNotNull().filter { it.type != GalleryItem.GalleryItemType.UNKNOWN }
        if (items.isEmpty()) return@Column
        // The first item is the hero, drawn full width: a video through VideoViewComponent, an
        // image cropped from its 16:9 source. A null video or image leaves the slot empty, but the
        // spacer below is still added.
        when (items.first().type) {
            GalleryItem.GalleryItemType.VIDEO -> {
                (items.first() as GalleryItemVideo).video?.run {
                    VideoViewComponent(
                        VideoComponent(video = this),
                        onVideoClick,
                        Modifier,
                        false,
                        onPlayFromStartClick = onPlayFromStartClick,
                        onPlayAudioClick = onPlayAudioClick
                    )
                }
            }
            GalleryItem.GalleryItemType.IMAGE -> {
                (items.first() as GalleryItemImage).image?.run {
                    // Inside run, prefferedSrc_16_9 and title are the image's own fields, so the
                    // image title becomes the content description.
                    ImageWithPlaceholder(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16 / 9f),
                        imageData = prefferedSrc_16_9,
                        contentDescription = title,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                }
            }
            GalleryItem.GalleryItemType.UNKNOWN -> {}
        }
        Spacer(modifier = Modifier.height(if (isTab) 8.dp else 6.dp))
        // With exactly two items the second one is drawn full width like the first, not as a small
        // tile.
        if (items.size == 2) {
            items[1]?.run {
                when (type) {
                    GalleryItem.GalleryItemType.VIDEO -> {
                        (this as GalleryItemVideo).video?.run {
                            VideoViewComponent(
                                VideoComponent(video = this),
                                onVideoClick,
                                Modifier,
                                false,
                                onPlayFromStartClick = onPlayFromStartClick,
                                onPlayAudioClick = onPlayAudioClick
                            )
                        }
                    }
                    GalleryItem.GalleryItemType.IMAGE -> {
                        (this as GalleryItemImage).image?.run {
                            ImageWithPlaceholder(
                                modifier = Modifier.fillMaxWidth().aspectRatio(16 / 9f),
                                imageData = prefferedSrc_16_9,
                                contentDescription = title,
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    GalleryItem.GalleryItemType.UNKNOWN -> {}
                }
            }
        } else {
            // For one item, or three or more, the following items share one row, and each tile has
            // weight 1 so they split the width equally. One item leaves the row empty, three items
            // give two half-width tiles, and four or more give three tiles.
            Row(
                horizontalArrangement = Arrangement.spacedBy(if (isTab) 8.dp else 6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Takes at most the second and third items: 3 items give subList(1, 3), 6 items
                // also subList(1, 3), and a single item gives subList(1, 1), which is empty.
                items.subList(
                    fromIndex = 1,
                    toIndex = if (items.size >= 4) 3 else items.size
                ).forEach { item ->
                    when (item.type) {
                        GalleryItem.GalleryItemType.VIDEO -> {
                            (item as GalleryItemVideo).video?.run {
                                // Videos in the row use the small preview tile with a play badge.
                                // The tile has its own clickable, which sends the video to
                                // onVideoClick.
                                SmallVideoView(
                                    modifier = Modifier.weight(1f),
                                    component = VideoComponent(video = this),
                                    onVideoClick = onVideoClick
                                )
                            }
                        }
                        GalleryItem.GalleryItemType.IMAGE -> {
                            (item as GalleryItemImage).image?.run {
                                // Image tiles pass a third of the screen width as widthInDp, for
                                // example 120 dp on a 360 dp wide screen.
                                ImageWithPlaceholder(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .aspectRatio(16 / 9f),
                                    contentScale = ContentScale.Crop,
                                    imageData = prefferedSrc_16_9,
                                    widthInDp = LocalConfiguration.current.screenWidthDp.dp / 3,
                                    contentDescription = title,
                                    alignment = Alignment.Center
                                )
                            }
                        }
                        GalleryItem.GalleryItemType.UNKNOWN -> {}
                    }
                }
                // From four items on, the third tile shows the fourth item (index 3) in a Box, so
                // that the count overlay can be stacked over it.
                if (items.size >= 4) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .aspectRatio(16 / 9f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Only IMAGE and VIDEO survive the filter, so any item that is not IMAGE
                        // is treated as a video here.
                        ImageWithPlaceholder(
                            imageData = if (items[3].type == GalleryItem.GalleryItemType.IMAGE) {
                                (items[3] as GalleryItemImage).image?.prefferedSrc_16_9
                            } else {
                                val video = (items[3] as GalleryItemVideo).video
                                // A video tile prefers the preview image's 16:9 source and falls
                                // back to its plain src; either may be null.
                                video?.image?.prefferedSrc_16_9 ?: video?.image?.src
                            },
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = "",
                            widthInDp = LocalConfiguration.current.screenWidthDp.dp / 3,
                            alignment = Alignment.Center
                        )
                        // The overlay appears only when there are items beyond the fourth: 4 items
                        // show no overlay, and 7 items give a moreCount of 3.
                        if (items.size - 4 > 0) {
                            val moreCount = items.size - 4
                            // Box draws its children in order, so the gradient lies between the
                            // thumbnail and the icon and text.
                            GalleryThumbnailGradient(modifier = Modifier.fillMaxSize())
                            Column(
                                modifier = Modifier.align(Alignment.Center),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_camera),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    colorFilter = ColorFilter.tint(color = CtTheme.colors.onOverlay),
                                )

                                Spacer(modifier = Modifier.height(2.dp))

                                // A count of 1 to 4 uses the first string and 5 or more the
                                // second, both formatted with moreCount; 9 items give a moreCount
                                // of 5, which selects the second string.
                                Text(
                                    text =
                                    if (moreCount <= 4)
                                        stringResource(
                                            id = R.string.component_gallery_more_photos_4under,
                                            moreCount
                                        )
                                    else
                                        stringResource(
                                            id = R.string.component_gallery_more_photos_5more,
                                            moreCount
                                        ),
                                    color = CtTheme.colors.onOverlay,
                                    style = CtTheme.typography.caption12semibold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// Gallery dialog shell: shows a close button, an optional title and the
// scrollable gallery content.
@Composable
fun GalleryDialogSimple(
    onClose: () -> Unit,
    galleryComponent: GalleryComponent,
    backgroundColor: Color = CtTheme.colors.bg,
    headingColor: Color = CtTheme.colors.onBg,
    onPhotoClick: (component: PhotoComponent) -> Unit,
    onVideoClick: (item: VideoDefinition) -> Unit,
) {
    // The copy always shows the gallery as OPEN, whatever the caller passed; galleryComponent
    // itself is left as given.
    val openedGalleryComponent = galleryComponent.copy(
        galleryType = GalleryComponent.GalleryType.OPEN,
    )
    // With usePlatformDefaultWidth off, the dialog can span the full screen width. A dismiss
    // request such as back calls onClose, the same callback the close button uses.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // The background colour fills the whole dialog behind the padded column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(CtTheme.windowSize.standardHorizontalPadding),
            ) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier,
                ) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                    )
                }
                // The title is drawn here because OpenGallery itself shows no title.
                if (galleryComponent.title != null) {
                    Text(
                        text = galleryComponent.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = headingColor,
                        style = CtTheme.typography.header18,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // weight(1f) gives the scrolling area only the height left under the close button
                // and title, so verticalScroll has a bounded height to scroll within.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Goes back through GalleryViewComponent, which takes the OPEN branch for the
                    // copy. The audio and play-from-start callbacks stay null, and an empty list
                    // draws nothing under the title.
                    GalleryViewComponent(
                        openedGalleryComponent,
                        onVideoClick,
                        onPhotoClick
                    )
                }
            }
        }
    }
}

/**
 * Full-screen pager dialog. Its selected index lives in state created here, outside the Dialog
 * content; it starts at page 0 and is kept across recompositions of that content.
 */
@Composable
fun GalleryDialogShowcase(
    onClose: () -> Unit,
    galleryComponent: GalleryComponent,
    backgroundColor: Color = CtTheme.colors.bg,
    headingColor: Color = CtTheme.colors.onBg,
    onPhotoClick: (PhotoComponent) -> Unit,
    onVideoClick: (VideoDefinition) -> Unit,
    bottomPadding: Dp,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
) {
    val state = remember { mutableStateOf(0) }

    // Full-width dialog: the platform default width is turned off
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // The arguments are positional and must follow GalleryDialogShowcaseContent's parameter
        // order: headingColor lands on titleColor and state on currentPage.
        GalleryDialogShowcaseContent(
            backgroundColor, bottomPadding, onClose, galleryComponent, headingColor,
            onPhotoClick, onVideoClick, onPlayAudioClick, onPlayFromStartClick, state
        )
    }
}

/**
 * Body of the gallery dialog showcase: a close button, the optional title, the image pager
 * and the image gallery, both bound to the same selected page.
 */
@Composable
private fun GalleryDialogShowcaseContent(
    backgroundColor: Color,
    bottomPadding: Dp,
    onClose: () -> Unit,
    component: GalleryComponent,
    titleColor: Color,
    onPhotoClick: (PhotoComponent) -> Unit,
    onVideoClick: (VideoDefinition) -> Unit,
    onPlayAudioClick: ((VideoDefinition) -> Unit)?,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)?,
    currentPage: MutableState<Int>
) {
    // background comes before padding, so the colour also fills the bottomPadding strip while the
    // content stays above it.
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor).padding(bottom = bottomPadding)) {
        Column(modifier = Modifier.fillMaxSize()) {
            IconButton(
                modifier = Modifier,
                onClick = onClose,
                content = {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            )
            // A long title is cut after three lines so it cannot push the pager off screen; a null
            // title also skips the 16 dp spacer.
            component.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
                    color = titleColor,
                    maxLines = 3,
                    style = CtTheme.typography.header21
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The pager gets whatever height is left after the close button, the title, the
            // thumbnail strip and the spacers.
            Box(modifier = Modifier.weight(1f)) {
                // The pager and the thumbnail strip both read currentPage and write it through
                // their callbacks, so a swipe moves the strip's highlight and a thumbnail tap
                // turns the pager. Both get the same unfiltered items list, so their indices
                // match.
                ImagePager(
                    Modifier.fillMaxSize(),
                    component.items,
                    currentPage.value,
                    { index -> currentPage.value = index },
                    onPhotoClick,
                    onVideoClick,
                    onPlayAudioClick,
                    onPlayFromStartClick
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            ImageGallery(component.items, currentPage.value) { index -> currentPage.value = index }
            // The bottom gap under the strip is 40 dp on tablets and 16 dp elsewhere.
            Spacer(modifier = Modifier.height(if (LocalContext.current.isTablet()) 40.dp else 16.dp))
        }
    }
}

/**
 * Horizontal pager with one page per list entry, null and UNKNOWN entries included. Those pages
 * render nothing but still count, which keeps page indices equal to thumbnail indices.
 */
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
    // initialPage counts only when the state is first created; later changes to selectedIndex
    // arrive through the effect below.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { list.size })
    // Restarts whenever selectedIndex changes and jumps without animation; when the change came
    // from a swipe, the pager already sits on that page.
    LaunchedEffect(selectedIndex) { pagerState.scrollToPage(selectedIndex) }
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) { index ->
        when (list[index]?.type) {
            GalleryItem.GalleryItemType.VIDEO -> VideoViewGallery(
                modifier = Modifier,
                component = VideoComponent(video = (list[index] as GalleryItemVideo).video),
                onVideoClick = onVideoClick,
                onPlayAudioClick = onPlayAudioClick,
                onPlayFromStartClick = onPlayFromStartClick,
            )
            GalleryItem.GalleryItemType.IMAGE -> PhotoViewGallery(
                modifier = Modifier,
                component = PhotoComponent(image = (list[index] as GalleryItemImage).image),
                onPhotoClick = onPhotoClick,
            )
            GalleryItem.GalleryItemType.UNKNOWN -> Unit
            null -> Unit
        }
    }
    // Keyed on the pager state, so collection starts once and lasts as long as that state.
    // snapshotFlow emits the current page at start and then on each change, and every value is
    // written back to the shared index. That write restarts the effect above, which scrolls to the
    // page already shown.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { index ->
            onPageChanged(index)
        }
    }
}

/**
 * Thumbnail strip of 116 by 65 dp tiles, 8 dp apart with 16 dp padding at each side; a tap reports
 * the tile's index, and the selected tile gets a border.
 */
@Composable
private fun ImageGallery(
    list: List<GalleryItem>,
    selectedIndex: Int,
    onImageSelected: (Int) -> Unit,
) {
    val imageWidth = 116.dp
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The tile width in pixels is worked out during composition and used only for the centring
    // offset.
    val imageWidthPx = imageWidth.toPx()

    // With a 1080 px viewport and 116 dp at density 3 (348 px), the offset is -(540 - 174) = -366 px.
    LaunchedEffect(selectedIndex) {
        // Scroll offset that moves the selected image towards the middle of the row
        val offset = -(state.layoutInfo.viewportSize.width / 2 - imageWidthPx.toInt() / 2)

        coroutineScope.launch {
            // The offset is read from the viewport when the effect runs. A viewport width of 0
            // would turn it positive, half a tile, for example +174 px for a 348 px tile.
            state.scrollToItem(index = selectedIndex, scrollOffset = offset)
        }
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Videos show their preview image's 16:9 source and images their own. Any other entry,
        // null or unknown, gives a null model but keeps its slot, so the indices still match the
        // pager.
        itemsIndexed(list) { index, item ->
            val model = when (item) {
                is GalleryItemVideo -> item.video.image?.prefferedSrc_16_9
                is GalleryItemImage -> item.image.prefferedSrc_16_9
                else -> null
            }
            // Every tile carries the same test tag, and Role.Button marks each one as a button for
            // accessibility.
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

// A photo with its accessible description, a progress indicator behind the image,
// its title and an optional source line.
@Composable
private fun PhotoViewGallery(
    modifier: Modifier = Modifier,
    component: PhotoComponent,
    onPhotoClick: (PhotoComponent) -> Unit,
) {
    // The description joins two string resources with no separator. The second is formatted with
    // the title and the formatted sources, or with an empty string when there are no sources.
    val imageDescription = "${stringResource(id = R.string.accessibility_image)}${stringResource(id = R.string.article_detail_image_description_with_source, component.image.title, component.image.sourcesFormatted ?: "")}"
    // The column acts as one button: clearAndSetSemantics replaces the children's semantics with
    // the joined description, and a tap passes the whole component to onPhotoClick.
    Column(
        modifier
            .fillMaxWidth()
            .clickable {
                onPhotoClick(component)
            }
            .clearAndSetSemantics {
                contentDescription = imageDescription
                role =
                    Role.Button
            },
    ) {
        // weight(1f, fill = false) lets the image box grow only into the height the unweighted
        // title and source lines leave over, and shrink to the image when that is smaller, so the
        // texts stay on screen.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .weight(
                    1F,
                    false,
                ),
        ) {
            // The spinner is drawn first, so the image, drawn on top once loaded, covers it.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = CtTheme.colors.onBg,
            )
            ImageWithPlaceholder(
                imageData = component.image.src,
                contentDescription = component.image.title,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
            )
        }
        Text(
            text = component.image.title,
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.body14regular,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
        )
        // The source line has a fixed prefix and is skipped when sourcesFormatted is null.
        component.image.sourcesFormatted?.let {
            Text(
                text = "Zdroj: $it",
                color = CtTheme.colors.onBgSecondary,
                style = CtTheme.typography.body14regular,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
            )
        }
    }
}

/**
 * One video page of the pager: the video view over a spinner, then a caption line.
 */
@Composable
private fun VideoViewGallery(
    modifier: Modifier = Modifier,
    component: VideoComponent,
    onVideoClick: (VideoDefinition) -> Unit,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    onPlayFromStartClick: ((VideoDefinition) -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(alignment = Alignment.Center),
                color = CtTheme.colors.onBg,
            )
            // Drawn after the spinner so it covers it; the fourth positional argument is false, as
            // in the closed gallery's preview.
            VideoViewComponent(
                component,
                onVideoClick,
                Modifier.align(alignment = Alignment.Center),
                false,
                onPlayFromStartClick = onPlayFromStartClick,
                onPlayAudioClick = onPlayAudioClick,
            )
        }

        // Title, followed by the source info when it is available
        val videoComponentText = buildString {
            append(component.video.title)
            // With sources, the caption gets a bracketed suffix: title A with sources B gives "A
            // (zdroj: B)". Without sources only the title remains.
            append(component.video.sourcesFormatted?.let { " (zdroj: $it)" } ?: "")
        }
        Text(
            text = videoComponentText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body14regular
        )
    }
}

// Small tappable video tile: the video's preview image with a play badge
// over it, exposed to accessibility as a single button.
@Composable
private fun SmallVideoView(
    modifier: Modifier = Modifier,
    component: VideoComponent,
    onVideoClick: (VideoDefinition) -> Unit
) {
    val context = LocalContext.current

    // remember's calculation block cannot call composables, so the string comes from
    // context.getString. It is rebuilt only when component changes.
    val contentDescription = remember(component) {
        context.getString(R.string.accessibility_video_play, component.video.title)
    }

    // clickable together with clearAndSetSemantics makes the tile a single button read by its own
    // description; a tap sends the video definition to onVideoClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onVideoClick(component.video) }
            .clearAndSetSemantics {
                this.contentDescription = contentDescription
                this.role = Role.Button
            }
    ) {
        Box(Modifier.fillMaxWidth()) {
            // aspectRatio fixes the height at 9/16 of the tile width, and FillWidth scales the
            // preview to that width. A missing preview image passes null data and a null
            // description.
            ImageWithPlaceholder(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .fillMaxWidth(),
                imageData = component.video.image?.prefferedSrc_16_9,
                contentDescription = component.video.image?.title,
                contentScale = ContentScale.FillWidth
            )
            // The 36 by 24 dp badge sits centred over the preview inside 6 dp padding, and
            // FillBounds stretches the drawable to exactly that size.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(6.dp)
            ) {
                // render play badge as part of the video preview image
                Image(
                    painter = painterResource(R.drawable.ic_play_badge),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp, 24.dp),
                    contentScale = ContentScale.FillBounds
                )
            }

        }
    }
}

/**
 * A gallery thumbnail; the selected one is framed in the accent colour.
 */
@Composable
private fun GalleryImageItem(
    modifier: Modifier,
    selected: Boolean,
    model: String?,
) {
    // The border is added after the caller's modifiers, which in ImageGallery set the 116 by 65 dp
    // size, so it frames the whole tile. Thumbnails have no content description of their own.
    ImageWithPlaceholder(
        modifier = modifier.then(
            if (selected) Modifier.border(2.dp, CtTheme.colors.accent) else Modifier
        ),
        imageData = model,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}
