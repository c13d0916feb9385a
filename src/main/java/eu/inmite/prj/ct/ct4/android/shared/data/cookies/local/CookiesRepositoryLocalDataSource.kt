/*
 * Declares the local store for cookie consent. Reads are exposed as Flows of consent states and of
 * two flags: consent completed and last sync successful. Each write is a suspend call that
 * persists one value.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.cookies.local

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import kotlinx.coroutines.flow.Flow

interface CookiesRepositoryLocalDataSource {

    fun getAllCookiesConsentsFlow(): Flow<List<CookiesConsentState>>

    fun getCookiesConsentById(id: Int): Flow<CookiesConsentState>

    fun isLastSynchronizationSuccessful(): Flow<Boolean>

    fun getCookiesConsentCompletedFlow(): Flow<Boolean>

    suspend fun saveCookiesConsentChange(cookiesConsent: CookiesConsent, enabled: Boolean)

    suspend fun saveCookiesConsentCompleted(completed: Boolean)

    suspend fun saveLastSynchronizationSuccessful(successful: Boolean)

}
