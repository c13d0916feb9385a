/*
 * Checks that settings written through the save use case come back through the stream use case,
 * both built by hand over one repository backed by the preferences data source in the Robolectric
 * application context. The streams object is created once before the save and read with first()
 * both before and after it. Each read therefore collects the stream at that moment, so the later
 * reads must reflect the write.
 */
package eu.inmite.prj.ct.ct4.android.features.my

import androidx.test.core.app.ApplicationProvider
import eu.inmite.prj.ct.ct4.android.features.my.data.SettingsPrefsDataSource
import eu.inmite.prj.ct.ct4.android.features.my.data.SettingsRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCaseImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import eu.inmite.prj.ct.ct4.android.BuildConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun changedSettingsAreStoredAndReadBack() = runBlocking {
        val repository = SettingsRepositoryImpl(SettingsPrefsDataSource(ApplicationProvider.getApplicationContext()))
        // Invoking the use case, through the trailing (), returns the holder of all setting
        // streams. It is built before the save, so the same object must report values stored
        // later.
        val streams = GetSettingsStreamsUseCaseImpl(repository)()
        // Nothing stored yet: defaults; App's start stored the running version.
        assertEquals(TextSize.BASIC, streams.textSizeStream.first())
        assertEquals(DarkMode.SYSTEM, streams.darkModeStream.first())
        assertEquals(BuildConfig.VERSION_NAME, streams.appVersionStream.first())

        // Saves all four fields in one call. Dark mode, text size and app version each differ from
        // the values asserted above, so a field that was not written would fail its check below.
        SaveSettingsUseCaseImpl(repository)(
            Settings(darkMode = DarkMode.ENABLED, videoQuality = VideoQuality.LOW, textSize = TextSize.LARGE, appVersion = "3.2.0")
        )

        assertEquals(DarkMode.ENABLED, streams.darkModeStream.first())
        assertEquals(VideoQuality.LOW, streams.videoQualityStream.first())
        assertEquals(TextSize.LARGE, streams.textSizeStream.first())
        assertEquals("3.2.0", streams.appVersionStream.first())
    }
}
