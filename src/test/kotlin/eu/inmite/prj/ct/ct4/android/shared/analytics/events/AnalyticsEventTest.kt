/*
 * Checks how analytics events turn their metadata into a map of string parameters. It covers a
 * deeplink event merged with view parameters, the personalization flag of an item interaction, and
 * the player type and time fields of a pause event. Each test builds one event directly and reads
 * only its name and parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.time.Duration

class AnalyticsEventTest {

    @Test
    fun customParametersFollowTheCommonOnesAndNullsAreLeftOut() {
        val event = DeeplinkOpenEvent(PageMetadata(title = "Domů"), url = "home", action = null)
        // The event's own interaction value must survive this merge: the expected map keeps "true"
        // rather than "overridden", while "view" is added as given.
        event.enhanceWithViewParameters(mapOf("interaction" to "overridden", "view" to "home"))

        assertEquals("app_open_deeplink", event.name)
        // Map equality ignores order, so this checks content only. page_section is expected even
        // though the test never sets it, and the null action leaves no key at all.
        assertEquals(
            mapOf(
                "interaction" to "true", "view" to "home",
                "page_title" to "Domů", "page_section" to "Sport", "deeplink_url" to "home"
            ),
            event.parameters
        )
    }

    @Test
    fun itemEventsReportWhetherTheItemIsPersonalized() {
        fun personalized(flag: Boolean?) = ItemInteractionEvent(
            ItemMetadata(flag, ContentMetadata(id = "301")), ListMetadata(), ItemInteractionType.CLICK
        ).parameters["item_personalized"]

        // A null flag reports "false", the same as an explicit false.
        assertEquals(listOf("true", "false", "false"), listOf(true, false, null).map { personalized(it) })
    }

    @Test
    fun playerEventsCarryPlayerTypeAndTimeInWholeSeconds() {
        val event = PlayerPauseEvent(
            playbackId = "p1",
            playerSettingsMetadata = PlayerStateMetadata.PlayerSettingsMetadata(autoPlayEnabled = true),
            contentMetadata = null,
            timeMetadata = PlayerStateMetadata.Time(Duration.ofMillis(90_700), null, null, null, null),
            interaction = true,
            isAudioOnly = true
        )

        assertEquals("player_pause", event.name)
        assertEquals("true", event.parameters["interaction"])
        assertEquals("audio", event.parameters["player_type"])
        assertEquals("1", event.parameters["player_settings_autoplay"])
        // 90 700 ms is 90.7 s, and the expected "90" shows the fraction is dropped rather than
        // rounded up to 91.
        assertEquals("90", event.parameters["player_time_length"])
        assertFalse(event.parameters.containsKey("player_time_position"))
    }

    @Test
    fun playerEventBeforeAnyPlaytimeOfAZeroLengthVideoLeavesThePercentageOut() {
        val event = PlayerPauseEvent(
            playbackId = "p1",
            playerSettingsMetadata = PlayerStateMetadata.PlayerSettingsMetadata(),
            contentMetadata = null,
            timeMetadata = PlayerStateMetadata.Time(Duration.ZERO, null, null, null, 0),
            interaction = false,
            isAudioOnly = false
        )

        // With a zero length, the percentage key is left out instead of being computed from that
        // length.
        assertEquals("0", event.parameters["player_time_length"])
        assertFalse(event.parameters.containsKey("player_time_percentage"))
    }
}
