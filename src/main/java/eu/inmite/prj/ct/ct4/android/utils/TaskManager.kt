/*
 * Brings forward or closes this app's own tasks from ActivityManager.appTasks, telling them apart
 * by the categories on each task's base intent.
 */
package eu.inmite.prj.ct.ct4.android.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityWindowInfo

object TaskManager {
    fun navToLauncherTask(appContext: Context) {
        val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.appTasks.forEach {
            val categories = it.taskInfo.baseIntent.categories
            // A null category set is checked first because a base intent may carry no categories
            // at all.
            if (categories!=null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                it.moveToFront()
                // Only the first launcher task is moved; returning ends the forEach at once.
                return
            }
        }
    }

    fun closeOtherTasks(appContext: Context, force:Boolean) {
        val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.appTasks.forEach {
            if (it.taskInfo.baseIntent.categories == null) {
                // With force set, the picture-in-picture check is skipped and every category-less
                // task is removed.
                if (force || !AccessibilityWindowInfo.obtain().isInPictureInPictureMode) {
                    it.finishAndRemoveTask()
                }
            }
        }
    }
}
