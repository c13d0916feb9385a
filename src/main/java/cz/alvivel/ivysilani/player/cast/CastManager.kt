/*
 * Connects the app's player to Cast sessions: it listens to session events through the shared
 * CastContext, reports them to analytics, and tracks the connection in currentSession and a
 * StateFlow. When a session starts or resumes, startCastingIfPossible turns the stored media list
 * into a Cast queue and loads it on the receiver, at the player's current item and position.
 * startCastingIfPossible loads nothing until setPlayerMedia has supplied a list. The listener is
 * registered in init, so release must be called to detach it. createSimplifiedInstance builds one
 * with no player and no analytics.
 */
package cz.alvivel.ivysilani.player.cast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import cz.alvivel.ivysilani.player.R
import cz.alvivel.ivysilani.player.analytics.AnalyticsManager
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent.CastingEvent
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerConfig.CastConfig
import cz.alvivel.ivysilani.player.domain.PlayerMedia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

import timber.log.Timber

import kotlin.math.min

class CastManager internal constructor(
    private val context: Context,
    private val player: ExoPlayer?,
    private val castConfig: CastConfig?,
    private val analyticsManager: AnalyticsManager?,
) {
    /**
     * Null when getSharedInstance throws; every Cast call below goes through safe calls, so the
     * manager then does nothing.
     */
    private val castContext: CastContext? = initCastContext()
    /**
     * The same instance is added in init and removed in release, so it must not be replaced. It is
     * declared before init so that it is set when init registers it.
     */
    private val sessionManagerListener: SessionManagerListener<CastSession> = initSessionManagerListener()
    /**
     * Set by onSessionConnected and cleared by onSessionDisconnected. While null,
     * isSessionConnected is false and startCastingIfPossible does nothing.
     */
    private var currentSession: CastSession? = null
    /**
     * Updated together with currentSession, so the flow and isSessionConnected agree after each
     * callback.
     */
    private val _isSessionConnected = MutableStateFlow(false)

    /**
     * Null until setPlayerMedia is called; startCastingIfPossible needs it to build a queue.
     */
    private var playerMedia: List<PlayerMedia>? = null

    init {
        // Listens only for CastSession events. If castContext is null, nothing is registered.
        castContext?.sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
    }

    /**
     * Uses the application context. Any exception is logged at debug level and becomes null
     * instead of failing construction.
     */
    private fun initCastContext(): CastContext? = try {
        CastContext.getSharedInstance(context.applicationContext)
    } catch (e: Exception) {
        Timber.d(e)
        null
    }

    /**
     * Started and resumed events log to analytics, then connect and try to load media. Ended,
     * start-failed, resume-failed and suspended events log, then clear the session. Starting,
     * ending and resuming are ignored.
     */
    private fun initSessionManagerListener(): SessionManagerListener<CastSession> {
        return object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, errorCode: Int) {
                analyticsManager?.onCastingEvent(CastingEvent("onSessionEnded", errorCode.toString(), getCastDevice()))
                onSessionDisconnected()
            }

            override fun onSessionEnding(session: CastSession) {
                // Noop
            }

            override fun onSessionResumeFailed(session: CastSession, errorCode: Int) {
                analyticsManager?.onCastingEvent(CastingEvent("onSessionResumeFailed", errorCode.toString(), getCastDevice()))
                onSessionDisconnected()
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                // The detail field carries wasSuspended here, where the failure events carry the
                // error code.
                analyticsManager?.onCastingEvent(CastingEvent("onSessionResumed", wasSuspended.toString(), getCastDevice()))
                onSessionConnected(session)
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                // Noop
            }

            override fun onSessionStartFailed(session: CastSession, errorCode: Int) {
                analyticsManager?.onCastingEvent(CastingEvent("onSessionStartFailed", errorCode.toString(), getCastDevice()))
                onSessionDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                analyticsManager?.onCastingEvent(CastingEvent("onSessionStarted", "", getCastDevice()))
                onSessionConnected(session)
            }

            override fun onSessionStarting(session: CastSession) {
                // Noop
            }

            /**
             * A suspension is treated as a disconnect; a later onSessionResumed reconnects and
             * loads the queue again.
             */
            override fun onSessionSuspended(session: CastSession, reason: Int) {
                analyticsManager?.onCastingEvent(CastingEvent("onSessionSuspended", reason.toString(), getCastDevice()))
                onSessionDisconnected()
            }

            /**
             * Reads the name from the session manager's current session, not from the callback
             * argument. Returns "UNKNOWN" when any link in the chain is null.
             */
            private fun getCastDevice(): String {
                return castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName ?: "UNKNOWN"
            }
        }
    }

    /**
     * The session must be stored first, because startCastingIfPossible reads currentSession.
     */
    private fun onSessionConnected(session: CastSession) {
        currentSession = session
        _isSessionConnected.value = true
        startCastingIfPossible()
    }

    /**
     * Only local state changes here: playerMedia is kept and remote playback is not touched.
     */
    private fun onSessionDisconnected() {
        currentSession = null
        _isSessionConnected.value = false
    }

    /**
     * The stream URL is the content id. VOD is sent as buffered and anything else as live, always
     * with the DASH content type. Title, image and Nielsen keys go into movie metadata, the DRM
     * license URL goes into customData, and at most one subtitle track, with id 1, is added.
     */
    private fun toMediaInfo(media: PlayerMedia): MediaInfo {
        // If building the JSON throws, the DRM data is dropped and the media is still sent.
        val drmJson: JSONObject? = media.drmLicenseUrl?.let {
            try {
                JSONObject().put(DRM_SERVER_URL_KEY, it)
            } catch (e: Exception) {
                // Ignore
                null
            }
        }

        val mediaInfoBuilder = MediaInfo.Builder(media.streamUrl)
            .setStreamType(if (media.mediaType == MediaType.VOD) MediaInfo.STREAM_TYPE_BUFFERED else MediaInfo.STREAM_TYPE_LIVE)
            .setContentType(CONTENT_TYPE)

        val metadata: MediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            media.metadata.title?.let {
                putString(MediaMetadata.KEY_TITLE, it)
            }
            media.metadata.imageUrl?.let {
                addImage(WebImage(Uri.parse(it)))
            }
            // Each Nielsen key is copied as string metadata under its own name, except "title",
            // which is stored as "nielsenTitle".
            media.nielsenMetadata.getMetadataJson().keys().forEach {
                if (it == "title") {
                    putString("nielsenTitle", media.nielsenMetadata.getMetadataJson().getString(it))
                } else {
                    putString(it, media.nielsenMetadata.getMetadataJson().getString(it))
                }
            }
        }
        mediaInfoBuilder.setMetadata(metadata)

        drmJson?.let {
            mediaInfoBuilder.setCustomData(it)
        }

        // Only the first subtitle is offered. Without a title it uses the default subtitles
        // string, and without a code the language is "cs".
        media.subtitles.firstOrNull()?.let {
            mediaInfoBuilder.setMediaTracks(
                listOf(
                    MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
                        .setName(it.title ?: context.getString(R.string.chromecast_option_subtitles_default))
                        .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                        .setContentId(it.url)
                        .setLanguage(it.code ?: "cs")
                        .build(),
                ),
            )
        }
        return mediaInfoBuilder.build()
    }

    fun isSessionConnected(): Boolean = currentSession != null

    fun isSessionConnectedFlow(): StateFlow<Boolean> = _isSessionConnected

    /**
     * Only detaches the session listener; it does not end the Cast session.
     */
    fun release() {
        castContext?.sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
    }

    /**
     * Only stores the list; call startCastingIfPossible to load it into a session that is already
     * connected.
     */
    fun setPlayerMedia(media: List<PlayerMedia>) {
        playerMedia = media
    }

    /**
     * Only items with isMainContent are queued. For example, three items of which two are main
     * content give a queue of two.
     */
    fun startCastingIfPossible() {
        currentSession?.let { session ->
            playerMedia?.let { mediaList ->
                val mediaQueueItems = mediaList
                    .filter { it.isMainContent }
                    .map { MediaQueueItem.Builder(toMediaInfo(it)).setAutoplay(true).build() }

                session.remoteMediaClient?.let { remoteMediaClient ->
                    remoteMediaClient.registerCallback(object: RemoteMediaClient.Callback() {
                        override fun onStatusUpdated() {
                            val intent = Intent(context, CastControlActivity::class.java)
                            // Starting an activity from a non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                            castConfig?.let {
                                if (it.closeParentActivity) {
                                    (context as? Activity)?.finish()
                                } else {
                                    it.connectionCallback?.invoke()
                                }
                            }
                            remoteMediaClient.unregisterCallback(this)
                        }
                    })

                    // With an empty queue nothing is loaded, but the callback above stays
                    // registered.
                    if (mediaQueueItems.isNotEmpty()) {
                        // The player's item index is clamped to the queue. For example, index 4
                        // with two queued items starts at 1; with no player it starts at 0.
                        val queueData = MediaQueueData.Builder()
                            .setItems(mediaQueueItems)
                            .setStartIndex(
                                min(
                                    player?.currentMediaItemIndex ?: 0,
                                    mediaQueueItems.lastIndex,
                                ),
                            )
                            .build()

                        // Live or not is decided by the first item of the unfiltered list. Live
                        // loads carry no start time. A non-live load needs the player for its
                        // position, so without a player nothing is loaded.
                        if (mediaList.firstOrNull()?.mediaType == MediaType.LIVE) {
                            val loadRequest = MediaLoadRequestData.Builder()
                                .setQueueData(queueData)
                                .setAutoplay(true)
                                .build()

                            remoteMediaClient.load(loadRequest)
                        } else if (player != null) {
                            val loadRequest = MediaLoadRequestData.Builder()
                                .setQueueData(queueData)
                                .setAutoplay(true)
                                .setCurrentTime(player.currentPosition)
                                .build()

                            remoteMediaClient.load(loadRequest)
                        }
                    }

                }
            }
        }
    }

    fun onResume() {
        // Noop
    }

    fun onPause() {
        // Noop
    }

    companion object {
        /**
         * Every item is sent as DASH, whatever its stream type.
         */
        private const val CONTENT_TYPE = "application/dash+xml"
        /**
         * JSON key that carries the DRM license URL inside the media's customData.
         */
        private const val DRM_SERVER_URL_KEY = "widevineProxyUrl"

        /**
         * With no player the queue starts at index 0, and only lists whose first item is LIVE get
         * loaded. No analytics events are sent.
         */
        fun createSimplifiedInstance(context: Context, castConfig: CastConfig?): CastManager {
            return CastManager(
                context = context,
                player = null,
                castConfig = castConfig,
                analyticsManager = null,
            )
        }
    }
}
