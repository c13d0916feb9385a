/*
 * Reads Firebase Remote Config values, turns them into domain models and publishes each one
 * through its own flow. The constructor sets a 60-second minimum fetch interval and registers a
 * real-time update listener that activates new values and republishes. It then blocks the
 * constructing thread once to publish the values active at that moment. makeFetch fetches,
 * activates and republishes, and every publish path goes through emitAll, where each emitter reads
 * its value through a matching resolve function. State flows keep their latest value for late
 * collectors, while the shared flows have no replay, so only collectors active at emit time see
 * their values.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking.api

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.ForceUpdate
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.InAppMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaPodcast
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaVideosData
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Questionary
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.RefreshPeriods
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.SurveyFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class RemoteConfigurationSourceImpl : RemoteConfigurationSource {

    private val mFireBaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * SupervisorJob keeps one failed emitAll launch from cancelling the scope, so later update
     * callbacks can still launch on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override val forceUpdateFlow: MutableStateFlow<ForceUpdate?> = MutableStateFlow(null)
    override val potemkinFlow: MutableStateFlow<Potemkin?> = MutableStateFlow(null)
    /**
     * With the default MutableSharedFlow settings, emit waits until every current collector takes
     * the value, and with no collector the value is not kept.
     */
    override val questionaryFlow: MutableSharedFlow<Questionary?> = MutableSharedFlow()
    override val refershPeriodsFlow: MutableSharedFlow<RefreshPeriods> = MutableSharedFlow()
    override val useOldPlayerFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
    override val surveyFlow: MutableStateFlow<SurveyFeedback?> = MutableStateFlow(null)
    override val inAppMessageFlow: MutableStateFlow<InAppMessage?> = MutableStateFlow(null)
    override val liveSectionExtraStreamId: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Holds 4 only until the first emitAll replaces it with the remote value.
     */
    override val statsArticleReadSampling: MutableStateFlow<Int> = MutableStateFlow(4)
    override val mediaPodcastsFlow: MutableStateFlow<List<MediaPodcast>?> = MutableStateFlow(null)
    override val mediaVideosDataFlow: MutableStateFlow<MediaVideosData?> = MutableStateFlow(null)


    /**
     * fetchAndActivate respects the 60-second minimum interval set in init, so a call within that
     * window is served from the cached fetch.
     */
    override fun makeFetch() {
        // The listener runs on success and on failure alike, so the active values are republished
        // either way. The emits run in the background scope, so the listener's thread is not held.
        mFireBaseRemoteConfig.fetchAndActivate().addOnCompleteListener { scope.launch { emitAll() } }
    }

    init {
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60).build()
        // The settings task is not awaited, so the emitAll below can run before these settings
        // apply.
        mFireBaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFireBaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                // onUpdate only means newer values were fetched; activate makes them visible to
                // the getters, so emitAll waits for its completion.
                mFireBaseRemoteConfig.activate().addOnCompleteListener {
                    scope.launch {
                        emitAll()
                    }
                }
            }

            // Errors are only logged, so every flow keeps its previous value.
            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.tag("Config update error").w(error)
            }
        })

        // Emit the current values before the constructor returns
        runBlocking {
            emitAll()
        }
    }

    /**
     * Emitters run one after another in this order, so a slow collector on one of the shared flows
     * delays all emits after it.
     */
    internal suspend fun emitAll() {
        emitForceUpdate()
        emitPotemkin()
        emitRefreshPeriods()
        emitQuestionary()
        emitOldPlayer()
        emitSurveyFeedback()
        emitInAppMessage()
        emitLiveSectionExtraStreamId()
        emitStatsArticleReadSampling()
        emitMediaVideosData()
        emitMediaPodcasts()
    }

    /**
     * On a state flow, emitting a value equal to the current one does not notify collectors again.
     */
    private suspend fun emitForceUpdate(){
        forceUpdateFlow.emit(resolveForceUpdate())
    }

    private suspend fun emitPotemkin(){
        potemkinFlow.emit(resolvePotemkin())
    }

    private suspend fun emitRefreshPeriods(){
        refershPeriodsFlow.emit(resolveRefreshPeriods())
    }

    private suspend fun emitQuestionary(){
        questionaryFlow.emit(resolveQuestionary())
    }

    private suspend fun emitOldPlayer(){
        useOldPlayerFlow.emit(resolveOldPlayer())
    }

    private suspend fun emitSurveyFeedback(){
        surveyFlow.emit(resolveSurveyFeedback())
    }

    private suspend fun emitInAppMessage(){
        inAppMessageFlow.emit(resolveInAppMessage())
    }

    private suspend fun emitLiveSectionExtraStreamId() {
        liveSectionExtraStreamId.emit(resolveLiveSectionExtraStreamId())
    }

    private suspend fun emitStatsArticleReadSampling() {
        statsArticleReadSampling.emit(resolveStatsArticleReadSampling())
    }

    private suspend fun emitMediaPodcasts() {
        mediaPodcastsFlow.emit(resolveMediaPodcasts())
    }

    private suspend fun emitMediaVideosData() {
        mediaVideosDataFlow.emit(resolveMediaVideosData())
    }

    private fun resolveInAppMessage(): InAppMessage {
        // Blank or unparsable text falls back to 0: "" gives 0, " 3 " gives 3, and "abc" gives 0.
        val version: Int = mFireBaseRemoteConfig.getString("inAppMessageVersion").let {
            if (it.isEmpty()) {
                0
            } else {
                it.trim().toIntOrNull() ?: 0
            }
        }
        val title = mFireBaseRemoteConfig.getString("inAppMessageTitle")
        val text = mFireBaseRemoteConfig.getString("inAppMessageText")
        val buttonUrl = mFireBaseRemoteConfig.getString("inAppMessageButtonLink")
        val buttonText = mFireBaseRemoteConfig.getString("inAppMessageButtonText")
        // getBoolean is false when the key is unset.
        val showCloseButton = mFireBaseRemoteConfig.getBoolean("inAppMessageShowCloseButton")
        return InAppMessage(
            version = version,
            title = title,
            message = text,
            buttonLink = buttonUrl,
            buttonText = buttonText,
            showCloseButton = showCloseButton
        )
    }

    private fun resolveForceUpdate(): ForceUpdate {
        // getLong returns 0 for a missing key or non-numeric value, so version 0 results; toInt
        // keeps only the low 32 bits of larger values.
        val version = mFireBaseRemoteConfig.getLong("forceUpdateVersion").toInt()
        val title = mFireBaseRemoteConfig.getString("forceUpdateTitle")
        val message = mFireBaseRemoteConfig.getString("forceUpdateMessage")
        return ForceUpdate(version, title, message)
    }

    private fun resolveRefreshPeriods(): RefreshPeriods {
        return RefreshPeriods(
            shortPeriodSeconds = mFireBaseRemoteConfig.getLong("refreshPeriodArticlesShort").toInt(),
            longPeriodSeconds = mFireBaseRemoteConfig.getLong("refreshPeriodArticlesLong").toInt(),
        )
    }

    private fun resolvePotemkin(): Potemkin {
        val state = Potemkin.PotemkinState.fromRcValue(mFireBaseRemoteConfig.getLong("PotemkinState"))
        return Potemkin(
            state = state,
            title = mFireBaseRemoteConfig.getString("RedFlagTitle"),
            message = mFireBaseRemoteConfig.getString("RedFlagText"),
            streamUrl = mFireBaseRemoteConfig.getString("UrlLiveCTsportDASHDRM")
        )
    }

    private fun resolveQuestionary(): Questionary? {
        // When the flag is false the other banner keys are not read and null is emitted.
        val showBanner = mFireBaseRemoteConfig.getBoolean("recruitment_banner")
        return if (showBanner) {
            Questionary(
                id = mFireBaseRemoteConfig.getString("recruitment_banner_id"),
                url = mFireBaseRemoteConfig.getString("recruitment_banner_link_survey"),
                title = mFireBaseRemoteConfig.getString("recruitment_banner_headline"),
                message = mFireBaseRemoteConfig.getString("recruitment_banner_description"),
                buttonText = mFireBaseRemoteConfig.getString("recruitment_banner_button")
            )
        } else {
            null
        }
    }

    private fun resolveOldPlayer(): Boolean {
        return mFireBaseRemoteConfig.getBoolean("useOldPlayer")
    }

    private fun resolveSurveyFeedback(): SurveyFeedback {
        // A missing key gives the empty string as the URL.
        return SurveyFeedback(mFireBaseRemoteConfig.getString("feedbackFormUrl"))
    }

    private fun resolveLiveSectionExtraStreamId(): String {
        // The state flow receives the empty string, not null, when the key is missing.
        return mFireBaseRemoteConfig.getString("extraStreamsId")
    }

    private fun resolveStatsArticleReadSampling(): Int {
        // A missing key makes this 0, which replaces the initial 4.
        return mFireBaseRemoteConfig.getLong("statisticsArticleReadSampling").toInt()
    }

    private fun resolveMediaVideosData(): MediaVideosData {
        val title = mFireBaseRemoteConfig.getString("mediaVideosTitle")

        // Entries are split on ";", blanks dropped and non-integers skipped: "12; ;x;7" gives [12,
        // 7].
        val tagsIds = mFireBaseRemoteConfig.getString("mediaVideosTagIds").split( ";" )
            .filter { it.isNotBlank() }
            .mapNotNull { it.trim().toIntOrNull() }
        return MediaVideosData(
            title = title,
            tags = tagsIds
        )
    }

    private fun resolveMediaPodcasts(): List<MediaPodcast> {
        val data = mFireBaseRemoteConfig.getString("mediaPodcasts")
        // A blank value skips parsing and yields an empty list.
        if (data.isBlank()) {
            return emptyList()
        }
        return try {
            val gson = Gson()
            // The elvis operator covers a null parse result, and malformed JSON throws, which the
            // catch below turns into an empty list.
            gson.fromJson(data, Array<MediaPodcast>::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

}
