/*
 * Builds the in-app message stream from the remote configuration source and drops null emissions,
 * so collectors only receive non-null InAppMessage values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import kotlinx.coroutines.flow.filterNotNull

import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource

class GetRemoteConfigInAppMessageUseCaseImpl(
    private val remoteConfigurationSource: RemoteConfigurationSource,
) : GetRemoteConfigInAppMessageUseCase {
    /**
     * invoke only wraps the flow; values arrive when the result is collected.
     */
    override suspend operator fun invoke() = remoteConfigurationSource.inAppMessageFlow.filterNotNull()
}
