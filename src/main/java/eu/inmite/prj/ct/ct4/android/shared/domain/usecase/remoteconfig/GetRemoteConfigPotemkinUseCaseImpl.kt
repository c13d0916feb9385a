/*
 * Exposes the Potemkin configuration as a non-null stream, taking values from the remote
 * configuration source's flow.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetRemoteConfigPotemkinUseCaseImpl(
    private val remoteConfigurationSource: RemoteConfigurationSource
) : GetRemoteConfigPotemkinUseCase {
    /**
     * Null emissions are dropped here, so downstream code never has to handle a missing Potemkin
     * value. The suspend modifier is only part of the interface contract, because building the
     * flow does no waiting.
     */
    override suspend operator fun invoke(): Flow<Potemkin> =
        remoteConfigurationSource.potemkinFlow.filterNotNull()
}
