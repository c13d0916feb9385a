/*
 * Contract for getting a stream of Questionary values from remote configuration.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Questionary
import kotlinx.coroutines.flow.Flow

interface GetRemoteConfigQuestionaryUseCase {
    suspend operator fun invoke(): Flow<Questionary>
}
