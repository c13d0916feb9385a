/*
 * Builds the questionary stream from the remote configuration source and drops null emissions, so
 * collectors only see non-null Questionary values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import kotlinx.coroutines.flow.filterNotNull

import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource

class GetRemoteConfigQuestionaryUseCaseImpl(
    private val remoteConfigurationSource: RemoteConfigurationSource,
) : GetRemoteConfigQuestionaryUseCase {
    override suspend operator fun invoke() = remoteConfigurationSource.questionaryFlow.filterNotNull()
}
