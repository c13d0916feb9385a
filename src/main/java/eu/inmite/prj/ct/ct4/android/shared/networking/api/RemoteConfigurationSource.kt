/*
 * Declares a remote configuration source that exposes each setting as a mutable flow and offers
 * makeFetch to trigger loading. Consumers collect the flows, and the fetch returns nothing, so its
 * results can only reach callers through these flows.
 */
package eu.inmite.prj.ct.ct4.android.shared.networking.api

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.ForceUpdate
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.InAppMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaPodcast
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaVideosData
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Questionary
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.RefreshPeriods
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.SurveyFeedback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface RemoteConfigurationSource {
    /**
     * The nullable flows hold null until the first fetch. A StateFlow always holds a value,
     * replays the latest one to new collectors and skips
     * emissions equal to the current one.
     */
    val forceUpdateFlow: MutableStateFlow<ForceUpdate?>
    val inAppMessageFlow: MutableStateFlow<InAppMessage?>
    val potemkinFlow: MutableStateFlow<Potemkin?>
    val surveyFlow: MutableStateFlow<SurveyFeedback?>
    /**
     * SharedFlow-typed members, unlike the StateFlow ones, have no value property and deliver
     * equal consecutive emissions again, so a collector may see the same questionary, refresh
     * periods or player flag more than once.
     */
    val questionaryFlow: MutableSharedFlow<Questionary?>
    val mediaPodcastsFlow: MutableStateFlow<List<MediaPodcast>?>
    val mediaVideosDataFlow: MutableStateFlow<MediaVideosData?>
    val liveSectionExtraStreamId: MutableStateFlow<String?>
    val refershPeriodsFlow: MutableSharedFlow<RefreshPeriods>
    /**
     * Unlike most members here, this is non-nullable, so its flow must be created with a starting
     * Int before any fetch.
     */
    val statsArticleReadSampling: MutableStateFlow<Int>
    val useOldPlayerFlow: MutableSharedFlow<Boolean>

    fun makeFetch()
}
