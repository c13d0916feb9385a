/*
 * Persists cookie-consent choices in a Preferences DataStore named "cookies" and exposes them as
 * flows. Reads map the store's data flow, so every edit re-emits to active collectors, while each
 * write is a suspending edit of a single key. Unset keys fall back to defaults: consent not
 * completed, last synchronization successful, and per-consent flags off except the technical one.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.cookies.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CookiesPrefLocalDataSource(
    private val context: Context
) : CookiesRepositoryLocalDataSource {
    /**
     * The delegate creates the store from the given context on first access, and every method
     * reads and writes through it.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "cookies")

    private val keyOnboardingCompleted = booleanPreferencesKey("cookies_consent_completed")
    private val keyLastSynchronizationSuccessful = booleanPreferencesKey("cookie_last_synchronization")

    override fun getCookiesConsentCompletedFlow(): Flow<Boolean> =
        context.dataStore.data.map {
            it[keyOnboardingCompleted] ?: false
        }

    override suspend fun saveCookiesConsentCompleted(completed: Boolean) {
        context.dataStore.edit {
            it[keyOnboardingCompleted] = completed
        }
    }

    /**
     * Builds one state per enum entry in declaration order, so the list is always complete even
     * when only some flags were ever saved.
     */
    override fun getAllCookiesConsentsFlow(): Flow<List<CookiesConsentState>> =
        context.dataStore.data.map { prefs ->
            CookiesConsent.entries.map { consent ->
                CookiesConsentState(
                    cookiesConsent = consent,
                    enabled = prefs[consent.prefKey] ?: (consent == CookiesConsent.TECHNICAL)

                )
            }
        }

    override suspend fun saveCookiesConsentChange(
        cookiesConsent: CookiesConsent,
        enabled: Boolean
    ) {
        context.dataStore.edit { prefs ->
            prefs[cookiesConsent.prefKey] = enabled
        }
    }

    /**
     * Throws NoSuchElementException inside the flow when no entry has this id; an unsaved flag
     * defaults to enabled only for id 1, so id 2 with no key yields false.
     */
    override fun getCookiesConsentById(id: Int): Flow<CookiesConsentState> =
        context.dataStore.data.map { prefs ->
            val consent = CookiesConsent.entries.first { it.id == id }
            CookiesConsentState(
                cookiesConsent = consent,
                enabled = prefs[consent.prefKey] ?: (id == 1)
            )
        }

    override fun isLastSynchronizationSuccessful(): Flow<Boolean> =
        context.dataStore.data.map {
            // A fresh store with no recorded outcome therefore reports success.
            it[keyLastSynchronizationSuccessful] ?: true
        }

    override suspend fun saveLastSynchronizationSuccessful(successful: Boolean) {
        context.dataStore.edit {
            it[keyLastSynchronizationSuccessful] = successful
        }
    }

}
