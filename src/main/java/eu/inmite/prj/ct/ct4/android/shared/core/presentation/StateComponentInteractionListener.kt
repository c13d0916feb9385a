/*
 * Declares the callbacks that feed components call on their host for user actions: opening and
 * closing photo and gallery dialogs, setting program reminders, sharing articles, loading text
 * stream messages, starting playback, and keeping WebViews by key. No method returns a value
 * except getWebViewState, so results have to reach the UI some other way.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import android.content.Context
import android.webkit.WebView
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleToShare
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.PhotoComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

interface StateComponentInteractionListener {
    /**
     * Pairs with onPhotoDialogClose, just as onClosedGalleryClick pairs with onGalleryDialogClose.
     */
    fun onPhotoClick(photo: PhotoComponent)
    fun onPhotoDialogClose()

    fun onClosedGalleryClick(gallery: GalleryComponent)
    fun onGalleryDialogClose()

    fun onSetProgramReminderClick(programComponent: ProgramComponent, context: Context)

    fun onArticleLongPress(articleToShare: ArticleToShare)

    fun getTextStreamMessages(textStreamComponent: TextStreamComponent)
    fun loadTextStreamNewMessage(textStreamComponent: TextStreamComponent)
    fun getTextStreamNewMessagesNumber(textStreamComponent: TextStreamComponent)

    /**
     * Each playback action is overloaded to take either a bare VideoId or a full VideoDefinition.
     */
    fun onPlayAudioOnlyClick(videoId: VideoId)
    fun onPlayAudioOnlyClick(video: VideoDefinition)

    fun onVideoClick(videoId: VideoId)
    fun onVideoClick(video: VideoDefinition)

    /**
     * videoPositionMs is a position in milliseconds.
     */
    fun onPlayFromStartClick(videoId: VideoId, videoPositionMs: Long)
    fun onPlayFromStartClick(video: VideoDefinition, videoPositionMs: Long)

    /**
     * Stores a WebView under a string key so that getWebViewState can return it later.
     */
    fun setWebViewState(key: String, webView: WebView)

    /**
     * Returns the WebView stored under [key].
     *
     * @param key key used when calling setWebViewState()
     */
    fun getWebViewState(key: String): WebView?
}
