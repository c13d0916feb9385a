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
    if (gallery.items.isEmpty()) {
        return
    }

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
        // The closed layout gets showTag and onClosedGalleryClick but never onPhotoClick; the open
        // layout gets the reverse.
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
 * Stacks each gallery item vertically, top to bottom, in list order.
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
        // Null entries and UNKNOWN items are dropped before rendering, so a list holding only
        // those still passes the empty check and yields an empty Column.
        gallery.items.filterNotNull()
            .filter { it.type != GalleryItem.GalleryItemType.UNKNOWN }
            .forEach { item ->
                when (item.type) {
                    GalleryItem.GalleryItemType.VIDEO -> {
                        // The cast relies on VIDEO items always being GalleryItemVideo; an item
                        // whose type and class disagree throws ClassCastException here.
                        VideoViewComponent(VideoComponent(video = (item as GalleryItemVideo).video), onVideoClick, Modifier, onPlayAudioClick = onPlayAudioClick, onPlayFromStartClick = onPlayFromStartClick)
                        // Every rendered item is followed by 20.dp, including the last one.
                        Spacer(Modifier.height(20.dp))
                    }
                    GalleryItem.GalleryItemType.IMAGE -> {
                        // showAuthors sets both the description and whether the photo is
                        // clickable.
                        PhotoView(Modifier, PhotoComponent(image = (item as GalleryItemImage).image),
                            showDescription = gallery.showAuthors,
                            clickable = gallery.showAuthors,
                            allowPhotoOverflow = true,
                            onClick = onPhotoClick
                        )
                        Spacer(Modifier.height(20.dp))
                    }
                    // The filter above already removed these items; the branch keeps the when
                    // covering every type.
                    GalleryItem.GalleryItemType.UNKNOWN -> {}
                }
            }
    }
}
