/*
 * Implements the cookies-consent repository by forwarding every call unchanged to the local data
 * source. Overall completion, each consent's enabled state and the last synchronization result all
 * therefore live in local storage. The returned flows are the data source's own, so when and on
 * which thread they emit is decided there. The save methods suspend until the data source's call
 * returns.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import eu.inmite.prj.ct.ct4.android.shared.data.cookies.local.CookiesRepositoryLocalDataSource
import kotlinx.coroutines.flow.Flow

class CookiesRepositoryImpl(
    private val localDataSource: CookiesRepositoryLocalDataSource
) : CookiesRepository {
    override fun getCookiesConsentCompletedFlow(): Flow<Boolean> {
        return localDataSource.getCookiesConsentCompletedFlow()
    }

    override suspend fun saveCookiesConsentCompleted(completed: Boolean) {
        localDataSource.saveCookiesConsentCompleted(completed)
    }

    override fun getAllCookiesConsentsFlow(): Flow<List<CookiesConsentState>> {
        return localDataSource.getAllCookiesConsentsFlow()
    }

    override suspend fun saveCookiesConsentChange(cookiesConsent: CookiesConsent, enabled: Boolean) {
        localDataSource.saveCookiesConsentChange(cookiesConsent, enabled)
    }

    /**
     * Lookup by id is passed through as is, so what the flow emits for an unknown id depends on
     * the local data source.
     */
    override fun getCookiesConsentById(id: Int): Flow<CookiesConsentState> {
        return localDataSource.getCookiesConsentById(id)
    }

    override fun isLastSynchronizationSuccessful(): Flow<Boolean> {
        return localDataSource.isLastSynchronizationSuccessful()
    }

    override suspend fun saveLastSynchronizationSuccessful(successful: Boolean) {
        localDataSource.saveLastSynchronizationSuccessful(successful)
    }
}
