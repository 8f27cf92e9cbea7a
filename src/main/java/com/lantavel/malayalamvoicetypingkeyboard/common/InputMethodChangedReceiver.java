/*
 * Polls, as a timer task, which app is in the foreground, and when that is the system Settings app
 * and this app's package appears among the enabled input methods, opens FirstMainActivity in a
 * fresh task and cancels itself. The constructor caches the context and activity manager that each
 * run reuses. Lookup failures are caught, so a run does not throw from the lookup.
 */
package com.lantavel.malayalamvoicetypingkeyboard.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.lantavel.malayalamvoicetypingkeyboard.activity.FirstMainActivity;

import java.util.List;
import java.util.TimerTask;

public class InputMethodChangedReceiver extends TimerTask {
    Context context;
    ActivityManager activityManager;

    @SuppressLint("WrongConstant")
    public InputMethodChangedReceiver(Context context, boolean ignored) {
        this.context = context;
        this.activityManager = (ActivityManager) this.context.
                getSystemService(Context.ACTIVITY_SERVICE);
    }

    @SuppressLint({"WrongConstant", "NewApi"})
    @Override
    public void run() {
        // Starts as the same package the final check looks for, so if no lookup replaces it the
        // launch path is still taken.
        String foregroundApp = "com.android.settings";
        try {

            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            if (!taskInfo.isEmpty()) {
                ComponentName topActivity = taskInfo.get(0).topActivity;
                if (topActivity.getPackageName().equals(context.getPackageName())) ;
            }
            // From API 21 the process in the foreground stands in for the foreground app; where
            // only this app's own processes are listed and none is in front, the starting value
            // stands. Older releases read the top task's package.
            if (Build.VERSION.SDK_INT > 20) {
                for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                    // The loop breaks on the first foreground process, so when several are listed
                    // only the first is used.
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        foregroundApp = process.processName;
                        break;
                    }
                }
            } else {
                foregroundApp = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            }

        } catch (Exception e) {
            // Fall back to the running task list
            try {
                // If this also throws, foregroundApp keeps whatever value it held before the
                // failure.
                foregroundApp = activityManager.getRunningTasks(0).get(0).topActivity.getPackageName();
            } catch (Exception ignored) {

            }
        }

        if (foregroundApp.equals("com.android.settings")) {
            if (KeyboardIsEnabled(context)) {
                Intent intent = new Intent(context, FirstMainActivity.class);
                // NEW_TASK is required to start an activity from a context that may not be an
                // Activity; CLEAR_TASK removes any activities already in that task.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // Stops this task from being run again by its timer.
                cancel();
            }
        }

    }

    @SuppressLint("WrongConstant")
    private boolean KeyboardIsEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imeList = imm.getEnabledInputMethodList();

        // A substring test on the text of the whole list, not a comparison per entry.
        return imeList.toString().contains(context.getPackageName());
    }
}
