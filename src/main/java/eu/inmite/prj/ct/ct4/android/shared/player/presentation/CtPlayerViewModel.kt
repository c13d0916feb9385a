/*
 * Builds and publishes a video player screen. It turns a VideoInput into a playlist, a playback
 * config, Nielsen and AdScript configs and display metadata, published as a State<ScreenState>
 * flow. It also keeps a SettingsState flow that backs the player's settings menu. loadPlaylist is
 * the entry point: it stores the input, emits Loading, then either builds a one-item live playlist
 * locally or fetches the playlist, next episode and metadata through use cases before emitting
 * Loaded or Error. The overridden PlayerViewModel callbacks receive track lists, playback speed
 * and position, and rebuild the selectable lists and selections in SettingsState or swap the shown
 * programme metadata. The init block seeds the settings lists and keeps the preferred video
 * quality in step with a settings stream.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cz.alvivel.ivysilani.player.adscript.model.AdScriptContentMetadata
import cz.alvivel.ivysilani.player.adscript.model.AdScriptMetadata
import cz.alvivel.ivysilani.player.domain.AudioTrack
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.NextEpisode
import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig.PlaybackConfig
import cz.alvivel.ivysilani.player.domain.PlayerConfig.PlaybackConfig.InitialPosition
import cz.alvivel.ivysilani.player.domain.PlayerMedia
import cz.alvivel.ivysilani.player.domain.PlayerPlaylist
import cz.alvivel.ivysilani.player.domain.SubtitleTrack
import cz.alvivel.ivysilani.player.domain.VideoTrack
import cz.alvivel.ivysilani.player.domain.toPlaybackMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenChannelInfo
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenMetadata
import cz.alvivel.ivysilani.player.presentation.PlayerViewModel
import cz.alvivel.ivysilani.player.util.PlayerUtil
import eu.inmite.prj.ct.ct4.android.deviceInformation
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.DeeplinkOpenEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetCurrentBroadcastUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetTvProgramUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetEpisodeUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNewPlayerMediaPlaylistUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.GetNextEpisodeUseCase
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.PlaybackSpeed
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesSize
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.SubtitlesStyle
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.TvProgram
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoInput
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.findCurrentProgram
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.toPlaybackMetadata
import eu.inmite.prj.ct.ct4.android.utils.TextResource
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This ViewModel handles player initialization and works for both On Demand and Streams.
 */

class CtPlayerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getNewPlayerMediaPlaylistUseCase: GetNewPlayerMediaPlaylistUseCase,
    private val getCurrentBroadcastUseCase: GetCurrentBroadcastUseCase,
    private val getNextEpisodeUseCase: GetNextEpisodeUseCase,
    private val getTvProgramUseCase: GetTvProgramUseCase,
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase
) : PlayerViewModel(savedStateHandle), KoinComponent {

    /**
     * Resolved lazily through Koin on first access; only logDeeplink reads it here.
     */
    val analyticsService: AnalyticsService by inject()

    /**
     * Starts Idle, becomes Loading and then Loaded or Error on each loadPlaylist call, and returns
     * to Idle on close().
     */
    private val _screenStateStream =
        MutableStateFlow<State<ScreenState>>(State.Idle)
    val screenStateStream: Flow<State<ScreenState>> get() = _screenStateStream

    private val _playerSettingsMenuState = MutableStateFlow(SettingsMenuState.CLOSED)
    val playerSettingsMenuState: Flow<SettingsMenuState> get() = _playerSettingsMenuState

    /**
     * Every settings change replaces the whole SettingsState through copy(), so collectors always
     * see one consistent snapshot.
     */
    internal val _settingsState = MutableStateFlow(SettingsState())
    val settingsState: Flow<SettingsState> get() = _settingsState

    /**
     * Schedule used by updatePlaybackMetadata to pick the programme at a given time; it stays null
     * until downloadPlaylist assigns it.
     */
    private var tvProgram: TvProgram? = null
    /**
     * Makes tempUpdateVideoTracks pick a track from the preferred quality only on its first call;
     * after that the player's own selection is used.
     */
    private var firstQualitySetting = true

    /**
     * Kept in the SavedStateHandle under the "videoInput" key rather than in a field, so the value
     * must be of a type SavedStateHandle accepts.
     */
    internal var videoInput: VideoInput?
        get() = savedStateHandle.get("videoInput")
        set(value) {
            savedStateHandle["videoInput"] = value
        }

    val applyDrmL3: Boolean = true

    /**
     * Stores the type and input before launching, so both are already set when the coroutine runs;
     * Loading is emitted inside the coroutine, before either branch does any work.
     */
    fun loadPlaylist(videoInput: VideoInput, playbackType: PlaybackType) {
        this.playbackType = playbackType
        this.videoInput = videoInput
        viewModelScope.launch {
            _screenStateStream.value = State.Loading

            // The Potemkin live input carries its own stream URL, so it needs no network call and
            // takes the synchronous path.
            if (videoInput is VideoInput.PotemkinLiveStreamVideoInput) {
                setupPotemkinPlaylist(videoInput)
            } else {
                downloadPlaylist(videoInput, playbackType)
            }
        }
    }

    /**
     * Builds a single LIVE item from the input's URL and content id with fixed labels. It has no
     * next episode, no Nielsen or AdScript config, a default PlaybackConfig and autoplay turned
     * off.
     */
    private fun setupPotemkinPlaylist(videoInput: VideoInput.PotemkinLiveStreamVideoInput) {
        val playlist: PlayerPlaylist = PlayerPlaylist(
            PlayerPlaylist.Setup("ČT Sport"),
            listOf(
                PlayerMedia(
                    videoInput.liveStreamUrl,
                    "",
                    listOf(),
                    PlayerMedia.Metadata(
                        videoInput.contentId.id,
                        null,
                        true,
                        "ČT Sport",
                        null,
                        null
                    ),
                    MediaType.LIVE
                )
            )
        )

        val config = PlaybackConfig()
        val screenState = ScreenState(
            videoInput = videoInput,
            playlist = playlist,
            nextEpisode = null,
            playbackConfig = config,
            nielsenConfig = null,
            adScriptConfig = null,
            playbackMetadata = PlaybackMetadata(videoInput.contentId.id, "ČT Sport"),
            hideControls = false,
            enableNextEpisodeAutoplay = false
        )

        _screenStateStream.value = State.Loaded(screenState)
    }

    /**
     * The outer try turns any failure in fetching the playlist or next episode, or in building the
     * state, into State.Error; the inner try only guards the metadata lookup, which falls back to
     * data taken from the playlist.
     */
    private suspend fun downloadPlaylist(videoInput: VideoInput, playbackType: PlaybackType) {
        try {
            val contentId = videoInput.contentId
            val playlist = getNewPlayerMediaPlaylistUseCase(contentId, videoInput.mediaType, playbackType)

            // Next episode is fetched only for VodMediaExternalVideoId; the second argument is a
            // third of the screen width, e.g. 1080 px gives 360.
            val nextEpisode = if (contentId is VideoId.VodMediaExternalVideoId) {
                getNextEpisodeUseCase(contentId, deviceInformation.screenWidthPx / 3)
            } else {
                null
            }

            // A VOD input with no requested position gets no InitialPosition at all, while every
            // other media type always gets one, even when the requested milliseconds are null.
            val position: InitialPosition? = when (videoInput.mediaType) {
                MediaType.VOD -> videoInput.initialPositionRequestMs?.let { InitialPosition(it, 0) }
                else -> InitialPosition(videoInput.initialPositionRequestMs, 0)
            }

            var playbackMetadata: PlaybackMetadata? = null
            try {
                // This `when` is used as an expression over MediaType, so it must cover every enum
                // value; a new media type will not compile without its own branch here.
                playbackMetadata = when (videoInput.mediaType) {
                    MediaType.VOD,
                    MediaType.TRAILER -> {
                        var playbackMetadataVOD: PlaybackMetadata? = null
                        // A LiveVideoIndex played as VOD takes its title from the current
                        // broadcast, but the id is then overwritten with the content id. The
                        // schedule for today is loaded only for the channel literal checked here;
                        // any other channel gets an empty TvProgram.
                        if (contentId is VideoId.LiveVideoIndex) {
                            playbackMetadataVOD = getCurrentBroadcastUseCase(deviceInformation.screenWidthPx)?.toPlaybackMetadata()

                            tvProgram = if (contentId.id == "CH_4") {
                                getTvProgramUseCase.invoke(LocalDate.now(), 0)
                            } else {
                                TvProgram(emptyList())
                            }
                            // The safe call leaves playbackMetadataVOD null when there is no
                            // current broadcast.
                            playbackMetadataVOD?.id = contentId.id
                        } else {
                            // Any other id is treated as an episode id, and its metadata comes
                            // from the episode lookup; a null episode gives null metadata.
                            val episode = getEpisodeUseCase(contentId.id, deviceInformation.screenWidthPx)

                            playbackMetadataVOD = episode?.toPlaybackMetadata()
                        }
                        playbackMetadataVOD
                    }
                    // For the checked channel, today's schedule is loaded and the programme at the
                    // requested start position is shown, with 0 ms used when no position was
                    // given. Other channels get an empty schedule and no metadata.
                    MediaType.TIMESHIFT -> {
                        if (contentId.id == "CH_4") {
                            tvProgram = getTvProgramUseCase(LocalDate.now(), 0)
                            tvProgram?.findCurrentProgram(videoInput.initialPositionRequestMs ?: 0L)?.toPlaybackMetadata()
                        } else {
                            tvProgram = TvProgram(emptyList())
                            null
                        }
                    }

                    // For the checked channel, the title comes from the current broadcast; for
                    // others it comes from the id's title or the fixed default label. In both
                    // cases the id is forced to the content id below.
                    MediaType.LIVE -> {
                        val programLiveMetadata = if (contentId.id == "CH_4") {
                            getCurrentBroadcastUseCase(deviceInformation.screenWidthPx)?.toPlaybackMetadata()
                        } else {
                            PlaybackMetadata(contentId.id, contentId.title ?: "Živé vysílání")
                        }
                        tvProgram = if (contentId.id == "CH_4") {
                            getTvProgramUseCase(LocalDate.now(), 0)
                        } else {
                            TvProgram(emptyList())
                        }

                        programLiveMetadata?.id = contentId.id

                        programLiveMetadata
                    }
                    // PEGI items get fixed placeholder metadata with id "0" and an empty title.
                    MediaType.PEGI -> PlaybackMetadata("0", "")
                }
            } catch (e: Exception) {
                // A failed lookup is not fatal: it falls back to metadata built from the playlist
                // itself.
                e.printStackTrace()
                playbackMetadata = playlist.toPlaybackMetadata()

                // For a VodVersionVideoId that carries a title, the fallback keeps the playlist's
                // id and image but shows the id's title instead.
                if (contentId is VideoId.VodVersionVideoId) {
                    contentId.title?.let { title ->
                        playbackMetadata = playbackMetadata?.let { PlaybackMetadata(it.id, title, it.imageUrl) }
                    }

                }
            }

            val config = PlaybackConfig(
                initialPosition = position
            )

            // Both analytics configs are derived from the same playlist; see their builders for
            // how the main item is chosen.
            val nielsenConfig = getNielsenConfig(playlist)

            val adScriptConfig = getAdScriptConfig(playlist)

            // Autoplay comes from the settings at load time; later toggles reach the loaded state
            // through onNextEpisodeAutoPlaySelected.
            val enableAutoPlay = _settingsState.value.enableAutoPlay

            val screenState = ScreenState(
                videoInput = videoInput,
                playlist = playlist,
                nextEpisode = nextEpisode,
                playbackConfig = config,
                nielsenConfig = nielsenConfig,
                adScriptConfig = adScriptConfig,
                playbackMetadata = playbackMetadata,
                hideControls = false,
                enableNextEpisodeAutoplay = enableAutoPlay
            )

            _screenStateStream.value = State.Loaded(screenState)
        } catch (e: Exception) {
            // The error goes through handleException before being wrapped, so observers receive
            // its result rather than the raw exception.
            _screenStateStream.value = State.Error(handleException(e))
        }
    }

    /**
     * allMetadata has one entry per playlist item, in playlist order. For example, with [PEGI,
     * TRAILER, VOD] the main content metadata comes from the VOD item.
     */
    private fun getNielsenConfig(playlist: PlayerPlaylist): ScreenState.NielsenConfig {
        val channelInfo = NielsenChannelInfo("CTSport")
        val nielsenMetadata = playlist.media.map { it.nielsenMetadata }
        // The main item is the first item that is neither TRAILER nor PEGI. When that item is
        // missing or carries no NielsenContentMetadata, mainContentMetadata is null.
        val mainContentMetadata = playlist.media
            .filterNot { it.mediaType == MediaType.TRAILER }
            .filterNot { it.mediaType == MediaType.PEGI } // filter out trailers and PEGI from setting main content metadata
            .firstOrNull()?.nielsenMetadata as? NielsenContentMetadata

        return ScreenState.NielsenConfig(
            channelInfo = channelInfo,
            allMetadata = nielsenMetadata,
            mainContentMetadata = mainContentMetadata
        )
    }

    private fun getAdScriptConfig(playlist: PlayerPlaylist): ScreenState.AdScriptConfig {
        // Unlike the Nielsen list, mapNotNull drops items without AdScript metadata, so this list
        // can be shorter than the playlist and its indices need not match playlist positions.
        val adScriptMetadata = playlist.media
            .mapNotNull { it.adScriptMetadata }
        // Same rule as in getNielsenConfig: when the first non-TRAILER, non-PEGI item is missing
        // or carries no AdScriptContentMetadata, mainContentMetadata is null.
        val mainContentMetadata = playlist.media
            .filterNot { it.mediaType == MediaType.TRAILER }
            .filterNot { it.mediaType == MediaType.PEGI } // filter out trailers and PEGI from setting main content metadata
            .firstOrNull()?.adScriptMetadata as? AdScriptContentMetadata

        return ScreenState.AdScriptConfig(adScriptMetadata, mainContentMetadata)
    }

    /**
     * Set by loadPlaylist.
     */
    private var playbackType: PlaybackType? = null

    /**
     * Works in three steps: an exact height match, then the height that
     * PlayerUtil.allowedConversions maps the preferred height to, and finally the nearest height.
     * Sorting ascending before minByOrNull makes a tie go to the lower height, because minByOrNull
     * keeps the first minimum. For example, preferring 540 with tracks at 720 and 360 gives a
     * distance of 180 for both, and 360 wins.
     */
    fun selectClosestAvailableQuality(
        preferredQuality: VideoQuality,
        availableTracks: List<VideoTrack>
    ): VideoTrack? {
        // An empty list has no candidate, so the caller stores null as the selected track.
        if (availableTracks.isEmpty()) return null

        val preferredHeight = preferredQuality.getHeightValue()

        //first looking for exact match
        val exactMatch = availableTracks.find { it.height == preferredHeight }

        if (exactMatch != null) return exactMatch

        //then looking for a match of the allowed converted height

        PlayerUtil.allowedConversions[preferredHeight]?.let { convertedHeight ->
            val convertedMatch = availableTracks.find { it.height == convertedHeight }
            if (convertedMatch != null) return convertedMatch
        }

        //otherwise take the track with the closest height
        return availableTracks
            .sortedBy { it.height }
            .minByOrNull { abs(it.height - preferredHeight) }
    }

    /**
     * Clears every item's selected flag in the list and stores the chosen track separately with
     * its own isSelected set to true.
     */
    fun onVideoQualitySelected(videoTrack: VideoTrack){

        val oldList = _settingsState.value.videoTrackItems?.map {
            it.copy(isSelected = false)
        }

        _settingsState.value = _settingsState.value.copy(
            videoTrackItems = oldList,
            selectedVideoTrack = videoTrack.copy(isSelected = true)
        )
    }

    /**
     * Only the selection changes; the audioTracks item flags are rebuilt later, in
     * tempUpdateAudioTracks.
     */
    fun onAudioTrackSelected(audioTrack: AudioTrack) {
        _settingsState.value = _settingsState.value.copy(selectedAudioTrack = audioTrack)
    }

    /**
     * A null value is allowed and is stored as "no subtitle track".
     */
    fun onSubtitleTrackSelected(subtitleTrack: SubtitleTrack?) {
        _settingsState.value = _settingsState.value.copy(selectedSubtitleTrack = subtitleTrack)
    }

    /**
     * The size is written first so that the list rebuilt below marks the new value; swapping the
     * two steps would highlight the old size.
     */
    fun onSubtitleSizeSelected(subtitlesSize: SubtitlesSize) {
        _settingsState.value = _settingsState.value.copy(selectedSubtitlesSize = subtitlesSize)

        val subtitlesSizeUpdatedList = SubtitlesSize.getAllSizesList().map {
            SelectableItem(
                it,
                TextResource.Resource(it.resId),
                it == _settingsState.value.selectedSubtitlesSize
            )
        }

        _settingsState.value = _settingsState.value.copy(subtitlesSize = subtitlesSizeUpdatedList)
    }

    fun onSubtitleStyleSelected(subtitlesStyle: SubtitlesStyle) {
        _settingsState.value = _settingsState.value.copy(selectedSubtitlesStyle = subtitlesStyle)
    }

    fun onPlaybackSpeedSelected(playbackSpeed: PlaybackSpeed) {
        _settingsState.value = _settingsState.value.copy(selectedPlaybackSpeed = playbackSpeed)
    }

    /**
     * Updates both the settings and the current screen state. When the screen has no data yet,
     * only the setting changes, and downloadPlaylist picks it up on the next load.
     */
    fun onNextEpisodeAutoPlaySelected(enableAutoPlay: Boolean) {
        _settingsState.value = _settingsState.value.copy(enableAutoPlay = enableAutoPlay)
        val oldState = _screenStateStream.value.data
        if (oldState != null) {
            _screenStateStream.value = State.Loaded(
                oldState.copy(
                    enableNextEpisodeAutoplay = enableAutoPlay
                )
            )
        }
    }

    /**
     * Only the item flags are recomputed, by matching each item to the enum found for the given
     * float; selectedPlaybackSpeed itself is left unchanged.
     */
    override fun updatePlaybackSpeed(playbackSpeed: Float) {
        val oldList = _settingsState.value.playbackSpeedList?.map {
            it.copy(isSelected = it.data == PlaybackSpeed.findByFloatValue(playbackSpeed))
        }

        _settingsState.value = _settingsState.value.copy(
            playbackSpeedList = oldList
        )
    }

    override fun tempUpdateAudioTracks(audioTracks: List<AudioTrack>) {

        // An empty list keeps the previous selection. A non-empty list with no track flagged
        // selected sets the selection to null.
        if (audioTracks.isNotEmpty()) {
            _settingsState.value =
                _settingsState.value.copy(selectedAudioTrack = audioTracks.firstOrNull { it.isSelected })
        }

        // Item flags are computed by equality with the selection just stored, so this must come
        // after the block above.
        val audioTrackItemsList = audioTracks.map {
            SelectableItem(it, TextResource.Raw(it.label?:""), it == _settingsState.value.selectedAudioTrack)
        }

        _settingsState.value =
            _settingsState.value.copy(audioTracks = audioTrackItemsList)
    }

    /**
     * After the first call, the last track the player flags as selected is used. On the first
     * call, the track closest to the preferred quality is chosen instead.
     */
    override fun tempUpdateVideoTracks(videoTracks: List<VideoTrack>) {

        if (!firstQualitySetting) {
           _settingsState.value =
                _settingsState.value.copy(selectedVideoTrack = videoTracks.lastOrNull { it.isSelected })

        } else {
           val closestTrack = selectClosestAvailableQuality(_settingsState.value.selectedVideoQuality, videoTracks)
           _settingsState.value =
               _settingsState.value.copy(
                   selectedVideoTrack = closestTrack
               )
            // Nothing in this class sets the flag back to true, so the preferred-quality pick
            // happens once per ViewModel.
            firstQualitySetting = false
        }

        // Built after the selection is stored so that the flags match it.
        val videoTracksUpdatedList = videoTracks.map {
            SelectableItem(it, TextResource.Raw(it.label?:""), it == _settingsState.value.selectedVideoTrack)
        }

        _settingsState.value =
            _settingsState.value.copy(
                videoTrackItems = videoTracksUpdatedList
            )
    }

    /**
     * Unlike audio, the selection is always overwritten, so an empty list or no flagged track
     * clears it to null before the items are rebuilt.
     */
    override fun tempUpdateSubtitles(subtitlesTracks: List<SubtitleTrack>) {
        _settingsState.value =  _settingsState.value.copy(selectedSubtitleTrack = subtitlesTracks.firstOrNull { it.isSelected })


        val subtitlesUpdatedList =  subtitlesTracks.map {
            SelectableItem(it, TextResource.Raw(it.label?:""), it == _settingsState.value.selectedSubtitleTrack)
        }

        _settingsState.value =
            _settingsState.value.copy(
                subtitlesTracks = subtitlesUpdatedList
            )
    }

    /**
     * Only the screen state is reset; settings, tvProgram and the saved videoInput are kept.
     */
    override fun close() {
        _screenStateStream.value = State.Idle
    }

    /**
     * Does nothing until a schedule has been loaded and the screen has data. A time that matches
     * no programme leaves the current metadata in place; otherwise only playbackMetadata is
     * replaced in a copy of the state.
     */
    override fun updatePlaybackMetadata(videoTimeMs: Long) {
        tvProgram?.let {
            _screenStateStream.value.data?.let { oldState ->
                val playbackMetadataProgram = tvProgram!!.findCurrentProgram(videoTimeMs)
                if (playbackMetadataProgram != null) {
                    _screenStateStream.value = State.Loaded(
                        oldState.copy(
                            playbackMetadata = playbackMetadataProgram.toPlaybackMetadata()
                        )
                    )
                }
            }
        }
    }

    /**
     * The UI collects this flow to choose which settings page to show; CLOSED is the starting
     * value.
     */
    fun onSettingsNavigationClick(option: SettingsMenuState) {
        _playerSettingsMenuState.value = option
    }

    fun logDeeplink(
        url: String,
        pageMetadata: PageMetadata
    ) {
        // The url is logged with "://" put in front, so "a/b" is sent as "://a/b".
        analyticsService.logEvent(DeeplinkOpenEvent(pageMetadata,"://" + url))
    }

    companion object {
        /**
         * 2 * 60 * 1000 = 120000 ms, which is two minutes; the end threshold has the same value.
         */
        private const val WATCHED_THRESHOLD_START_MS = 2 * 60 * 1000L
        private const val WATCHED_THRESHOLD_END_MS = 2 * 60 * 1000L
    }

    /**
     * One immutable snapshot of everything the player screen needs after loading; updates are made
     * through copy() and a new State.Loaded.
     */
    data class ScreenState(
        val videoInput: VideoInput,
        val playlist: PlayerPlaylist,
        val nextEpisode: NextEpisode?,
        val playbackConfig: PlaybackConfig,
        val nielsenConfig: NielsenConfig?,
        val adScriptConfig: AdScriptConfig?,
        val playbackMetadata: PlaybackMetadata?,
        val hideControls: Boolean,
        val enableNextEpisodeAutoplay: Boolean,
    ) {

        /**
         * allMetadata holds only the items that had AdScript metadata; mainContentMetadata is from
         * the first item that is neither TRAILER nor PEGI.
         */
        data class AdScriptConfig(
            val allMetadata: List<AdScriptMetadata>,
            val mainContentMetadata: AdScriptContentMetadata?
        )

        /**
         * allMetadata matches the playlist item for item; channelInfo is the same fixed value for
         * every playlist.
         */
        data class NielsenConfig(
            val channelInfo: NielsenChannelInfo,
            val allMetadata: List<NielsenMetadata>,
            val mainContentMetadata: NielsenContentMetadata?
        )

    }

    /**
     * The list fields stay null until init or the track callbacks fill them. Each selectable list
     * is kept next to a separate selected value, and item flags are recomputed from that value.
     */
    data class SettingsState(
        val videoQualityItems: List<SelectableItem<VideoQuality>>? = null,
        val selectedVideoQuality: VideoQuality = VideoQuality.DEFAULT,
        val videoTrackItems: List<SelectableItem<VideoTrack>>? = null,
        val selectedVideoTrack: VideoTrack? = null,
        val audioTracks: List<SelectableItem<AudioTrack>>? = null,
        val selectedAudioTrack: AudioTrack? = null,
        val subtitlesTracks: List<SelectableItem<SubtitleTrack>>? = null,
        val selectedSubtitleTrack: SubtitleTrack? = null,
        val selectedSubtitlesSize: SubtitlesSize = SubtitlesSize.DEFAULT,
        val subtitlesSize: List<SelectableItem<SubtitlesSize>>? = null,
        val selectedSubtitlesStyle: SubtitlesStyle = SubtitlesStyle.DEFAULT,
        val subtitlesStyleList: List<SubtitlesStyle>? = null,
        val selectedPlaybackSpeed: PlaybackSpeed = PlaybackSpeed.DEFAULT,
        val playbackSpeedList: List<SelectableItem<PlaybackSpeed>>? = null,
        val enableAutoPlay: Boolean = true
    )

    /**
     * The settings pages the menu can show, with CLOSED meaning no menu is open.
     */
    enum class SettingsMenuState {
        CLOSED,
        MAIN, VIDEO, AUDIO, SUBTITLES,
        SUBTITLES_APPEARANCE, PLAYBACK_SPEED
    }

    /**
     * Runs after the property initializers above it, so _settingsState already exists.
     */
    init {
        viewModelScope.launch {
            // Copies every emitted quality into the settings for as long as viewModelScope lives;
            // only selectedVideoQuality changes, not the videoQualityItems flags.
            getSettingsStreamsUseCase().videoQualityStream.collect { quality ->
                _settingsState.value = _settingsState.value.copy(selectedVideoQuality = quality)
            }
        }

        // WIFI is left out of the items the user can pick.
        val qualities = VideoQuality.values().filter { it != VideoQuality.WIFI }

        // Flags are computed from whatever selectedVideoQuality holds at this moment, which is the
        // default unless the collector above has already stored a value.
        val updatedQualities = qualities.map {
            SelectableItem(it, TextResource.Resource(it.resId), it == _settingsState.value.selectedVideoQuality)
        }

        _settingsState.value = _settingsState.value.copy(
            videoQualityItems = updatedQualities
        )

        // The subtitle size starts at MEDIUM instead of the SettingsState default, and this must
        // be set before the size list is built so that MEDIUM is the flagged item.
        _settingsState.value = _settingsState.value.copy(
            selectedSubtitlesSize = SubtitlesSize.MEDIUM
        )

        val subtitlesSizeUpdatedList = SubtitlesSize.getAllSizesList().map {
            SelectableItem(it, TextResource.Resource(it.resId), it == _settingsState.value.selectedSubtitlesSize)
        }

        _settingsState.value = _settingsState.value.copy(
            subtitlesSize = subtitlesSizeUpdatedList
        )

        _settingsState.value = _settingsState.value.copy(
            subtitlesStyleList = SubtitlesStyle.getAllTextStyles()
        )

        // Every PlaybackSpeed entry is offered, and the default speed is flagged.
        val playbackSpeedUpdated = PlaybackSpeed.entries.map {
            SelectableItem(it, TextResource.Resource(it.resId), it == _settingsState.value.selectedPlaybackSpeed)
        }

        _settingsState.value = _settingsState.value.copy(
            playbackSpeedList = playbackSpeedUpdated
        )

    }

    /**
     * Exposed read-only with the value true; nothing in this class writes to it.
     */
    val isAnalyticsEnabled: StateFlow<Boolean> = MutableStateFlow(true)
}
