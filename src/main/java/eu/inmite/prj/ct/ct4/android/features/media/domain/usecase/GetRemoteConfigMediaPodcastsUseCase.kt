package eu.inmite.prj.ct.ct4.android.features.media.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.MediaPodcast
import kotlinx.coroutines.flow.Flow

/**
 * Use case for retrieving Media Podcasts from the remote configuration.
 */
interface GetRemoteConfigMediaPodcastsUseCase {

    /**
     * Retrieves media podcasts from the remote configuration.
     *
     * @return Flow emitting list of MediaPodcast items.
     */
    suspend operator fun invoke(): Flow<List<MediaPodcast>>
}
