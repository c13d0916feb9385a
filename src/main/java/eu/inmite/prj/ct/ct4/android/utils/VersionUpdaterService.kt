package eu.inmite.prj.ct.ct4.android.utils

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import kotlinx.coroutines.flow.firstOrNull

class VersionUpdaterService(
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val saveSettingsUseCase: SaveSettingsUseCase
) {

    /**
     * Checks the stored app version and performs an update if it is missing or older than the current version.
     */
    suspend fun checkAndUpdateVersion() {
        // This literal must be raised on each release, or an update is not detected.
        val currentAppVersion = "3.1.3"
        // This is null on first launch, and also when the stream ends without emitting.
        val savedVersion = getSettingsStreamsUseCase().appVersionStream.firstOrNull()

        // onVersionUpdate runs before the save. If it throws, the old version stays stored and the
        // check repeats on the next launch.
        if (savedVersion == null || isVersionLower(savedVersion, currentAppVersion)) {
            // This is the first launch or an update has occurred.
            onVersionUpdate(savedVersion, currentAppVersion)
            // Save the new version to the repository.
            saveAppVersion(currentAppVersion)
        }
    }

    /**
     * Called on first launch or when the app version has changed.
     * @param oldVersion The version of the app before the update. Null for the first launch.
     * @param newVersion The new version of the app.
     */
    private suspend fun onVersionUpdate(oldVersion: String?, newVersion: String) {
    }

    private suspend fun saveAppVersion(version: String) {
        saveSettingsUseCase(Settings(appVersion = version))
    }

    private fun isVersionLower(oldVersion: String, newVersion: String): Boolean {
        // Non-numeric parts count as 0, so "3.x" compares as 3.0.
        val oldParts = oldVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val newParts = newVersion.split(".").map { it.toIntOrNull() ?: 0 }

        // A shorter version is padded with zeros: "3.1" against "3.1.3" compares 0 < 3 and returns
        // true. Equal versions return false.
        val maxParts = maxOf(oldParts.size, newParts.size)
        for (i in 0 until maxParts) {
            val oldPart = oldParts.getOrElse(i) { 0 }
            val newPart = newParts.getOrElse(i) { 0 }
            if (oldPart < newPart) return true
            if (oldPart > newPart) return false
        }
        return false
    }
}
