/*
 * Builds the survey stream from the remote configuration source and drops null emissions, so
 * collectors only see non-null SurveyFeedback values.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig

import kotlinx.coroutines.flow.filterNotNull

import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource

class GetRemoteConfigSurveyUseCaseImpl(
    private val remoteConfigurationSource: RemoteConfigurationSource,
) : GetRemoteConfigSurveyUseCase {
    override suspend operator fun invoke() = remoteConfigurationSource.surveyFlow.filterNotNull()
}
