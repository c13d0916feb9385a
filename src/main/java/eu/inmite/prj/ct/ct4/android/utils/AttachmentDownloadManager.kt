/*
 * Starts attachment downloads through the system DownloadManager and tracks which attachments are
 * still running. On Android versions below Q without storage write permission, downloadAttachment
 * stores the attachment and signals on requestPermission instead of downloading. The host must
 * then call onPermissionResult, which enqueues the stored attachment when permission is granted.
 * Each enqueue marks the attachment id true in downloadStates. It also starts a polling coroutine
 * that sets that id back to false once the download stops running.
 */
package eu.inmite.prj.ct.ct4.android.utils

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.ContextCompat

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.AttachmentComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class AttachmentDownloadManager(private val context: Context) : KoinComponent {

    /**
     * Holds at most one attachment waiting for permission; a second request before the result
     * replaces the first.
     */
    private var pendingAttachment: AttachmentComponent.Attachment? = null

    /**
     * One extra buffer slot lets the non-suspending tryEmit succeed while a collector is still
     * handling the previous signal.
     */
    private val _requestPermission = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val requestPermission: SharedFlow<Unit> = _requestPermission.asSharedFlow()

    /**
     * Maps attachment id to whether its download is running; an id missing from the map counts as
     * not downloading.
     */
    private val _downloadStates = MutableStateFlow<Map<Int, Boolean>>(emptyMap())
    val downloadStates: StateFlow<Map<Int, Boolean>> = _downloadStates.asStateFlow()

    fun downloadAttachment(attachment: AttachmentComponent.Attachment) {
        // From Q onward no permission check is made before writing into the public Downloads
        // directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingAttachment = attachment
                // tryEmit on this flow, which has no replay, reaches only collectors
                // already subscribed.
                _requestPermission.tryEmit(Unit)
                return
            }
        }
        enqueueDownload(attachment)
    }

    /**
     * A grant with nothing pending does nothing. A denial shows a toast but leaves the pending
     * attachment stored.
     */
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            pendingAttachment?.let {
                enqueueDownload(it)
                pendingAttachment = null
                return
            }
        }
        if (!granted) {
            Toast.makeText(context, "Bez oprávnění nelze soubor stáhnout", Toast.LENGTH_LONG).show()
        }
    }

    fun observeDownloadCompletion(downloadId: Long, attachmentId: Int) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // A fresh scope is created for each call, so no caller can cancel this polling loop.
        CoroutineScope(Dispatchers.IO).launch {
            // Poll until the download is paused, finished, failed or no longer known
            var isDownloading = true
            while (isDownloading) {
                val query = DownloadManager.Query().setFilterById(downloadId)
                val cursor = downloadManager.query(query)

                // If the query returns no row for the id, the loop also ends.
                isDownloading = if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(statusIndex)
                    // Paused counts as stopped, so a paused download is reported as no longer
                    // downloading.
                    status != DownloadManager.STATUS_PAUSED &&
                            status != DownloadManager.STATUS_SUCCESSFUL &&
                            status != DownloadManager.STATUS_FAILED
                } else {
                    false
                }
                cursor.close()

                if (isDownloading) {
                    delay(500)
                }
            }

            // The id is set to false rather than removed; isDownloading returns false for it
            // either way.
            _downloadStates.update { it + (attachmentId to false) }
        }
    }

    fun isDownloading(attachmentId: Int): Boolean {
        return downloadStates.value[attachmentId] == true
    }

    private fun enqueueDownload(attachment: AttachmentComponent.Attachment) {
        // An attachment without an id is still downloaded, but it never enters downloadStates and
        // is not polled.
        attachment.id?.let { id ->
            _downloadStates.update { it + (id.toInt() to true) }
        }
        val request = DownloadManager.Request(Uri.parse(attachment.srcUrl)).apply {
            setTitle(attachment.displayName)
            setDescription("Stahování souboru…")
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                attachment.downloadFileName ?: attachment.displayName
            )
            setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
            )
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            // The MIME type is guessed only from downloadFileName, even when the display name
            // served as the file name.
            setMimeType(guessMimeType(attachment.downloadFileName))
        }
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = dm.enqueue(request)

        attachment.id?.let {
            observeDownloadCompletion(downloadId, it.toInt())
        }
    }

    private fun guessMimeType(fileName: String?): String {
        // For example, "report.pdf" yields "pdf". A null name or a name without a dot yields an
        // empty extension, and any extension the map cannot resolve falls back to
        // application/octet-stream.
        val ext = fileName?.substringAfterLast('.', "") ?: ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: "application/octet-stream"
    }
}
