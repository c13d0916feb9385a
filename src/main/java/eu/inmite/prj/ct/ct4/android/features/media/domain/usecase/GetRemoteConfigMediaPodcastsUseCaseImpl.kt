/*
 * Exposes the remote configuration's media podcast flow with null emissions dropped, so collectors
 * see only non-null lists.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaPodcast
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Implementation of [GetRemoteConfigMediaPodcastsUseCase] that retrieves
 * data from [RemoteConfigurationSource].
 */
class GetRemoteConfigMediaPodcastsUseCaseImpl(
    private val remoteConfigSource: RemoteConfigurationSource,
) : GetRemoteConfigMediaPodcastsUseCase {

    /**
     * filterNotNull only wraps the source flow. Nothing is read until it is collected, and while
     * the source emits null the collector receives nothing.
     */
    override suspend fun invoke(): Flow<List<MediaPodcast>> =
        remoteConfigSource.mediaPodcastsFlow.filterNotNull()
    
}
