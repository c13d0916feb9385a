/*
 * Contract for a no-argument use case called like a function.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.domain

interface LogAnalyticsUserPropertiesUseCase {
    operator fun invoke()
}
