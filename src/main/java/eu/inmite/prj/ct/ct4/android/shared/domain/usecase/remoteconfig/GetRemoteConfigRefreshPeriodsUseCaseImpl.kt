/*
 * Returns the remote configuration source's refershPeriodsFlow unchanged. Unlike the sibling use
 * cases it applies no null filtering, so that flow's element type must already be non-null to fit
 * the interface.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource

class GetRemoteConfigRefreshPeriodsUseCaseImpl(
    private val remoteConfigurationSource: RemoteConfigurationSource,
) : GetRemoteConfigRefreshPeriodsUseCase {
    override suspend operator fun invoke() = remoteConfigurationSource.refershPeriodsFlow
}
