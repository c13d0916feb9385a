/*
 * Holds the notification channel ID that ReminderWorker posts reminders to.
 */
@file:JvmName("ReminderWorkerKt")

package eu.inmite.prj.ct.ct4.android.features.tvp.data

const val REMINDER_CHANNEL_ID = "sport_tv_program_reminders"
