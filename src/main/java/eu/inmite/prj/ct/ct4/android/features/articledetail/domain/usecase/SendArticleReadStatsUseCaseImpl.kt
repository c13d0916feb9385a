/*
 * Reports an article read as a page view for only a random sample of calls, with the sampling rate
 * read from remote configuration.
 */
package eu.inmite.prj.ct.ct4.android.features.articledetail.domain.usecase

import eu.inmite.prj.ct.ct4.android.shared.analytics.data.StatsRepository
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource

class SendArticleReadStatsUseCaseImpl(
    private val statsRepository: StatsRepository,
    private val remoteConfigRepository: RemoteConfigurationSource,
) : SendArticleReadStatsUseCase {

    override suspend operator fun invoke(articleId: Int) {
        val pageViewSamplingValue = remoteConfigRepository.statsArticleReadSampling.value.toInt()
        if (shouldHitPageView(samplingValue = pageViewSamplingValue)) {
            // The id is sent as a string, together with the same sampling value that decided the
            // draw.
            statsRepository.sendPageView("$articleId", pageViewSamplingValue)
        }
    }

    // Sends roughly one page view out of every samplingValue reads
    private fun shouldHitPageView(samplingValue: Int): Boolean {
        // Draws uniformly from 0 to samplingValue - 1, so a value of 1 always sends and 10 sends
        // about one call in ten.
        return (0..<samplingValue).random() == 0
    }
}
