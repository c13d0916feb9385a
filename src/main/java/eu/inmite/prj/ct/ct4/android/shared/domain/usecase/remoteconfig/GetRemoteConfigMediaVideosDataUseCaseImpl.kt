/*
 * Exposes the media-videos configuration as a non-null stream by wrapping the remote configuration
 * source's flow.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaVideosData
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetRemoteConfigMediaVideosDataUseCaseImpl(
    private val remoteConfigSource: RemoteConfigurationSource,
) : GetRemoteConfigMediaVideosDataUseCase {
    /**
     * filterNotNull skips null emissions rather than ending the flow. For example, the sequence
     * null, A, null, B reaches collectors as A, B.
     */
    override suspend operator fun invoke(): Flow<MediaVideosData> =
        remoteConfigSource.mediaVideosDataFlow.filterNotNull()
}
