/*
 * Holds one immutable snapshot of app-wide state: remote-config data, display settings, requests
 * such as a snack bar or rating dialog to show, playback data, saved articles and reminders. Every
 * field has a default, so AppState() is a valid starting state. Updates come from copying it with
 * changed fields.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.ForceUpdate
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.InAppMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.Potemkin
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.SnackBarModel
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

data class AppState(
    val forceUpdateData: ForceUpdate? = null,
    val potemkinData: Potemkin? = null,
    val textSizeSetting: TextSize = TextSize.DEFAULT,
    val darkModeSetting: DarkMode = DarkMode.DEFAULT,
    val showSnackBar: SnackBarModel? = null,
    val audioPlayerData: AudioPlayerData? = null,
    val savedArticles: List<SavedArticle>? = null,
    val showContinuePlayOnDataDialog: Boolean = false,
    val videoToBePlayedData: VideoToBePlayedData? = null,
    val inAppMessage: InAppMessage? = null,
    val inAppMessageClosed: Boolean = false,
    val onboardingCompleted: Boolean? = null,
    val requestRatingDialog: Boolean = false,
    val cookiesConsentCompleted: Boolean = true,
    val remindersList: List<Reminder> = emptyList()
) {
    /**
     * Pairs the audio track to play with a visibility flag; startTimeMs is optional and may be
     * null.
     */
    data class AudioPlayerData(
        val audioTrackId: VideoId,
        val visible: Boolean,
        val startTimeMs: Long?
    )
}
