/*
 * Caches remote news widget images as JPEG files in the app cache directory and prunes them by
 * age. downloadImage names each file from the URL hash, returns an existing file without network
 * access, and otherwise fetches, decodes and re-encodes the image; any exception yields null.
 * cleanOldImages deletes files with the same prefix once their modification time passes the given
 * day count.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.absoluteValue

class NewsWidgetImageDownloader {
    companion object {
        fun downloadImage(context: Context, imageUrl: String): File? {
            try {
                // Equal URLs map to the same file name, so later calls hit the cache.
                val fileName = "news-widget-${imageUrl.hashCode().absoluteValue}.jpg"
                val cacheDir = context.cacheDir
                val imageFile = File(cacheDir, fileName)
                if (imageFile.exists()) {
                    return imageFile
                }
                val url = URL(imageUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream
                // Undecodable data gives null here, which fails the non-null Bitmap type and ends
                // in the catch.
                val myBitmap: Bitmap = BitmapFactory.decodeStream(input)
                val fos = FileOutputStream(imageFile)
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                return imageFile
            } catch (e: Exception) {
                Timber.e(e)
                return null
            }
        }

        fun cleanOldImages(context: Context, daysThreshold: Int) {
            val cacheDir = context.cacheDir

            // Calculate the threshold time in milliseconds
            val thresholdMillis = daysThreshold * 24 * 60 * 60 * 1000L
            val currentTimeMillis = System.currentTimeMillis()

            // Example: daysThreshold 7 gives 604,800,000 ms, so a matching file modified eight
            // days ago is selected.
            val filesToDelete = cacheDir.listFiles { file ->
                file.name.startsWith("news-widget-") &&
                        (currentTimeMillis - file.lastModified()) > thresholdMillis
            }

            // listFiles returns null when the directory cannot be read, which skips deletion.
            filesToDelete?.forEach { file ->
                if (file.delete()) {
                    Timber.d("Deleted old image file: ${file.name}")
                } else {
                    Timber.e("Failed to delete old image file: ${file.name}")
                }
            }
        }
    }
}
