/*
 * Gives every Context one shared preferences DataStore, which BaseWidgetUpdateUseCase uses for
 * widget payloads and refresh timestamps.
 */
@file:JvmName("BaseWidgetUpdateUseCaseKt")

package eu.inmite.prj.ct.ct4.android.shared.widget.domain

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.core.DataStore

internal val Context.widgetDataStore: DataStore<Preferences> by preferencesDataStore(name = "widget_data")
