/*
 * Works on this app's own tasks through ActivityManager.getAppTasks. One method brings the
 * launcher task to the front, and the other finishes tasks whose base intent has no categories.
 */
package cz.valnovia.sport.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityWindowInfo;

import java.util.List;
import java.util.Set;

public class TaskManager {

    /**
     * Only the first task whose base intent carries the LAUNCHER category is moved; if no task has
     * it, nothing happens.
     */
    public static void navToLauncherTask(Context context){

        ActivityManager mngr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = mngr.getAppTasks();
        for(ActivityManager.AppTask task : tasks){
            Set<String> categories = task.getTaskInfo().baseIntent.getCategories();
            if(categories != null && categories.contains("android.intent.category.LAUNCHER")){
                task.moveToFront();
                break;
            }
        }
    }

    public static void closeOtherTasks(Context context, boolean pipAllowed){
        ActivityManager mngr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = mngr.getAppTasks();
        for(ActivityManager.AppTask task : tasks) {
            Intent i = task.getTaskInfo().baseIntent;
            i.getAction();
            Set<String> categories = i.getCategories();
            // Tasks with any category, the launcher task included, are kept, and below Android O
            // nothing is finished. With pipAllowed true, every task without categories is
            // finished. Otherwise a task is finished only when the window info from obtain()
            // reports no picture-in-picture mode.
            if (categories == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (pipAllowed || ((AccessibilityWindowInfo.obtain().isInPictureInPictureMode() == false))) {
                    Log.d("Task Manage","Killing task");
                    task.finishAndRemoveTask();
                }
            }
        }
    }
}
