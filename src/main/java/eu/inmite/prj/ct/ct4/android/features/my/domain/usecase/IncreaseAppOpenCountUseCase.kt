package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

/**
 * Use case for increasing number how many times app was opened.
 */
interface IncreaseAppOpenCountUseCase {
    /**
     * Suspends until the stored count has been read and the incremented count saved.
     */
    suspend operator fun invoke()
}
