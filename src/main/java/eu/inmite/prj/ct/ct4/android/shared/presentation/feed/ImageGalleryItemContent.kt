/*
 * Renders one gallery thumbnail inside a lazy list. Each thumbnail is a 200 dp wide, 16:9
 * clickable box, with a 2 dp border that uses the theme's onBg color only when its index equals
 * selectedIndex. Tapping a thumbnail only reports its index through onImageSelected. Moving the
 * highlight therefore needs a new instance built with the updated selectedIndex. Video entries
 * show their cover image with a play badge centered over it, image entries show the image alone,
 * and any other entry leaves the bordered box empty.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryItemVideo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

internal class ImageGalleryItemContent(
    private val items: List<GalleryItem?>,
    private val selectedIndex: Int,
    private val onImageSelected: (index: Int) -> Unit,
) {
    /**
     * This is an extension on LazyItemScope, so it can only be called from a lazy list item; the
     * index must be within items, or the lookup throws.
     */
    @Composable
    fun LazyItemScope.Content(index: Int): Unit {
        // A null entry gives a null type below and falls through to the empty branch, leaving only
        // the bordered, clickable box.
        val item = items[index]
        
        // The border and the click area are applied outside the size modifiers, so both cover the
        // whole box: 200 dp wide and 200 × 9 / 16 = 112.5 dp tall.
        Box(
            modifier = Modifier
                .border(
                    2.dp,
                    if (index == selectedIndex) CtTheme.colors.onBg
                    else Color.Transparent,
                )
                .clickable { onImageSelected(index) }
                .width(200.dp)
                .aspectRatio(16f / 9f),
            contentAlignment = Alignment.TopStart,
        ) {
            when (item?.type) {
                GalleryItem.GalleryItemType.VIDEO -> {
                    // The cast relies on the declared type matching the runtime subclass; a VIDEO
                    // type on any other subclass throws ClassCastException.
                    val galleryVideo = item as GalleryItemVideo
                    // This inner box lets the badge be layered over the cover and aligned to its
                    // center.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The image is nullable, so a video without one passes null as imageData.
                        // The width hint is a third of the screen width, so a 360 dp screen gives
                        // 120 dp.
                        ImageWithPlaceholder(
                            modifier = Modifier
                                .aspectRatio(16f / 9f),
                            imageData = galleryVideo.video.image?.prefferedSrc_16_9,
                            contentDescription = galleryVideo.video.title,
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop,
                            widthInDp = LocalConfiguration.current.screenWidthDp.dp / 3
                        )
                        // The badge is declared after the cover, so it draws on top; a null
                        // contentDescription keeps it out of accessibility announcements.
                        Image(
                            painter = painterResource(eu.inmite.prj.ct.ct4.android.R.drawable.ic_play_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp, 32.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
                GalleryItem.GalleryItemType.IMAGE -> {
                    val galleryImage = item as GalleryItemImage
                    // This uses the same 16:9 crop and third-of-screen width hint as the video
                    // cover, but without a badge.
                    ImageWithPlaceholder(
                        modifier = Modifier
                            .aspectRatio(16f / 9f),
                        imageData = galleryImage.image.prefferedSrc_16_9,
                        contentDescription = galleryImage.image.title,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        widthInDp = LocalConfiguration.current.screenWidthDp.dp / 3
                    )
                }
                // Other item types render nothing
                else -> {}
            }
        }
    }
}
