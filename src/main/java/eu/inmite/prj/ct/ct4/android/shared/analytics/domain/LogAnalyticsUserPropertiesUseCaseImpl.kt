/*
 * Runs the use case by writing fixed values into the injected AnalyticsService: two boolean user
 * properties set to false, then the user id set to null.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.domain

import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.UserLoggedUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.UserStatusUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService

class LogAnalyticsUserPropertiesUseCaseImpl(
    private val analyticsService: AnalyticsService,
) : LogAnalyticsUserPropertiesUseCase {
    /**
     * Takes no input and returns nothing, so each call repeats the same three writes.
     */
    override fun invoke() {
        // Any definition here will be used to reset existing analytics properties..
        analyticsService.setUserProperty(UserLoggedUserProperty(false))
        analyticsService.setUserProperty(UserStatusUserProperty(false))

        // Reset user identifier
        analyticsService.setUserId(null)
    }
}
