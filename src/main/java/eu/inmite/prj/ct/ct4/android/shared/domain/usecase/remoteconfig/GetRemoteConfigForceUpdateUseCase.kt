/*
 * Contract for getting a stream of ForceUpdate values from remote configuration.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.ForceUpdate
import kotlinx.coroutines.flow.Flow

interface GetRemoteConfigForceUpdateUseCase {
    suspend operator fun invoke(): Flow<ForceUpdate>
}
