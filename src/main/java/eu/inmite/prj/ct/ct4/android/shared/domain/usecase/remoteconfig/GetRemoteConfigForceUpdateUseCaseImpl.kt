/*
 * Builds the force-update stream from the remote configuration source and drops null emissions, so
 * collectors only ever receive real ForceUpdate values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import kotlinx.coroutines.flow.filterNotNull

import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource

class GetRemoteConfigForceUpdateUseCaseImpl(
    private val remoteConfigurationSource: RemoteConfigurationSource
) : GetRemoteConfigForceUpdateUseCase {
    /**
     * If the source emits only nulls, collectors receive nothing and keep waiting.
     */
    override suspend operator fun invoke() = remoteConfigurationSource.forceUpdateFlow.filterNotNull()
}
