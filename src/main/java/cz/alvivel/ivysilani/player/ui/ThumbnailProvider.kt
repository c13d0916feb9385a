/*
 * Crops one preview frame for a playback position out of a grid-shaped sprite sheet. The position
 * becomes a tile index, which gives a sheet URL and a row and column. The sheet comes from
 * ImageCache and is cut to one tile. Both functions run on the IO dispatcher and return null on
 * any exception.
 */
package cz.alvivel.ivysilani.player.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each sheet holds matrixWidth × matrixHeight tiles. Tile size is the decoded bitmap divided by
 * the grid, so any leftover pixels are dropped.
 */
class ThumbnailProvider(
    private val baseUrl: String,
    private val intervalSec: Int = 500,
    private val matrixWidth: Int = 10,
    private val matrixHeight: Int = 10,
    private val offset: Int? = 0
) {

    suspend fun getThumbnail(positionMs: Long): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val displayMatrix = matrixWidth * matrixHeight
                val oneThumbnailTime = intervalSec * 10
                // offset is in seconds and each tile covers intervalSec * 10 ms. With the
                // defaults, positionMs 1,234,000 gives tile 246, which is sheet 2, row 4, column
                // 6, so the URL ends in "2.jpg".
                val displayPosition = ((positionMs + ((offset ?: 0) * 1000)) / oneThumbnailTime).toInt()
                val order = displayPosition / displayMatrix
                val position = displayPosition % displayMatrix
                val row = position / matrixWidth
                val column = position % matrixWidth

                val url = baseUrl + order + ".jpg"

                val image = downloadImageIfNeeded(url)
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                val imageWidth = bitmap.width / matrixWidth
                val imageHeight = bitmap.height / matrixHeight
                val offsetX = column * imageWidth
                val offsetY = row * imageHeight

                Bitmap.createBitmap(bitmap, offsetX, offsetY, imageWidth, imageHeight)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun getLiveThumbnail(positionMs: Long): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val displayMatrix = matrixWidth * matrixHeight
                val oneThumbnailTime = intervalSec * 10
                // The tile index wraps within one grid, because the sheet is chosen below by
                // wall-clock time rather than by the tile count.
                val displayPosition = (positionMs / oneThumbnailTime).toInt() % displayMatrix

                val row = displayPosition / matrixWidth
                val column = displayPosition % matrixWidth

                val now = ZonedDateTime.now(ZoneId.systemDefault())
                // A fixed 3 h 3 min is subtracted from now, and then the player position is added
                // to get positionInBroadcast.
                val offset = Duration
                    .ofHours(3)
                    .plusMinutes(3)
                val positionInBroadcast = now
                    .minus(offset)
                    .plusNanos(positionMs * 1_000_000)
                // Live images are named by epoch second, rounded to the nearest interval
                val imageEpochSecond = ((positionInBroadcast.toEpochSecond() + (intervalSec / 2)) / intervalSec) * intervalSec
                val url = "${baseUrl}$imageEpochSecond.jpg"
                val image = downloadImageIfNeeded(url)
                val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
                val newWidth = bitmap.width / matrixWidth
                val newHeight = bitmap.height / matrixHeight
                val x = column * newWidth
                val y = row * newHeight
                Bitmap.createBitmap(bitmap, x, y, newWidth, newHeight)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}

suspend fun downloadImageIfNeeded(url: String): ByteArray {
    return ImageCache.getOrDownload(url)
}
