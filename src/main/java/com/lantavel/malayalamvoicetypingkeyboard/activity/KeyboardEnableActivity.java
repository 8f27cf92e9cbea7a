/*
 * Guides the user through two setup steps for the SimpleIME keyboard: enabling it in the system
 * input settings, then choosing it as the current input method. KeyboardIsEnabled and
 * KeyboardIsSet read that state at creation and again on every window focus change. Each focus
 * change swaps between the enable and switch layouts, and once both steps hold the activity
 * finishes with RESULT_OK. While the user is in system settings, an InputMethodChangedReceiver
 * runs on the shared KeyboardUtils.timer every 500 ms. It is cancelled once the keyboard is
 * enabled, on back and on destroy. On Android 6.0 and later the activity also asks for the listed
 * permissions at start.
 */
package com.lantavel.malayalamvoicetypingkeyboard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.lantavel.malayalamvoicetypingkeyboard.R;
import com.lantavel.malayalamvoicetypingkeyboard.common.InputMethodChangedReceiver;
import com.lantavel.malayalamvoicetypingkeyboard.common.KeyboardUtils;
import com.lantavel.malayalamvoicetypingkeyboard.views.SimpleIME;

import java.util.Timer;

public class KeyboardEnableActivity extends Activity {

    /**
     * On destroy, cancels the polling task so it stops running, ignores any failure from cancel,
     * and requests a garbage collection before the superclass runs.
     */
    @Override
    public void onDestroy() {
        try {
            if(imchange!=null)
                imchange.cancel();
        } catch (Exception e) {
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Containers for the two setup steps; onWindowFocusChanged shows the one that matches the
     * current state.
     */
    RelativeLayout enablelayout,switchlayout;

    /**
     * All thirteen entries are checked together by hasPermissions, and if any is missing the whole
     * array is requested in one call with request code 10.
     */
    String[] permissions = new String[]
            {
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    Manifest.permission.READ_EXTERNAL_STORAGE,

                    "android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_SECURE_SETTINGS",
                    "android.permission.VIBRATE",
                    "android.permission.WAKE_LOCK",
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.RECEIVE_BOOT_COMPLETED",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.GET_TASKS",
                    "android.permission.PACKAGE_USAGE_STATS",
                    "android.permission.SYSTEM_ALERT_WINDOW"
            };

    /**
     * Last-read setup state, refreshed in onCreate and onWindowFocusChanged and read by
     * onBackPressed and onStop to choose their action.
     */
    boolean isKeyboardEnabled;
    boolean isKeyboardSet;

    ImageView btnEnableKeyboard, btnSwitchKeyboard;

    /**
     * Current polling task. It is a java.util.TimerTask because it is scheduled on a Timer, so
     * once it is cancelled it can't be scheduled again and is replaced with a new one.
     */
    InputMethodChangedReceiver imchange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboardsetup_activity);

        // Runtime permission requests exist only from API 23; earlier versions grant permissions
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 10);
            }
        }

        // Created but not scheduled here, so the first onResume finds no pending run to cancel and
        // replaces it; only the enable button schedules a receiver.
        imchange = new InputMethodChangedReceiver(this.getApplicationContext(),true);

        btnEnableKeyboard = findViewById(R.id.btnEnableKeyboardForStartActivity);//On button click enable keyboard in system settings. Take user to system keyboard settings.
        btnSwitchKeyboard = findViewById(R.id.btnSetInputForStartActivity); //On click this, bring up input keyboard picker.

        enablelayout = findViewById(R.id.enablelayout);
        switchlayout = findViewById(R.id.switchlayout);

        // Sets the initial button states. For example, when the keyboard is enabled but not yet
        // chosen, both buttons start disabled until onWindowFocusChanged enables the switch
        // button.
        isKeyboardEnabled = KeyboardIsEnabled();
        isKeyboardSet = KeyboardIsSet();

        //Initialize the buttons
        //"Enable Keyboard" is enabled if keyboard is not enabled in system settings.
        btnEnableKeyboard.setEnabled(!isKeyboardEnabled);

        //If keyboard is not enabled yet, "Set Input Method" follows whether it is already set.
        //Otherwise the button is disabled.
        if (!isKeyboardEnabled)
            btnSwitchKeyboard.setEnabled(isKeyboardSet);
        else
            btnSwitchKeyboard.setEnabled(!isKeyboardEnabled);


        // Opens the system keyboard settings where user can enable this keyboard, and starts watching for the change.
        btnEnableKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open system settings. Force user to enable keyboard.
                startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 7);

                // The shared timer is cancelled and replaced and the old receiver cancelled first,
                // so repeated clicks never leave two receivers or timer threads polling at once.
                KeyboardUtils.timer.cancel();
                // A cancelled Timer accepts no new tasks, so after purging, a new Timer is put
                // into the shared field before scheduling.
                KeyboardUtils.timer.purge();
                KeyboardUtils.timer = new Timer();

                if(imchange!=null) {
                    imchange.cancel();
                }
                // A fresh receiver is needed each time because a cancelled TimerTask can't be
                // rescheduled.
                imchange = new InputMethodChangedReceiver(getApplicationContext(),true);
                // First run after 500 ms, then every 500 ms until cancelled.
                KeyboardUtils.timer.scheduleAtFixedRate(imchange, 500, 500);
            }
        });


        btnSwitchKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows the system picker where the user chooses the current input method;
                // onWindowFocusChanged reads the result when focus returns.
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imeManager != null) {
                    imeManager.showInputMethodPicker();
                } else {
                    Log.w("msg", "Error !");
                }
            }
        });
    }

    /**
     * Gets the list of enabled input methods and checks whether this app's package name appears
     * anywhere in the list's string form. This is a substring match, not a comparison per entry.
     */
    @SuppressLint("WrongConstant")
    private boolean KeyboardIsEnabled() {
        InputMethodManager inputM = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        String packageName = this.getApplicationContext().getPackageName();
        String inputList = inputM.getEnabledInputMethodList().toString();

        return inputList.contains(packageName);
    }

    private boolean KeyboardIsSet() {
        // DEFAULT_INPUT_METHOD holds the current input method as a flattened component name, with
        // package and class separated by a slash.
        String currentKb = Settings.Secure.getString(this.getApplicationContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);

        ComponentName compName = new ComponentName(this.getApplicationContext(), SimpleIME.class);
        // True only if that value parses to exactly the SimpleIME component; a value without a
        // slash parses to null, which compares unequal.
        return compName.equals(ComponentName.unflattenFromString(currentKb));
    }

    /**
     * Called directly after user is finished with the settings
     **/
    //This method is called when the Android system brings up our activity back to the foreground.
    //Meaning user has either clicked "Enable keyboard" or has done settings up for the keyboard.

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus gain and loss, so returning from system settings or the picker
        // re-reads the state. Once the keyboard is enabled, polling is no longer needed and the
        // task is cancelled.
        isKeyboardEnabled = KeyboardIsEnabled();

        if (isKeyboardEnabled) {
            try {
                if(imchange!=null)
                    imchange.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loaded on each call and applied to whichever button the user needs to press next.
        Animation animZoomin = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.zoom);

        isKeyboardSet = KeyboardIsSet();

        // Not enabled yet: show the enable step and animate its button.
        if (!isKeyboardEnabled) {
            enablelayout.setVisibility(View.VISIBLE);
            btnEnableKeyboard.startAnimation(animZoomin);
            btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
        } else if (!isKeyboardSet) {
            // Enabled but not chosen: hide the enable step, show the switch step, stop the enable
            // animation and animate and enable the switch button.
            btnEnableKeyboard.setEnabled(!isKeyboardEnabled);
            enablelayout.setVisibility(View.GONE);
            switchlayout.setVisibility(View.VISIBLE);
            btnEnableKeyboard.clearAnimation();
            btnSwitchKeyboard.startAnimation(animZoomin);
            btnSwitchKeyboard.setEnabled(!isKeyboardSet);
        } else {
            // Both steps done: report RESULT_OK to the caller and close.
            setResult(RESULT_OK);
            finish();
            super.onWindowFocusChanged(hasFocus);
        }


    }

    @Override
    public void onBackPressed() {
        // While setup is incomplete, back closes this activity and the activities below it in the
        // task through finishAffinity.
        try {
            if (!isKeyboardEnabled) {
                finish();
                finishAffinity();
            } else if (!isKeyboardSet) {
                finish();
                finishAffinity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The polling task is cancelled in every case before the default back handling runs.
        try {
            if(imchange!=null)
                imchange.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // If the receiver had no pending run to cancel, replace it with a fresh one.
        if(!imchange.cancel())
            imchange = new InputMethodChangedReceiver(this.getApplicationContext(),true);
        super.onResume();
    }

    /**
     * Cancels the notification with KeyboardUtils.NOTIFICATION_ID unless the keyboard is enabled
     * but not yet chosen, so it stays only during that step; any exception, including one from
     * super.onStop, is caught and printed.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onStop() {
        try {
            if (!isKeyboardEnabled || isKeyboardSet) {
                ((NotificationManager) getApplicationContext().getSystemService(
                        NOTIFICATION_SERVICE)).cancel(KeyboardUtils.NOTIFICATION_ID);
            }
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false at the first permission that isn't granted. A null context, a null array or an
     * empty array skips the loop and returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
