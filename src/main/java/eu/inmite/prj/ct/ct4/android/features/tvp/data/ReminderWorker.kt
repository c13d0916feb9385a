/*
 * Runs as a background job that turns a scheduled TV program reminder into a notification. It
 * reads five required string inputs and posts a high-priority notification that opens MainActivity
 * with the given app link when tapped. It then removes the reminder through CancelReminderUseCase,
 * which it gets from the Koin global container. A missing input or any thrown exception ends the
 * work as a failure.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCase
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import timber.log.Timber

class ReminderWorker(
	appContext: Context,
	workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

	override suspend fun doWork(): Result {
		try {
			// Each key is required. If one is missing, the work returns failure before anything is
			// shown or removed.
			val programId = inputData.getString("program_id")
				?: return Result.failure()
			val programTitle = inputData.getString("program_title")
				?: return Result.failure()
			val programStartTime = inputData.getString("program_start_time")
				?: return Result.failure()
			val reminderId = inputData.getString("reminder_id")
				?: return Result.failure()
			val appLink = inputData.getString("app_link")
				?: return Result.failure()

			// Show notification
			showNotification(
				programId = programId,
				programTitle = programTitle,
				programStartTimeString = programStartTime,
				appLink = appLink
			)

			// The reminder has fired, so it is removed
			withContext(Dispatchers.IO) {
				// This runs only after the notification is posted, so a reminder is removed only
				// once it has been shown. If the use case throws, the catch still returns failure,
				// even though the notification is already visible.
				GlobalContext.get().get<CancelReminderUseCase>().invoke(reminderId)
			}

			Timber.d("ReminderWorker: showed reminder for: $programTitle")
			return Result.success()

		} catch (e: Exception) {
			Timber.e(e, "ReminderWorker: error showing reminder notification")
			// Returning failure instead of retry means WorkManager does not run this reminder
			// again.
			return Result.failure()
		}
	}

	private fun showNotification(
		programId: String,
		programTitle: String,
		programStartTimeString: String,
		appLink: String
	) {
		// Create intent that will be fired when the user taps on the notification
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appLink), applicationContext, MainActivity::class.java).apply {
			putExtra("applink", appLink)
		}
		// Using programId.hashCode() as the request code gives one PendingIntent per program.
		// FLAG_UPDATE_CURRENT replaces the extras of an earlier intent with the same code.
		val pendingIntent = android.app.PendingIntent.getActivity(
			applicationContext,
			programId.hashCode(),
			intent,
			android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
		)
		val formatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
		// Expects ISO local date-time text. Only the hour and minute, such as 20:15, reach the
		// title, and unparsable text throws, so the work fails.
		val programStartTime = LocalDateTime.parse(programStartTimeString)
			.format(formatter)

		// Show the notification
		val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		val defaultSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
		val notification = NotificationCompat
			.Builder(applicationContext, REMINDER_CHANNEL_ID)
			.setSmallIcon(R.drawable.ic_sport_logo_color)
			.setContentTitle(applicationContext.getString(R.string.tvp_reminder_notification_body, programStartTime))
			.setContentText(programTitle)
			.setStyle(
				NotificationCompat.BigTextStyle()
					.bigText(programTitle)
			)
			.setAutoCancel(true)
			.setPriority(NotificationCompat.PRIORITY_HIGH)
			.setDefaults(NotificationCompat.DEFAULT_ALL)
			.setSound(defaultSound)
			.setVibrate(longArrayOf(0, 1000, 500, 1000))
			.setLights(android.graphics.Color.BLUE, 1000, 1000)
			.setContentIntent(pendingIntent)
			.build()

		// The same program always gets the same id, so a later reminder for it replaces the
		// earlier notification. For example, a hashCode of 5 gives id 1005.
		notificationManager.notify(programId.hashCode() + NOTIFICATION_ID_BASE, notification)
	}

	companion object {
		private const val NOTIFICATION_ID_BASE = 1000
	}
}
