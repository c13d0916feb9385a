package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getAccessibilityDescription
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemVideo
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.VideoComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.GalleryThumbnailGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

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
    val context = LocalContext.current
    // Tablets get wider spacing between the title, the first item and the row.
    val isTab = context.isTablet()
    val accessibilityDescription = gallery.getAccessibilityDescription()
    Column(
        modifier = modifier
            .clickable {
                onClosedGalleryClick(gallery)
            }
            .clearAndSetSemantics {
                contentDescription = accessibilityDescription
            },
    ) {
        if (showTag) {
            Text(
                text = stringResource(id = R.string.article_detail_gallery).uppercase(),
                color = CtTheme.colors.accent,
                style = CtTheme.typography.caption12semibold,
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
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
        // VIDEO. first() throws if nothing is left, so the gallery must hold at least one known
        // item.
        val items = gallery.items.filterNotNull().filter { it.type != GalleryItem.GalleryItemType.UNKNOWN }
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
            // This branch is unreachable after the filter and only makes the when cover every enum
            // value.
            GalleryItem.GalleryItemType.UNKNOWN -> {}
        }
        Spacer(modifier = Modifier.height(if (isTab) 8.dp else 6.dp))
        // With exactly two items, the second is shown full width like the first instead of in the
        // row.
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
            Row(
                horizontalArrangement = Arrangement.spacedBy(if (isTab) 8.dp else 6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The row takes at most the second and third items, because toIndex is capped at
                // 3. With 3 items it takes indices 1 and 2. With 1 item the range is empty and the
                // row stays blank.
                items.subList(
                    fromIndex = 1,
                    toIndex = if (items.size >= 4) 3 else items.size
                ).forEach { item ->
                    when (item.type) {
                        GalleryItem.GalleryItemType.VIDEO -> {
                            (item as GalleryItemVideo).video?.run {
                                SmallVideoView(
                                    modifier = Modifier.weight(1f),
                                    component = VideoComponent(video = this),
                                    onVideoClick = onVideoClick
                                )
                            }
                        }
                        GalleryItem.GalleryItemType.IMAGE -> {
                            (item as GalleryItemImage).image?.run {
                                ImageWithPlaceholder(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .aspectRatio(16 / 9f),
                                    contentScale = ContentScale.Crop,
                                    imageData = prefferedSrc_16_9,
                                    width = LocalConfiguration.current.screenWidthDp.dp / 3,
                                    contentDescription = title,
                                    alignment = Alignment.Center
                                )
                            }
                        }
                        GalleryItem.GalleryItemType.UNKNOWN -> {}
                    }
                }
                // From four items on, the fourth item (index 3) becomes the last tile. The row
                // then holds three tiles of equal weight.
                if (items.size >= 4) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .aspectRatio(16 / 9f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        ImageWithPlaceholder(
                            imageData = if (items[3].type == GalleryItem.GalleryItemType.IMAGE) {
                                (items[3] as GalleryItemImage).image?.prefferedSrc_16_9
                            } else {
                                // This cast relies on the filter above: any item here that is not
                                // IMAGE is VIDEO. A video without a 16:9 image falls back to its
                                // plain src.
                                val video = (items[3] as GalleryItemVideo).video
                                video?.image?.prefferedSrc_16_9 ?: video?.image?.src
                            },
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = "",
                            width = LocalConfiguration.current.screenWidthDp.dp / 3,
                            alignment = Alignment.Center
                        )
                        // moreCount is the number of items past the fourth; for example, 9 items
                        // give 5. With exactly four items the tile shows no overlay.
                        if (items.size - 4 > 0) {
                            val moreCount = items.size - 4
                            // Box stacks its children in order, so the gradient lies over the
                            // image and under the icon and count.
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

                                // Counts up to 4 and counts of 5 or more use separate string
                                // resources, each formatted with moreCount.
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
