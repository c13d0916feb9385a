/*
 * Channel id, channel name and notification id shared by the audio notification code.
 */
package cz.alvivel.ivysilani.player.service.audio

internal const val NOTIFICATION_CHANNEL_ID = "notification channel id 1"

internal const val NOTIFICATION_ID = 666

internal const val NOTIFICATION_CHANNEL_NAME = "notification channel 1"
