/*
 * Increments the stored app-open counter by reading its current value once and saving that value
 * plus one.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.SettingsRepository
import kotlinx.coroutines.flow.first

class IncreaseAppOpenCountUseCaseImpl(
    private val settingsRepository: SettingsRepository,
) : IncreaseAppOpenCountUseCase {
    override suspend operator fun invoke() {
        // first() suspends until the flow emits, then stops collecting.
        val currentCount = settingsRepository.appOpenCountFlow.first()
        settingsRepository.saveAppOpenCount(currentCount + 1)
    }
}
