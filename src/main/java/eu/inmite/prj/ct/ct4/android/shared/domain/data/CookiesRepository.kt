package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import kotlinx.coroutines.flow.Flow

/**
 * Repository for managing cookies consent
 */
interface CookiesRepository {
    /**
     * Get cookies consent completed status as a Flow
     */
    fun getCookiesConsentCompletedFlow(): Flow<Boolean>

    /**
     * Save cookies consent completed status
     * @param completed Whether the cookies consent has been completed
     */
    suspend fun saveCookiesConsentCompleted(completed: Boolean)

    /**
     * Get all cookies consents with their states
     */
    fun getAllCookiesConsentsFlow(): Flow<List<CookiesConsentState>>

    /**
     * Save a change to a cookies consent state
     * @param cookiesConsent The consent that is being toggled
     * @param enabled Whether the consent is enabled after the toggle
     */
    suspend fun saveCookiesConsentChange(cookiesConsent: CookiesConsent, enabled: Boolean)

    /**
     * Emits the state of the consent with the given id. How an unknown id behaves depends on the
     * implementation.
     */
    fun getCookiesConsentById(id: Int): Flow<CookiesConsentState>

    /**
     * Reports whether the most recent consent synchronization succeeded. This is tracked apart
     * from the consent states themselves.
     */
    fun isLastSynchronizationSuccessful(): Flow<Boolean>

    /**
     * Overwrites the stored synchronization result with the given value.
     */
    suspend fun saveLastSynchronizationSuccessful(successful: Boolean)
}
