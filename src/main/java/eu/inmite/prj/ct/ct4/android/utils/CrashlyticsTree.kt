/*
 * Forwards every Timber log call to Crashlytics as a log line of the form level/tag: message. The
 * attached throwable is recorded as an exception only for WARN and ERROR priorities.
 */
package eu.inmite.prj.ct.ct4.android.utils

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    companion object {
        private val ALLOWED_EXCEPTION_PRIORITIES = listOf(Log.ERROR, Log.WARN)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val tagLabel = tag ?: ""
        val level = getPriorityString(priority)
        crashlytics.log("$level/$tagLabel: $message")

        // A throwable logged at any other priority, such as DEBUG, appears only through the
        // message line and is not recorded as an exception.
        if (ALLOWED_EXCEPTION_PRIORITIES.contains(priority) && t != null) {
            crashlytics.recordException(t)
        }
    }

    private fun getPriorityString(priority: Int): String {
        // Priorities outside the known Log constants are labelled V, the same as verbose.
        return when (priority) {
            Log.ASSERT -> "A"
            Log.DEBUG -> "D"
            Log.ERROR -> "E"
            Log.INFO -> "I"
            Log.VERBOSE -> "V"
            Log.WARN -> "W"
            else -> "V"
        }
    }
}
