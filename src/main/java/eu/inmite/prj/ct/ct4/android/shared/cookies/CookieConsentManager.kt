/*
 * Keeps the user's cookie consent choices and shares them with other parts of the app. Bulk accept
 * and decline run a fixed sequence: change the stored choices, send them, pass the current
 * analytics and marketing flags to the analytics service, then mark consent as completed. Saving a
 * single category only stores and sends it. resolveLastSynchronization sends again only when the
 * stored last-sync flag reads false. The read methods return use case flows, and the per-category
 * ones are mapped to their enabled flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.cookies

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.AcceptAllCookiesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.DeclineAllCookiesUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetAllCookiesConsentsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookieConsentByIdUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesConsentCompletedUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesLastSynchronizationSuccessfulUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SaveCookieConsentUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SaveCookiesConsentCompletedUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.SendCookiesConsentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent

class CookieConsentManager(
    private val acceptAllCookiesUseCase: AcceptAllCookiesUseCase,
    private val declineAllCookiesUseCase: DeclineAllCookiesUseCase,
    private val saveCookiesCompletedUseCase: SaveCookiesConsentCompletedUseCase,
    private val sendCookiesConsentUseCase: SendCookiesConsentUseCase,
    private val getCookieConsentByIdUseCase: GetCookieConsentByIdUseCase,
    private val getCookiesConsentCompletedUseCase: GetCookiesConsentCompletedUseCase,
    private val getCookiesLastSynchronizationSuccessfulUseCase: GetCookiesLastSynchronizationSuccessfulUseCase,
    private val saveCookieConsentUseCase: SaveCookieConsentUseCase,
    private val getAllCookiesConsentsUseCase: GetAllCookiesConsentsUseCase,
    private val analyticsService: AnalyticsService,
) : KoinComponent {

    private suspend fun sendConsent() {
        sendCookiesConsentUseCase()
    }

    /**
     * Takes one value from each category flow with first(), suspending until each one emits. It
     * passes the analytics flag first, then the marketing flag.
     */
    private suspend fun refreshAnalyticsConsent() {
        analyticsService.refreshAnalyticsConsent(
            getConsentForAnalyticsFlow().first(),
            getConsentForMarketingFlow().first()
        )
    }

    /**
     * Emits the ANALYTICS entry's enabled flag each time the underlying use case flow emits.
     */
    fun getConsentForAnalyticsFlow(): Flow<Boolean> {
        return getCookieConsentByIdUseCase(CookiesConsent.ANALYTICS.id)
            .map { consentState ->
                consentState.enabled
            }
    }

    fun getConsentForMarketingFlow(): Flow<Boolean> {
        return getCookieConsentByIdUseCase(CookiesConsent.MARKETING.id)
            .map { consentState ->
                consentState.enabled
            }
    }

    // Sends the consent again if the last synchronization did not succeed.
    suspend fun resolveLastSynchronization() {
        // first() reads only the current flag and stops collecting after that.
        val lastSynchronizationResult = getCookiesLastSynchronizationSuccessfulUseCase()
            .first()
        if (lastSynchronizationResult) {
            return
        }

        sendConsent()
    }

    /**
     * The service is refreshed after the accept and send steps, so the values that first() reads
     * come after the change. Completion is saved last, so if an earlier call throws, consent is
     * not marked completed.
     */
    suspend fun acceptAll() {
        acceptAllCookiesUseCase()
        sendConsent()
        refreshAnalyticsConsent()
        saveCookiesCompletedUseCase()
    }

    /**
     * Runs the same order as acceptAll, with every category declined instead.
     */
    suspend fun declineAll() {
        declineAllCookiesUseCase()
        sendConsent()
        refreshAnalyticsConsent()
        saveCookiesCompletedUseCase()
    }

    fun getConsentCompleted(): Flow<Boolean> {
        return getCookiesConsentCompletedUseCase()
    }

    /**
     * Unlike acceptAll and declineAll, this neither refreshes the analytics service nor marks
     * consent as completed.
     */
    suspend fun saveConsent(cookiesConsent: CookiesConsent, state: Boolean) {
        saveCookieConsentUseCase(cookiesConsent, state)
        sendConsent()
    }

    fun getAllCookiesConsentFlow(): Flow<List<CookiesConsentState>> {
        return getAllCookiesConsentsUseCase()
    }

}
