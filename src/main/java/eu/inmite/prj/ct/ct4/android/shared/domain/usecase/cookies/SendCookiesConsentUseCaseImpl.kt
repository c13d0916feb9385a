/*
 * Takes one snapshot of all cookie consents, keeps the enabled ones, and sends their payload names
 * with the app UUID as one payload through the API data source.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies

import eu.inmite.prj.ct.ct4.android.shared.data.cookies.api.CookieConsentApiDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.data.CookiesRepository
import eu.inmite.prj.ct.ct4.android.shared.domain.model.CookieConsentPayload
import eu.inmite.prj.ct.ct4.android.utils.AppUuidProvider

import kotlinx.coroutines.flow.first

class SendCookiesConsentUseCaseImpl(
    private val cookiesRepository: CookiesRepository,
    private val cookieConsentApiDataSource: CookieConsentApiDataSource,
    private val uuidProvider: AppUuidProvider
) : SendCookiesConsentUseCase {

    /**
     * first() suspends until the repository flow emits once and then stops collecting, so later
     * changes are ignored. If no consent is enabled, categories is an empty list and the payload
     * is still sent.
     */
    override suspend operator fun invoke() {
        // Get all current cookies consents values
        val allCookiesConsents = cookiesRepository.getAllCookiesConsentsFlow().first()
        // Get enabled cookies consents parameters
        val cookieNames = allCookiesConsents.filter { it.enabled }.map { it.cookiesConsent.payloadName }
        // Get app uuid
        val appUuid = uuidProvider()
        // Build DTO for the api
        val payload = CookieConsentPayload(categories = cookieNames, consentId = appUuid)
        // Send
        cookieConsentApiDataSource.sendConsent(payload)
    }
}
