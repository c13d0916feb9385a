/*
 * Writes a slider thumbnail for a position into Compose state, using the VOD lookup for VOD media
 * and the live lookup otherwise.
 */
package cz.alvivel.ivysilani.player.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.ui.ThumbnailProvider

internal suspend fun loadPlayerSliderThumbnail(
    mediaType: MediaType,
    provider: ThumbnailProvider?,
    value: Float,
    thumbnailBitmap: MutableState<Bitmap?>
) {
    thumbnailBitmap.value = if (mediaType == MediaType.VOD) {
        // A null provider stores null, and toLong truncates the position, so 1500.9f becomes 1500.
        if (provider == null) null else provider.getThumbnail(value.toLong())
    } else {
        if (provider == null) null else provider.getLiveThumbnail(value.toLong())
    }
}
