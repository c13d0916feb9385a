/*
 * Models one scheduled broadcast slot with its timing and playability flags. It converts the slot
 * into two shapes that other layers consume: PlaybackMetadata for the player, with start and end
 * rendered as HH:mm strings, and a Reminder for notifications, whose fire time is the start minus
 * the reminder type's lead.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.minutesBefore
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.format
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

data class ProgramEntry(
    val id: String?,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val title: String,
    val showTitle: String?,
    val aboveTitle: String?,
    val description: String?,
    val duration: Duration,
    val encoder: String?= null,
    val imageUrl: String?,
    val isPlayableNow: Boolean,
    val isLiveOnly: Boolean,
    val playableFrom: LocalDateTime?,
    val hasPlayabilityLimitation: Boolean,
) {
    /**
     * True only for a slot that has already started by the device clock but is not playable now,
     * so future slots never warn.
     */
    val shouldShowUnplayabilityWarning: Boolean
        get() = !isPlayableNow && startTime.isBefore(LocalDateTime.now())

    fun toPlaybackMetadata(): PlaybackMetadata {
        return PlaybackMetadata(
            id = id ?: "",
            title = title,
            imageUrl = imageUrl,
            description = description,
            showId = null,
            showTitle = showTitle,
            startsAt = startTime.format("HH:mm"),
            endsAt = endTime.format("HH:mm"),
            channelEncoder = encoder
        )
    }

    fun toReminder(reminderType: ReminderType, tvProgramDate: LocalDate): Reminder? {
        // Without an id there is nothing to link the reminder to, so no reminder is built.
        if (id == null) return null
        // If minutesBefore is 15, a 20:00 start gives a 19:45 notification.
        val notificationTime = startTime.minusMinutes(reminderType.minutesBefore.toLong())

        return Reminder(
            id = "$id-$startTime",
            programId = id,
            programSection = title,
            programTitle = showTitle ?: title,
            programDescription = description,
            programStartTime = startTime,
            programEndTime = endTime,
            reminderTime = notificationTime,
            reminderType = reminderType,
            channelLogo = null,
            reminderDataType = Reminder.ReminderDataType.TV_BROADCAST,
            tvProgramDate = tvProgramDate
        )
    }
}
