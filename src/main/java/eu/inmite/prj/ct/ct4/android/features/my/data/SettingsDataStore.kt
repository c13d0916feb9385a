/*
 * Exposes the preferences DataStore kept behind a private delegate, so other code reaches it only
 * through getDataStore.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the store on first access.
 */
private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/**
 * The app's settings store (file "settings"); one instance per process, whatever Context asks.
 */
fun Context.getDataStore(): DataStore<Preferences> = settingsDataStore
